/*
 * Builds a snapshot of the visible view hierarchy, including content reported by embedded
 * WebViews, and hands it to a listener once it is complete. collectNodes walks the views
 * recursively, linking NodeInfo records into a tree under rootNode and, outside pick mode, also
 * into the flat nodes list. Each WebView found raises pendingWebViews and gets a WebInfoQuery
 * posted. handleMessage handles one message per WebView: it parses the page JSON into pageInfos
 * and, outside pick mode, appends flattened web element nodes. sendIfReady delivers the results
 * only when sendPending is set and no WebView is still pending.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.picker.DomSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebNodeCollector implements Handler.Callback {
    /**
     * Flat list of collected native nodes (outside pick mode) and of every web element node. It is
     * handed to the listener as is.
     */
    public ArrayList<NodeInfo> nodes = new ArrayList<>();
    public Listener listener;
    /**
     * Bound to the main looper with this object as callback, so messages sent to it are handled by
     * handleMessage on the main thread.
     */
    public Handler handler;
    public boolean pickMode;
    public NodeInfo rootNode;

    public interface Listener {
    }

    /**
     * One entry for each WebView whose reply parsed successfully.
     */
    public List<PageInfo> pageInfos = new ArrayList<>(2);
    public boolean sendPending = false;
    /**
     * Raised for each WebView found and lowered for each message handled. Delivery waits until it
     * is back at zero.
     */
    public int pendingWebViews = 0;

    /**
     * Scratch rect that each getGlobalVisibleRect call overwrites.
     */
    public Rect visibleRect = new Rect();

    public final void collectNodes(View v, NodeInfo pn) {

        // Under the existing check, a view counts as shown unless it has zero size or zero alpha
        // and no local visible rect, or it is not VISIBLE and has no fill-after animation. The
        // children of a skipped view are never visited.
        NodeInfo node = null;
        // Skip views that are not shown, unless they are exempt from the check
        if (v != null && (ViewChecker.skipsVisibilityCheck(v)
                || !((v.getWidth() <= 0 || v.getHeight() <= 0 || v.getAlpha() <= 0.0F) && !v.getLocalVisibleRect(new Rect())
                || v.getVisibility() != View.VISIBLE && (v.getAnimation() == null || !v.getAnimation().getFillAfter())))) {
            // In pick mode every shown view is recorded. Otherwise only interactive views are
            // recorded.
            if (pickMode || ViewTextHelper.isInteractive(v)) {
                PageElement element = ElementFactory.create(v, !pickMode);
                if (element != null) {
                    node = new NodeInfo(element);

                    // The view counts as fully visible only if its visible rect covers its whole
                    // measured size. For example, a view measured 200 tall whose visible rect
                    // spans 0 to 150 fails, because 150 < 200.
                    boolean visibility = v.getGlobalVisibleRect(visibleRect);
                    boolean viewVisible = false;

                    visibility = visibility && (visibleRect.bottom - visibleRect.top >= v.getMeasuredHeight());
                    visibility = visibility && (visibleRect.right - visibleRect.left >= v.getMeasuredWidth());

                    if (visibility) {
                        viewVisible = true;
                        View lastView = v;
                        // Climbs through each ancestor. A later sibling at any level, which draws
                        // on top, marks the view as covered if its rect intersects the original
                        // view's rect.
                        while (lastView.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) lastView.getParent();
                            if (parent.getVisibility() != View.VISIBLE) {
                                viewVisible = false;
                                break;
                            }

                            // Stays 0 if lastView is not found among the parent's children.
                            int lastViewIndex = 0;
                            for (int i = 0; i < parent.getChildCount(); i++) {
                                if (parent.getChildAt(i) == lastView) {
                                    lastViewIndex = i;
                                    break;
                                }
                            }

                            boolean sendNode = true;
                            for (int i = lastViewIndex + 1; i < parent.getChildCount(); i++) {
                                Rect vr = new Rect();
                                v.getGlobalVisibleRect(vr);
                                View rightBrother = parent.getChildAt(i);
                                Rect rr = new Rect();
                                rightBrother.getGlobalVisibleRect(rr);
                                if (Rect.intersects(vr, rr)) {
                                    sendNode = false;
                                    break;
                                }
                            }

                            if (!sendNode) {
                                viewVisible = false;
                                break;
                            }

                            lastView = parent;
                        }
                    }
                    // MAX_VALUE marks an unobstructed node. 0 marks one that is clipped or
                    // covered.
                    node.depth = viewVisible ? Integer.MAX_VALUE : 0;
                    // Only pick mode reaches this with a non-interactive view, because otherwise
                    // the earlier check already required an interactive one.
                    if (!ViewTextHelper.isInteractive(v)) {//非互动点
                        node.hidden = true;
                        node.depth = 0;
                    }

                    node.location = new int[2];
                    v.getLocationOnScreen(node.location);
                    node.width = v.getWidth();
                    node.height = v.getHeight();
                    node.fromWeb = false;
                    // A null parent makes this node the root. A view that yields no node passes
                    // null to its children, so they are also treated as roots and replace
                    // rootNode.
                    if (pn == null) {
                        rootNode = node;
                    }
                    if (pn != null) {
                        pn.children.add(node);
                    }
                    // The counter is raised before the query is posted so that sendIfReady waits
                    // for the reply. A WebView is kept visible even if it is not interactive.
                    if (v instanceof WebView) {
                        pendingWebViews++;
                        ((WebView) v).post(new WebInfoQuery(this, ((WebView) v)));
                        node.hidden = false;
                        node.fromWeb = true;
                    }
                    // In pick mode native nodes are reachable only through the rootNode tree.
                    if (!pickMode) {
                        nodes.add(node);
                    }
                }
            }
            if (v instanceof ViewParent) {
                ViewGroup group = (ViewGroup) v;
                for (int n = 0, N = group.getChildCount(); n < N; n++) {
                    collectNodes(group.getChildAt(n), node);
                }
            }
        }
    }

    public WebNodeCollector() {
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        pendingWebViews--;
        WebView webView = ((WebView) msg.obj);
        String web_info = msg.getData().getString("web_info");
        ParseState parseState = new ParseState(webView, pickMode);
        PageInfo pageInfo = null;

        if (!TextUtils.isEmpty(web_info)) {
            try {
                // If screenWidth is 0, it is taken from the default display, using real metrics on
                // API 17 and above. It stays 0 when AppLog has no context.
                if (parseState.screenWidth == 0) {
                    int screenWidth = 0;
                    Context context = AppLog.getContext();
                    if (null != context) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay();
                        if (Build.VERSION.SDK_INT >= 17) {
                            display.getRealMetrics(metrics);
                        } else {
                            display.getMetrics(metrics);
                        }
                        screenWidth = metrics.widthPixels;
                    }
                    parseState.screenWidth = screenWidth;
                }
                parseState.view.getLocationInWindow(parseState.location);
                // Strips the outer quotes of a JSON-encoded string, then unescapes it. For
                // example, "{\"page\":\"p\"}" with its quotes becomes {"page":"p"}.
                web_info = web_info.substring(1, web_info.length() - 1);
                web_info = web_info.replace("\\\"", "\"");
                web_info = web_info.replace("\\\\", "\\");
                JSONObject objectInfo = new JSONObject(web_info);
                pageInfo = new PageInfo();
                pageInfo.page = objectInfo.optString("page");
                JSONArray jsonArray = objectInfo.optJSONArray("info");
                List<PageInfo.Element> elements = new ArrayList<>();
                // The scale is reused per page from parseState.scales. Otherwise it is the
                // smallest screenWidth / frame width over the top-level elements: width 1080 with
                // frames 360 and 540 gives 3.0 and 2.0, so 2.0.
                if (parseState.scales.get(pageInfo.page) != null) {
                    parseState.scale = parseState.scales.get(pageInfo.page);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject child = jsonArray.optJSONObject(i);
                        JSONObject frameobj = child.optJSONObject("frame");
                        int width = frameobj.optInt("width");
                        double b = parseState.screenWidth / (double) width;
                        if (parseState.scale == 0) {
                            parseState.scale = b;
                        } else {
                            parseState.scale = Math.min(b, parseState.scale);
                        }
                    }
                    parseState.scales.put(pageInfo.page, parseState.scale);
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    PageInfo.Element element = parseState.parseElement(jsonArray.optJSONObject(i));
                    elements.add(element);
                }
                pageInfo.elements = elements;
            } catch (JSONException e) {
                e.printStackTrace();
                pageInfo = null;
            }
        }
        // The frame is the WebView's window position and size. The name falls back to "" when no
        // element is created.
        if (null != pageInfo) {
            List<PageInfo.Element> elements = pageInfo.elements;
            final int[] location = new int[2];
            webView.getLocationInWindow(location);
            pageInfo.frame = new PageInfo.Frame(location[0], location[1], webView.getWidth(), webView.getHeight());
            PageElement pageElement = ElementFactory.create(webView, !pickMode);
            pageInfo.name = pageElement != null ? pageElement.name : "";
            pageInfos.add(pageInfo);
            // In pick mode only pageInfos carries the web content.
            if (!pickMode) {
                addChildNodes(pageInfo.frame, pageInfo.page, elements);
            }
        }
        sendIfReady();
        return true;
    }

    /**
     * Flattens the element tree depth-first into nodes. Each node keeps the WebView frame origin
     * as offset and the element's own frame coordinates as location. Its center is half its size,
     * so a 300x100 element is centered at 150,50.
     */
    public final void addChildNodes(PageInfo.Frame frame, String name, List<PageInfo.Element> elements) {
        for (PageInfo.Element element : elements) {
            int width = element.frame.width;
            int height = element.frame.height;

            PageElement pageElement = new PageElement(name, element.id, width, height, width / 2, height / 2,
                    new ArrayList<String>(), (ArrayList) element.texts, (ArrayList) element.links);
            NodeInfo nodeInfo = new NodeInfo(pageElement);
            nodeInfo.offset = new int[2];
            nodeInfo.offset[0] = frame.x;
            nodeInfo.offset[1] = frame.y;
            int frameWidth = frame.width;
            int frameHeight = frame.height;
            nodeInfo.depth = element.depth;
            nodeInfo.location = new int[2];
            nodeInfo.location[0] = element.frame.x;
            nodeInfo.location[1] = element.frame.y;
            nodeInfo.width = width;
            nodeInfo.height = height;
            nodeInfo.fromWeb = true;
            nodes.add(nodeInfo);
            // Children share the parent's WebView frame and page name.
            if (element.children != null && element.children.size() > 0) {
                addChildNodes(frame, name, element.children);
            }
        }
    }

    /**
     * Runs after every reply and must also be called once the walk is done. The listener must be a
     * DomSender.IL1Iii, otherwise the cast throws.
     */
    public final void sendIfReady() {
        if (!sendPending || pendingWebViews != 0) {
            return;
        }
        if (listener != null) {

            ((DomSender.IL1Iii) listener)
                    .IL1Iii(rootNode, pageInfos, nodes);
        }
        // Cleared even when there is no listener, so later replies do nothing until sendPending is
        // set again.
        sendPending = false;
    }

}
