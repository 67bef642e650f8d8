package mobi.melvono.permissionsdk;

/**
 * One runtime permission and whether the app holds it.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
