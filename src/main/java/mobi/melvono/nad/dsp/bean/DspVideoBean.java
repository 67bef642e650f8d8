package mobi.melvono.nad.dsp.bean;

import java.util.List;

/**
 * A video impression of a bid request: formats, protocols, size, length range, playback and its
 * kind (rewarded) and ad type.
 */
public class DspVideoBean {
    public List<String> mimes;
    public List<Integer> protocols;
    public int w;
    public int h;
    public int minduration;
    public int maxduration;
    public List<Integer> playbackmethod;
    public ExtBean ext;

    public void setMimes(List<String> mimes) {
        this.mimes = mimes;
    }

    public void setProtocols(List<Integer> protocols) {
        this.protocols = protocols;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setMinduration(int minduration) {
        this.minduration = minduration;
    }

    public void setMaxduration(int maxduration) {
        this.maxduration = maxduration;
    }

    public void setPlaybackmethod(List<Integer> playbackmethod) {
        this.playbackmethod = playbackmethod;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public static class ExtBean {
        public String videotype;
        public int adtype;

        public void setVideotype(String videotype) {
            this.videotype = videotype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }
    }
}
