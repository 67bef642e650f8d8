package com.ads.sdk;

import org.json.JSONObject;

/**
 * The content SDK's settings answer: its status, the settings as JSON and as parsed.
 */
public class JsonResponse extends ApiResult2<AdRequestInfo> {
    public String reqId;
    public JSONObject json;

    public void setRet(int ret) {
        setCode(ret);
    }

    public void setMsg(String msg) {
        setMessage(msg);
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject getResponse() {
        return json;
    }

    public void setAdInfo(AdRequestInfo info) {
        setData(info);
    }
}
