package mobi.melvono.base;

/**
 * The host's listener of a splash: shown, clicked, failed (with the slot and why) and dismissed,
 * after which the host leaves the splash screen.
 */
public interface SplashListener {
    void onAdDismiss();

    void onAdLoadedAndShow();

    void onError(String slotId, String errorMsg);

    void onAdClicked();
}
