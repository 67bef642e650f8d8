/*
 * Lazily created singleton that forwards each request to a static API helper, handing the caller's
 * callback through unchanged, so results arrive however those helpers deliver them. The video
 * loads all go through VideoApi.loadVideos and differ only in the type string, two of which are
 * fixed here. It keeps no state of its own besides the instance.
 */
package com.ads.sdk;

import java.util.Locale;

public final class AdFacade {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile AdFacade instance;

    public static AdFacade getInstance() {
        if (instance == null) {
            synchronized (AdFacade.class) {
                if (instance == null) {
                    instance = new AdFacade();
                }
            }
        }
        return instance;
    }

    public void loadVideo(Callback<VideoListResult> callback, String type) {
        VideoApi.loadVideos(callback, type);
    }

    public void loadHotsoonVideo(Callback<VideoListResult> callback) {
        VideoApi.loadVideos(callback, "hotsoon_video");
    }

    public void loadHotsoonVideoDetailDraw(Callback<VideoListResult> callback) {
        VideoApi.loadVideos(callback, "hotsoon_video_detail_draw");
    }

    public void loadStreamData(Callback<StreamResult> callback) {
        StreamApi.loadStream(callback);
    }

    public void loadDetailData(String scene, Long groupId, Callback<DetailResult> callback) {
        DetailApi.loadDetail(scene, groupId, callback);
    }

    public void digg(String itemId, long userId, Callback<DiggResult> callback) {
        DiggHelper.digg(itemId, userId, callback);
    }

    public void bury(String itemId, long userId, Callback<DiggResult> callback) {
        DiggHelper.bury(itemId, userId, callback);
    }

    public void loadComments(String groupId, String adId, Callback<CommentListResult> callback) {
        CommentApi.loadComments(groupId, adId, callback);
    }

    /**
     * The comment URL format gets groupId as its first argument and the prefix resolved from adId
     * as its second, formatted with the device's default locale.
     */
    public static String buildCommentUrl(String adId, long groupId) {
        return String.format(Locale.getDefault(), ApiUrls.getCommentUrlFormat(), groupId,
                EventPrefixResolver.resolvePrefix(adId));
    }

    public void requestConfig(Callback<JsonResponse> callback) {
        AdConfigParser.requestAd(callback);
    }

    public void requestToken(Callback<TokenResponse> callback) {
        TokenApi.requestToken(callback);
    }

    public void report(String itemId, int type, long userId, String title, String imgList, Callback<ReportResult> callback) {
        ReportApi.reportContent(itemId, type, userId, title, imgList, callback);
    }

}
