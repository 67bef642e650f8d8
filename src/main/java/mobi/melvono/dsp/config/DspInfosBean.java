package mobi.melvono.dsp.config;

/**
 * The publisher's DSP settings: its id and name, and its area ("global" bids in USD).
 */
public class DspInfosBean {
    public String publisherId;
    public String publisherName;
    public String areas;

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getAreas() {
        return areas;
    }
}
