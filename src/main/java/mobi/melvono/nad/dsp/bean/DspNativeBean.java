package mobi.melvono.nad.dsp.bean;

/**
 * A native impression of a bid request: its ad type.
 */
public class DspNativeBean {
    public ExtBean ext;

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
