package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * What the update dialog shows about a new version. The app has no update source, so the info
 * stays empty (no icon, no description per language) until one is set; the dialog then shows its
 * own new-version text.
 */
public class UpdateManager {
    public static final UpdateManager INSTANCE = new UpdateManager();

    public UpdateInfo updateInfo = new UpdateInfo();
    public DialogType dialogType = new DialogType();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public static class UpdateInfo {
        public String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }
    }

    /**
     * The dialog's description by language ("zh", "en", ...).
     */
    public static class DialogType {
        public final Map<String, String> descriptions = new HashMap<>();

        public String getDescription(String language) {
            return descriptions.get(language);
        }
    }
}
