package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * A campaign (H5 game) page of the material server in a web view. The page asks for ads through
 * the bridge (showAd, showBanner, hideBanner go to the host's CampaignCallback) and the host tells
 * the page how each ad went through the set* methods, which call the page's function of the same
 * name with the request id.
 */
public class CampaignFragment extends Fragment {

    public static final String CAMPAIGN_PATH = "/material/campaign";

    public interface CallBack {
        void onSuccess(String tag);

        void onFailure(String msg, String tag);
    }

    public String appId;
    public String placeId;
    public String adSources;
    public String url;
    public String callbackUrl;
    public CampaignCallback callback;
    public HiddenWebView webView;

    /**
     * The campaign of a position, loaded from the material server under the app id.
     */
    public static CampaignFragment newInstance(String appId) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("app_id", appId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A given page; callBack is handed back to the host when the page is left.
     */
    public static CampaignFragment newUrlInstance(String url, String callBack) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("call_back", callBack);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * The ad networks the host serves, as the page's comma-separated source numbers.
     */
    public void setAdSources(String adSources) {
        this.adSources = adSources;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            appId = args.getString("app_id");
            url = args.getString("url");
            callbackUrl = args.getString("call_back");
        }
        webView = new HiddenWebView(getContext());
        webView.attachFragment(this);
        webView.loadUrl(pageUrl());
        return webView;
    }

    public final String pageUrl() {
        if (url != null) {
            return url;
        }
        return Uri.parse(AdConstants.domain + CAMPAIGN_PATH).buildUpon()
                .appendQueryParameter("appId", appId)
                .appendQueryParameter("placeId", placeId)
                .appendQueryParameter("adSources", adSources)
                .appendQueryParameter("userId", CampaignStore.getUserId())
                .build().toString();
    }

    /**
     * A bridge call of the page, on the main thread. Unknown methods are only logged.
     */
    public void onPageCall(String method, String params, final String jsCallback) {
        // The app's own ad calls go to AdWebBridge, which answers through the page's callback.
        TextCallback answer = new TextCallback() {
            @Override
            public void onText(String text) {
                if (webView != null && !TextUtils.isEmpty(jsCallback)) {
                    webView.invokeScript(jsCallback, JSONObject.quote(text));
                }
            }
        };
        if ("showAdView".equals(method)) {
            AdWebBridge.showAdView(getContext(), params, webView, answer);
            return;
        }
        if ("preloadAd".equals(method)) {
            AdWebBridge.preloadAd(params, webView, answer);
            return;
        }
        if (callback == null || method == null) {
            return;
        }
        switch (method) {
            case "showAd":
                callback.showAd(params);
                break;
            case "showBanner":
                callback.showBanner(params);
                break;
            case "hideBanner":
                callback.hideBanner(params);
                break;
            default:
                EventBus.log("CampaignFragment", "unknown page call " + method);
                break;
        }
    }

    /**
     * Back goes back in the page's own history first; only a page with no history lets the host
     * close.
     */
    public void backButtonClick(CallBack callBack) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            callBack.onFailure("page went back", "back");
        } else {
            callBack.onSuccess("back");
        }
    }

    /**
     * Closes the host and hands it the page's callback address.
     */
    public void finishWithResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("call_back", callbackUrl));
        activity.finish();
    }

    public void setBannerLoad(String requestId) {
        notifyPage("setBannerLoad", requestId);
    }

    public void setBannerError(String requestId) {
        notifyPage("setBannerError", requestId);
    }

    public void setBannerExpose(String requestId) {
        notifyPage("setBannerExpose", requestId);
    }

    public void setBannerClick(String requestId) {
        notifyPage("setBannerClick", requestId);
    }

    public void setBannerClose(String requestId) {
        notifyPage("setBannerClose", requestId);
    }

    public void setVideoLoad(String requestId) {
        notifyPage("setVideoLoad", requestId);
    }

    public void setVideoError(String requestId) {
        notifyPage("setVideoError", requestId);
    }

    public void setVideoExposeComplete(String requestId) {
        notifyPage("setVideoExposeComplete", requestId);
    }

    public void setVideoClickComplete(String requestId) {
        notifyPage("setVideoClickComplete", requestId);
    }

    /**
     * The video was watched to its reward.
     */
    public void setVideoClose(String requestId) {
        notifyPage("setVideoClose", requestId);
    }

    /**
     * The video was closed before its reward.
     */
    public void setVideoSkip(String requestId) {
        notifyPage("setVideoSkip", requestId);
    }

    public final void notifyPage(String function, String requestId) {
        if (webView != null) {
            webView.invokeScript(function, JSONObject.quote(requestId));
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
