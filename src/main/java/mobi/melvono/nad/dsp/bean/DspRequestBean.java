package mobi.melvono.nad.dsp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A bid request to the DSP (OpenRTB form, sent as JSON): the request id, time limit, currencies,
 * auction type, the app, the device and the impressions asked for.
 */
public class DspRequestBean {
    public String id;
    public int tmax;
    public List<String> cur;
    public int at;
    public DspAppBean app;
    public DspDeviceBean device;
    public List<ImpBean> imp;

    public void setId(String id) {
        this.id = id;
    }

    public void setTmax(int tmax) {
        this.tmax = tmax;
    }

    public void setCur(List<String> cur) {
        this.cur = cur;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setApp(DspAppBean app) {
        this.app = app;
    }

    public void setDevice(DspDeviceBean device) {
        this.device = device;
    }

    public void setImp(List<ImpBean> imp) {
        this.imp = imp;
    }

    /**
     * One impression: its id, the slot (tagid), the floor price and currency, and what is asked
     * for: a video, a banner or a native ad.
     */
    public static class ImpBean {
        public String id;
        public int instl;
        public String bidfloorcur;
        public String tagid;
        public double bidfloor;
        public DspVideoBean video;
        public BannerBean banner;
        @SerializedName("native")
        public DspNativeBean nativeAd;

        public void setId(String id) {
            this.id = id;
        }

        public void setInstl(int instl) {
            this.instl = instl;
        }

        public void setBidfloorcur(String bidfloorcur) {
            this.bidfloorcur = bidfloorcur;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public void setBidfloor(double bidfloor) {
            this.bidfloor = bidfloor;
        }

        public void setVideo(DspVideoBean video) {
            this.video = video;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setNative(DspNativeBean nativeAd) {
            this.nativeAd = nativeAd;
        }

        /**
         * A banner of the given size and ad type.
         */
        public static class BannerBean {
            public String id;
            public int w;
            public int h;
            public ExtBean ext;

            public void setId(String id) {
                this.id = id;
            }

            public void setW(int w) {
                this.w = w;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setExt(ExtBean ext) {
                this.ext = ext;
            }

            public static class ExtBean {
                public int adtype;

                public void setAdtype(int adtype) {
                    this.adtype = adtype;
                }
            }
        }
    }
}
