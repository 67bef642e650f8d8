/*
 * Takes JSON strings from the web page in ActivityWebView, acts on them, and replies as JSON text
 * through TextCallback. Ad calls go to the AdLoader singleton by a numeric type: 1 for an embedded
 * layout, 2 for video, 3 for full screen. Embedded ads are first checked with AdSlotConfig. They
 * then get a white, hidden RelativeLayout that is registered with AdContainerHolder and added to
 * the web view's parent. Other calls return the stored user token, check or request calendar
 * permissions, add calendar events and forward ad log messages. In the methods that parse JSON, a
 * malformed payload is caught and no reply is sent.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.cyrelor.word.jswebview.ActivityWebView;
import com.cyrelor.word.modules.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebBridge
{

    public static void init(Context context)
    {
    }

    /**
     * Any type other than 1, 2 or 3 is ignored. Missing numbers default to 0, so a payload without
     * a type does nothing.
     */
    public static void showAdView(Context context, String data, final ActivityWebView webView, final TextCallback textCallback)
    {
        log("showAdView result : " + data);
        try
        {
            JSONObject jSONObject = new JSONObject(data);
            int type = jSONObject.optInt("type");
            // size holds the payload's version field, or 0 when it is absent, and only the video
            // branch passes it on.
            int size = jSONObject.optInt("version", 0);
            int needCache = jSONObject.optInt("needCache", 0);
            if (type == 1)
            {
                showAdLayout(jSONObject, webView, textCallback);
            }
            else if (type == 2)
            {
                AdLoader.getInstance().showVideoAd(jSONObject.optString("slotId"), null, textCallback, size);
            }
            else if (type == 3)
            {
                AdLoader.getInstance().showFullScreenAd(context, textCallback, jSONObject.optString("slotId"), needCache);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Places a container at dot_x, dot_y with the given dp size, then asks AdLoader for an express
     * ad for the slot.
     */
    public static void showAdLayout(JSONObject jSONObject, ActivityWebView webView, final TextCallback textCallback)
    {
        String slotId = jSONObject.optString("slotId");
        // A disabled slot is answered at once with an AdResult whose code is 5, and no view is
        // created or ad requested.
        if (!AdSlotConfig.getInstance().isSlotEnabled(slotId))
        {
            AdResult result = new AdResult();
            result.setCode(5);
            if (textCallback != null)
            {
                textCallback.onText(result.toJson());
            }
            return;
        }
        int x = jSONObject.optInt("dot_x");
        int y = jSONObject.optInt("dot_y");
        int width = jSONObject.optInt("width");
        int height = jSONObject.optInt("height");
        // The layout params and the ad request below both use the dp2px values of width and
        // height. So the container matches the requested ad size at any density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(width), ScreenUtils.dp2px(height));
        webView.getLocationInWindow(new int[2]);
        int screenWidth = ScreenUtils.dp2px(width);
        int screenHeight = ScreenUtils.dp2px(height);
        RelativeLayout relativeLayout = new RelativeLayout(webView.getContext());
        layoutParams.setMargins(x, y, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The container starts invisible. It is registered with AdContainerHolder before
        // showExpressAd runs, so the holder already has it when the ad is requested.
        relativeLayout.setVisibility(View.INVISIBLE);
        AdContainerHolder.getInstance().setContainer(relativeLayout);
        ViewParent viewParent = webView.getParent();
        // Without a parent, the container is still registered but never added, no ad is requested
        // and no reply is sent.
        if (viewParent != null)
        {
            // The ad is requested before the parent is cast to ViewGroup, so a parent of another
            // kind throws ClassCastException after the request has gone out.
            AdLoader.getInstance().showExpressAd(slotId, webView.getContext(), screenWidth, screenHeight, textCallback);
            ((ViewGroup) viewParent).addView(relativeLayout, layoutParams);
        }
    }

    /**
     * Preloads an ad of the given type without showing it. The dp2px sizes are used only by the
     * type 1 express preload. Any exception, such as bad JSON or a null webView, is swallowed with
     * no reply.
     */
    public static void preloadAd(String data, ActivityWebView webView, final TextCallback callback)
    {
        try
        {
            log("preloadAd data = " + data);
            JSONObject jSONObject = new JSONObject(data);
            int width = jSONObject.optInt("width");
            int height = jSONObject.optInt("height");
            int type = jSONObject.optInt("type");
            String slotId = jSONObject.optString("slotId");
            int screenWidth = ScreenUtils.dp2px(width);
            int screenHeight = ScreenUtils.dp2px(height);
            if (type == 1)
            {
                AdLoader.getInstance().preloadExpressAd(slotId, webView.getContext(), screenWidth, screenHeight, callback);
            }
            else if (type == 2)
            {
                AdLoader.getInstance().preloadVideoAd(slotId, callback);
            }
            else if (type == 3)
            {
                AdLoader.getInstance().preloadFullScreenAd(slotId, webView.getContext(), callback);
            }
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * Replies with {"token": value}, where value is what Prefs holds under user_token.
     */
    public static void getUserToken(String data, TextCallback textCallback)
    {
        try
        {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("token", Prefs.getString("user_token"));
            textCallback.onText(jSONObject.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replies {"hasPermission": true} only when both calendar read and write are granted,
     * otherwise false.
     */
    public static void checkCalendarPermission(Context context, TextCallback textCallback)
    {
        JSONObject jSONObject = new JSONObject();
        if (!hasPermissions(context, "android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"))
        {
            try
            {
                jSONObject.put("hasPermission", false);
                textCallback.onText(jSONObject.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                jSONObject.put("hasPermission", true);
                textCallback.onText(jSONObject.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted; with no permissions passed it
     * returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions)
    {
        for (String permission : permissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }


    /**
     * If the JSON is malformed, the exception's message is handed to log.
     */
    public static void reportData(String data)
    {
        try
        {
            JSONObject jsonData = new JSONObject(data);
            String event = jsonData.optString("action");
            String category = jsonData.optString("label");
            String extra = jsonData.optString("value");
            String jsonExtra = jsonData.optString("extra");
        }
        catch (Exception e)
        {
            log("DataReporter = " + e.getMessage());
        }
    }

    /**
     * Uses the context from ContextHolder, not one from the caller. start_time and end_time
     * default to 0 when absent.
     */
    public static void addCalendarEvent(String jsonData, TextCallback callback)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(jsonData);
            long startTime = jsonObj.optLong("start_time", 0);
            long endTime = jsonObj.optLong("end_time", 0);
            String title = jsonObj.optString("title");
            String description = jsonObj.optString("remark");
            CalendarReminder.addEvent(ContextHolder.get(), title, description, startTime, endTime, 0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * context must be a MainActivity, because it is cast to one. The result goes to that
     * activity's permission callback with request code 0, not to callback.
     */
    public static void requestCalendarPermission(Context context, TextCallback callback)
    {
        ActivityCompat.requestPermissions((MainActivity) context, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, 0);
    }

    /**
     * Passes the raw parameter to AdMessageLog.record and sends no reply.
     */
    public static void logAdMessage(String param, TextCallback callback)
    {
        AdMessageLog.record(param);
    }

    public static void handleMessage(String message)
    {
    }

    public static void log(String data)
    {
    }
}
