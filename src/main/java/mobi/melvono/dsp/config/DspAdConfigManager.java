package mobi.melvono.dsp.config;

/**
 * Holds the publisher's DSP settings once a host has given them; null before.
 */
public class DspAdConfigManager {

    public static volatile DspInfosBean adConfigBean;

    public static DspInfosBean getAdConfigBean() {
        return adConfigBean;
    }

    public static void setAdConfigBean(DspInfosBean bean) {
        adConfigBean = bean;
    }
}
