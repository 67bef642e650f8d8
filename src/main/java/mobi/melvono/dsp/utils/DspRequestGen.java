/*
 * Builds the bid request beans for a demand-side ad platform. create() fills the shared top level:
 * a fresh random id, the currency list, the app block and the device block. createReward,
 * createBanner and createNative each call create() and attach one impression carrying a video,
 * banner or native object. Currency is read from the ad config bean on every call, and is CNY
 * unless the config's area is "global". Apart from the constant lists, no state is kept between
 * calls.
 */
package mobi.melvono.dsp.utils;

import android.os.Build;

import com.ads.sdk.DeviceUtils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import mobi.melvono.ZYTMediationSDK;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.config.DspAdConfigManager;
import mobi.melvono.dsp.config.DspInfosBean;
import mobi.melvono.nad.dsp.bean.DspAdPlatform;
import mobi.melvono.nad.dsp.bean.DspAppBean;
import mobi.melvono.nad.dsp.bean.DspDeviceBean;
import mobi.melvono.nad.dsp.bean.DspNativeBean;
import mobi.melvono.nad.dsp.bean.DspRequestBean;
import mobi.melvono.nad.dsp.bean.DspVideoBean;

public class DspRequestGen {

    public static final String GLOBAL = "global";
    public static final String CNY = "CNY";
    public static final String USD = "USD";
    /**
     * Singleton lists are immutable, so the same instance can be put into every request; adding to
     * one throws UnsupportedOperationException.
     */
    public static final List<String> cur = Collections.singletonList(CNY);
    public static final List<String> curUSD = Collections.singletonList(USD);
    public static final List<Integer> protocols = Arrays.asList(1, 2, 3, 4, 5, 6);

    public static DspRequestBean create() {

        DspAppBean dspApp = createDspAppBean();

        DspRequestBean bean = new DspRequestBean();
        // A new 26-character id is drawn on each call, and the impression builders draw their own,
        // so request and impression ids differ.
        bean.setId(getRequestId());
        bean.setTmax(380);
        bean.setCur(getCur());
        bean.setAt(2);
        bean.setApp(dspApp);
        bean.setDevice(createDspDeviceBean());
        return bean;
    }

    public static DspAppBean createDspAppBean() {

        String publisherId;
        String publisherName;
        // Publisher id and name come from the loaded config bean; without one, fixed fallback
        // values are used, so a publisher object is always built.
        DspInfosBean infosBean = DspAdConfigManager.getAdConfigBean();
        if (infosBean != null) {
            publisherId = infosBean.getPublisherId();
            publisherName = infosBean.getPublisherName();
        } else {
            publisherId = "1301";
            publisherName = "Acme";
        }

        DspAppBean.Publisher publisher = new DspAppBean.Publisher();
        publisher.setId(publisherId);
        publisher.setName(publisherName);

        DspAppBean dspApp = new DspAppBean();
        dspApp.setId(DspAdPlatform.getAppid());
        dspApp.setName(Androids.getAppName());
        dspApp.setBundle(Androids.getPackageName());
        dspApp.setPublisher(publisher);
        dspApp.setVer(Androids.getAppVersionName());
        return dspApp;
    }

    public static DspDeviceBean createDspDeviceBean() {

        String deviceId;

        // The device id source depends on the SDK variant string: "V_CN" reads it through
        // Androids, and every other variant reads it through DeviceUtils.
        if ("V_CN".equals(ZYTMediationSDK.version)) {
            deviceId = Androids.getDeviceIdOrAndroidId();
        } else {
            deviceId = DeviceUtils.getDeviceId(ComponentHolder.getContext());
        }

        DspDeviceBean device = new DspDeviceBean();
        // The raw id is sent as ifa and also hashed below; a null id makes sha1 return null.
        device.setIfa(deviceId);
        device.setDpidmd5(Androids.md5(deviceId));
        // The two hash fields carry the md5 and the sha1 of the same device id.
        device.setDpidsha1(sha1(deviceId));
        // System.getProperty returns null when http.agent is not set, and the user agent is then
        // null.
        device.setUa(System.getProperty("http.agent"));
        device.setDevicetype(4);
        device.setConnectiontype(Androids.getNetworkState(DspAdPlatform.getContext()));
        device.setCarrier("运营商");
        device.setLanguage("CN");
        device.setOs("android");
        device.setOsv(android.os.Build.VERSION.RELEASE);
        device.setMake(android.os.Build.MANUFACTURER);
        device.setModel(android.os.Build.MODEL);
        device.setPpi(2);
        device.setDnt(0);
        device.setJs(1);
        return device;
    }


    public static DspRequestBean createReward(int adType) {
        return createReward(adType, 0D, "");
    }

    /**
     * An adType of zero or below falls back to 51; createReward(0) arrives here with bidFloor 0.0
     * and an empty tagid and requests adType 51.
     */
    public static DspRequestBean createReward(int adType, double bidFloor, String tagid) {

        if (adType <= 0) {
            adType = 51;
        }

        DspRequestBean bean = create();
        // The video slot asks for mp4 files of 5 to 30 seconds at 300 by 250, using the shared
        // fixed-size protocols list.
        DspVideoBean video = new DspVideoBean();
        video.setMimes(Collections.singletonList("video/mp4"));
        video.setProtocols(protocols);
        video.setW(300);
        video.setH(250);
        video.setMinduration(5);
        video.setMaxduration(30);
        video.setPlaybackmethod(Collections.singletonList(1));

        DspVideoBean.ExtBean extBean = new DspVideoBean.ExtBean();
        extBean.setVideotype("rewarded");
        extBean.setAdtype(adType);
        video.setExt(extBean);

        DspRequestBean.ImpBean imp = new DspRequestBean.ImpBean();
        imp.setInstl(0);
        imp.setId(getRequestId());
        imp.setBidfloorcur(getBidfloorcur());
        imp.setTagid(tagid);
        imp.setBidfloor(bidFloor);
        imp.setVideo(video);

        bean.setImp(Collections.singletonList(imp));
        return bean;
    }

    /**
     * Banner has no short overload, so callers always supply size, floor and tag id; an adType of
     * zero or below becomes 1.
     */
    public static DspRequestBean createBanner(int adType, int width, int height, double bidFloor, String tagid) {

        if (adType <= 0) {
            adType = 1;
        }

        DspRequestBean request = create();
        DspRequestBean.ImpBean.BannerBean banner = new DspRequestBean.ImpBean.BannerBean();
        banner.setId(getRequestId());
        banner.setW(width);
        banner.setH(height);

        DspRequestBean.ImpBean.BannerBean.ExtBean extBean = new DspRequestBean.ImpBean.BannerBean.ExtBean();
        extBean.setAdtype(adType);
        banner.setExt(extBean);

        DspRequestBean.ImpBean imp = new DspRequestBean.ImpBean();
        imp.setId(getRequestId());
        imp.setBidfloorcur(getBidfloorcur());
        imp.setBidfloor(bidFloor);
        imp.setTagid(tagid);
        imp.setBanner(banner);

        request.setImp(Collections.singletonList(imp));
        return request;
    }


    public static DspRequestBean createNative(int adType) {
        return createNative(adType, 0D, "");
    }


    /**
     * The adType defaults to 110 when it is zero or negative; the native object carries only the
     * ext adType.
     */
    public static DspRequestBean createNative(int adType, double bidFloor, String tagid) {

        if (adType <= 0) {
            adType = 110;
        }

        DspRequestBean request = create();
        DspNativeBean aNative = new DspNativeBean();

        DspNativeBean.ExtBean ext = new DspNativeBean.ExtBean();
        ext.setAdtype(adType);
        aNative.setExt(ext);

        DspRequestBean.ImpBean imp = new DspRequestBean.ImpBean();
        imp.setId(getRequestId());
        imp.setBidfloorcur(getBidfloorcur());
        imp.setBidfloor(bidFloor);
        imp.setTagid(tagid);
        imp.setNative(aNative);
        request.setImp(Collections.singletonList(imp));
        return request;
    }


    public static String getRequestId() {
        return getRandomChar(26);
    }

    /**
     * USD is returned only when a config bean exists and its area equals "global" exactly; a
     * missing config or any other area, including null, gives CNY.
     */
    public static String getBidfloorcur() {

        DspInfosBean infosBean = DspAdConfigManager.getAdConfigBean();
        if (infosBean == null)
            return CNY;

        if (GLOBAL.equals(infosBean.getAreas())) {
            return USD;
        } else {
            return CNY;
        }
    }

    /**
     * Follows the same rule as getBidfloorcur but returns the shared one-element list, so request
     * and floor currencies agree for a given config.
     */
    public static List<String> getCur() {

        DspInfosBean infosBean = DspAdConfigManager.getAdConfigBean();
        if (infosBean == null)
            return cur;

        if (GLOBAL.equals(infosBean.getAreas())) {
            return curUSD;
        } else {
            return cur;
        }
    }


    /**
     * Draws len characters uniformly from the 36-entry chr table with a new Random; 26 characters
     * give 36^26, about 2^134, ids, and a len of 0 or less gives "".
     */
    public static String getRandomChar(int len) {
        Random random = new Random();
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < len; i++) {
            ret.append(chr[random.nextInt(chr.length)]);
        }
        return ret.toString();
    }

    /**
     * Returns the lowercase hex SHA-1 of the UTF-8 bytes, 40 characters long, or null for null
     * input or when hashing throws.
     */
    private static String sha1(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair:
                // 0x0a becomes 0x10a, then "10a", then "0a".
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static final char[] chr = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
    };

}
