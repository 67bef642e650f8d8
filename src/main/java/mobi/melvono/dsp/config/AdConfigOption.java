package mobi.melvono.dsp.config;

/**
 * The DSP's start options: the ad host, the app id and the publisher's key pair.
 */
public class AdConfigOption {
    public String adHost;
    public String appId;
    public String pubKey;
    public String pubIv;

    public String getAdHost() {
        return adHost;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        public final AdConfigOption option = new AdConfigOption();

        public Builder setAdHost(String adHost) {
            option.adHost = adHost;
            return this;
        }

        public Builder setAppId(String appId) {
            option.appId = appId;
            return this;
        }

        public Builder setPubKey(String pubKey) {
            option.pubKey = pubKey;
            return this;
        }

        public Builder setPubIv(String pubIv) {
            option.pubIv = pubIv;
            return this;
        }

        public AdConfigOption build() {
            return option;
        }
    }
}
