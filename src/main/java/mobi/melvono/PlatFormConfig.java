package mobi.melvono;

/**
 * The mediation SDK's platform switches: whether loaded ads may be kept in the cache for a later
 * request (off unless the host turns it on).
 */
public class PlatFormConfig {

    public static final PlatFormConfig INSTANCE = new PlatFormConfig();

    public volatile boolean cache;

    public static PlatFormConfig init() {
        return INSTANCE;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
