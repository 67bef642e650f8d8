package mobi.melvono.permissionsdk;

/**
 * Told the state of each permission when the user comes back from the settings screen.
 */
public interface RequestListener {
    void onPermissions(Permission[] permissions);
}
