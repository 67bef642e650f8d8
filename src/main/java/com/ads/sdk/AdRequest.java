/*
 * Holds an upload request's metadata, its body as a byte array or a file, and a shared
 * StreamState, and builds one from a DeviceInfoProvider. fromConfig picks the body source from
 * getVersionCode: 0 loads bytes into body, and 1 points bodyFile at the path returned by
 * getDeviceModel. The setters that change the body or the body type recompute meta.length through
 * updateLength, so getLength reports the size of whichever source meta.bodyState selects.
 */
package com.ads.sdk;

import java.io.File;

public final class AdRequest {
    public RequestMeta meta;
    public byte[] body;
    public File bodyFile;
    public StreamState state;

    public AdRequest(String userAgent, byte networkType) {
        meta = new RequestMeta(userAgent, networkType);
        state = new StreamState();
    }

    /**
     * @return 是否使用内存来进行缓存上传事件
     */
    public final boolean isBytesBody() {
        // Any bodyType other than 1 counts as in-memory, so an unset 0 means bytes.
        return 1 != meta.bodyType;
    }

    /**
     * @return 获取需要进行网络上传的数据的总长度
     */
    public final long getLength() {
        // The length is recomputed on each call, so a replaced array or a file that has grown is
        // picked up; if no branch applies, the previous length stays.
        updateLength();
        return meta.length;
    }

    /**
     * @return 是否对上传的数据启用加密
     */
    public final boolean hasEncoding() {
        return !"none".equals(meta.encoding);
    }

    /**
     * 更新长度
     */
    public final void updateLength() {
        // The source is chosen by bodyState, not bodyType; state 0 with a null body, or state 1
        // with a missing file, leaves meta.length unchanged.
        if (meta.bodyState == 0 && body != null) {
            meta.length = body.length;
        }

        if (meta.bodyState == 1 && bodyFile.exists()) {
            meta.length = bodyFile.length();
        }
    }

    public final void setFinished() {
        // Finishing is recorded as the canceled flag on the shared StreamState.
        state.canceled = true;
    }

    /**
     * 设置body的状态---->使用哪一种参数状态
     */
    public final void setState(int state) {
        meta.bodyState = state;
    }

    //设置加密状态
    public final void setEncoding(String encode) {
        meta.encoding = encode;
    }

    //设置body的类型---->内存or文件
    public final void setBodyType(int bt) {
        meta.bodyType = bt;
        updateLength();
    }

    //设置body的字节值
    public final void setBody(byte[] body) {
        this.body = body;
        updateLength();
    }

    /**
     * 静态方法，来构造AdRequest.
     * 根据不同的body类型和状态，返回不同的值
     */
    public static AdRequest fromConfig(DeviceInfoProvider provider) {
        AdRequest request = null;
        try {
            request = new AdRequest(provider.getUserAgent(), provider.getNetworkType());
            switch (provider.getVersionCode()) {
                case 0:
                    request.setState(0);
                    request.setBody(provider.getRequestBody());
                    break;
                case 1:

                    request.setState(1);
                    request.bodyFile = new File(provider.getDeviceModel());
                    // bodyType is set directly rather than through setBodyType, so no length
                    // update happens here; the size is read on the next getLength.
                    request.meta.bodyType = 1;
                    break;

                default:
                    // An unsupported code still returns the request, just without a body.
                    AdLog.warn("efs.base", "Can not support body type: "
                            + provider.getVersionCode(), null);
            }
        } catch (Exception e) {
            // Any exception from the provider is logged and swallowed, so the caller gets null if
            // construction failed, or a partly configured request.
            AdLog.error("efs.base", "log send error", e);
        }
        return request;
    }

}
