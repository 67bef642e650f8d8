/*
 * Represents one APK file on storage as a cleanable junk entry. The constructor records the path,
 * measures the file through FileSizer, and preselects the entry only when it is marked cleanable.
 * The icon is read lazily from the archive itself and cached in the inherited icon field. clean
 * deletes the file through FileDeleter and logs the outcome, and the reported size is the measured
 * size scaled by sizeRatio, which starts at 1.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

public class ApkJunkItem extends AppItemBase {
	public String name;
	public String apkPath;
	
	public boolean canClean = true;
	public boolean obsolete = false;
	
	static {
		Environment.getExternalStorageDirectory().getAbsolutePath();
	}

        public ApkJunkItem(Context context, String name, String path, boolean canClean, boolean obsolete) {
            this.cleanType = CleanType.OBSOLUTEAPK;
            this.context = context;
            this.name = name;
            this.apkPath = path;
            this.canClean = canClean;
            this.obsolete = obsolete;
            // An empty or null path skips the size probe, so size keeps its inherited value.
            if(!TextUtils.isEmpty(path)) {
                this.size = FileSizer.getSize(path);
            }
            // Selection mirrors canClean, so entries that may not be cleaned start unselected.
            this.setSelected(this.isCleanable());
            this.sizeRatio = 1.0f;
	}

        @Override
        public Drawable getIcon() {
            if(this.icon != null) {
		return this.icon;
            } else {
                PackageManager pm = this.context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(apkPath, 1);
                if(info != null) {
                    ApplicationInfo appInfo = info.applicationInfo;
                    // The ApplicationInfo read from an archive has no source paths, so both are
                    // pointed at the APK; getApplicationIcon can then load resources from that
                    // file.
                    appInfo.sourceDir = apkPath;
                    appInfo.publicSourceDir = apkPath;
                    this.icon = pm.getApplicationIcon(appInfo);
                }

		// If the archive can't be parsed, icon stays null and the next call tries again.
		return this.icon;
            }
	}
	
	public boolean isObsolete() {
		return obsolete;
	}

	@Override
	public String getPath() {
		return apkPath;
	}

	@Override
	public long getSize() {
            // Example: a size of 1000 with sizeRatio 0.5 reports 500; the float step can lose
            // precision for very large sizes.
            return (long)((float)this.size * this.sizeRatio);
	}

	@Override
	public boolean isCleanable() {
		return canClean;
	}

        @Override
        public Bitmap getIconBitmap() {
            return iconBitmap;
        }

	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void clean() {
		// The result is only logged; nothing is thrown or returned when deletion fails.
		boolean success = FileDeleter.delete(apkPath);
		if(success) {
                    CleanLogger.logDebug("[junkclean]obsolete apk deleted:" + apkPath);
		}else {
                    CleanLogger.logError("[junkclean]obsolete apk delete failed:" + apkPath);
		}
	}
}
