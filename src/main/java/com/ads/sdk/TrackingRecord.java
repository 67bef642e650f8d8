/*
 * Event session record with status, result and JSON extra data, plus a per-secret counter stored
 * in AdStaticsPrefs. sign reloads the counter, increments and stores it, then passes the record to
 * SignatureBuilder.build. A stored 4 thus becomes 5 before signing.
 */
package com.ads.sdk;

public class TrackingRecord extends EventSession {

    public long  count2 = 0;

    public String status;
    public String result;

    public String data;

    public TrackingRecord(String path, String appSecret) {
        super(path, appSecret);
    }

    public void onEvent(ExtraParams params) {
        // the extra values go with the signed content
        data = params == null ? null : SignatureBuilder.toJson(params);
    }

    @Override
    public String sign() {
        loadCount2();
        saveCount();
        return SignatureBuilder.build(this);
    }

    /**
     * Called alone, it increments the in-memory value, which stays 0 until loadCount2 has run.
     */
    public void saveCount(){
        count2 += 1;
        AdStaticsPrefs.putLongValue(getSecret(), count2);
    }

    public long loadCount2(){
        long msg_count = AdStaticsPrefs.getLongValue(getSecret());
        count2 = msg_count;
        return count2;
    }

    @Override
    public String toString() {
        return "TaskKeyEvent{" +
                "status='" + status + '\'' +
                ", result='" + result + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
