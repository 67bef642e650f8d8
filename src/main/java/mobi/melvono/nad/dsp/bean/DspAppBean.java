package mobi.melvono.nad.dsp.bean;

/**
 * The app of a bid request: its DSP id, name, package, version and publisher.
 */
public class DspAppBean {
    public String id;
    public String name;
    public String bundle;
    public String ver;
    public Publisher publisher;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public static class Publisher {
        public String id;
        public String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
