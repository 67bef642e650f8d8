package mobi.melvono.permissionsdk;

/**
 * Outcome of one request, split by permission: granted, denied, and denied with "don't ask again"
 * (only the settings screen can grant those).
 */
public interface PermissionMulitResponse {
    void onPermissionsGranted(String... permissions);

    void onPermissionsDenied(String... permissions);

    void onPermissionsNoAgain(String... permissions);
}
