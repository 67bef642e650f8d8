/*
 * Requests the settings config from AdFacade and saves it to the store only when the returned
 * timestamp is newer than the stored version. A loading flag drops repeat calls while a request is
 * in flight, and both callback paths clear it.
 */
package com.ads.sdk;

public class SettingPresenter {
    public SettingStore store;
    public boolean loading = false;

    public SettingPresenter(SettingStore store) {
        this.store = store;
    }

    public void requestSettings() {
        // A call made while a request is pending is ignored, not queued.
        if (loading) {
            return;
        }

        loading = true;
        final Callback<JsonResponse> callback = new Callback<JsonResponse>() {
            @Override
            public void onSuccess(JsonResponse response) {

                // Cleared before any checks, so a null or stale response still allows a later
                // request.
                loading = false;
                if (response == null) {
                    AdLog2.log("SettingPresenter","setting req error1");
                    return;
                }

                AdRequestInfo data = response.getData();
                if (data == null) {
                    AdLog2.log("SettingPresenter","setting req error2");
                    return;
                }

                // not change
                if (data.getTimestamp() <= store.getVersion()) {
                    AdLog2.log("SettingPresenter","setting unchanged no need to update");
                    return;
                }

                AdLog2.log("SettingPresenter","setting change then update");
                store.save(true, response.getResponse(), data);
            }

            @Override
            public void onError(int code, String message) {
                AdLog2.log("SettingPresenter","setting error: " + code +", " + message);
                loading = false;
            }
        };

        AdFacade.getInstance().requestConfig(callback);
    }
}
