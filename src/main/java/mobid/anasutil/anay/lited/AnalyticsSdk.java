package mobid.anasutil.anay.lited;

/**
 * The analytics SDK's switches.
 */
public class AnalyticsSdk {

    /**
     * Whether the installs and the ad infos are uploaded. Nothing in the tree turns the function
     * off, so it is on.
     */
    public static boolean isUploadInstallAndAds() {
        return true;
    }
}
