package com.ads.sdk;

/**
 * The item action endpoint's answer: its status, and the item's like (digg) and bury counts.
 */
public class DiggResult extends ApiResult2<Object> {
    public String reqId;
    public String actionExist;
    public int diggCount;
    public int buryCount;

    public void setRet(int ret) {
        setCode(ret);
    }

    public void setMsg(String msg) {
        setMessage(msg);
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setActionExist(String actionExist) {
        this.actionExist = actionExist;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public void setBuryCount(int buryCount) {
        this.buryCount = buryCount;
    }
}
