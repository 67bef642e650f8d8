package mobi.melvono.nad.dsp.bean;

/**
 * The device of a bid request: its id and hashes, user agent, kind, connection, carrier,
 * language, system and maker.
 */
public class DspDeviceBean {
    public String ifa;
    public String dpidmd5;
    public String dpidsha1;
    public String ua;
    public int devicetype;
    public int connectiontype;
    public String carrier;
    public String language;
    public String os;
    public String osv;
    public String make;
    public String model;
    public int ppi;
    public int dnt;
    public int js;

    public void setIfa(String ifa) {
        this.ifa = ifa;
    }

    public void setDpidmd5(String dpidmd5) {
        this.dpidmd5 = dpidmd5;
    }

    public void setDpidsha1(String dpidsha1) {
        this.dpidsha1 = dpidsha1;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setConnectiontype(int connectiontype) {
        this.connectiontype = connectiontype;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPpi(int ppi) {
        this.ppi = ppi;
    }

    public void setDnt(int dnt) {
        this.dnt = dnt;
    }

    public void setJs(int js) {
        this.js = js;
    }
}
