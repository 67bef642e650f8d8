/*
 * Finds files on external storage whose paths end in the given extensions by querying the
 * MediaStore files table. Each match is parsed as a package archive, and one item per readable
 * archive is appended to apkInfos. Callers run scanByExtensions and then read getApkInfos. Nothing
 * in this class clears the list, so repeated scans add to earlier results.
 */
package com.ads.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkScanner {
    public List<RankedAdItem> apkInfos = new ArrayList<RankedAdItem>();
    public Context context;
    
    public ApkScanner(Context context) {
		super();
		this.context = context;
	}
	public List<RankedAdItem> getApkInfos() {
		 return apkInfos;
	 }
	 public void scanByExtensions(Context context, String[] extensions) {
	     Uri fileUri = MediaStore.Files.getContentUri("external");
	     String[] colums = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE};
	     String selection = "";
	     int length = extensions.length;
	     String[] selectionArgs = new String[length];

	     // Builds one "_data LIKE ?" clause per extension, joined by OR, with a leading %
	     // wildcard; for example {".apk"} gives the argument "%.apk", which matches any path
	     // ending in .apk.
	     for (int i = 0; i < length; i++) {
	         if (i != 0) {
	             selection += " OR ";
	         }
	         selection += MediaStore.Files.FileColumns.DATA + " LIKE ?";
	         selectionArgs[i] = "%" + extensions[i];
	     }

	     ContentResolver contentResolver = context.getContentResolver();
	     Cursor cursor = contentResolver
	         .query(fileUri, colums, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED);

	     if (cursor == null) {
	         return;
	     }
	     // Rows come back sorted by modification date in ascending order, so walking from the last
	     // row backwards visits the newest files first. An empty cursor skips the loop.
	     if (cursor.moveToLast()) {
	         do {
	             String path = cursor.getString(0);
	             loadApkInfo(context, path);
	         } while (cursor.moveToPrevious());
	     }
	     cursor.close();
	 }
	 
	 public final void loadApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // Returns null for a file that cannot be parsed as an archive, and the check below then
        // skips that path without adding anything.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        RankedAdItem item = new RankedAdItem();
        if (null != packageInfo) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Pointing both source dirs at the archive file lets loadIcon and getApplicationLabel
            // read resources from that file.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            item.setIcon(appInfo.loadIcon(pm));
            item.setPackageName(packageInfo.packageName);
            item.setPath(path);
            item.setVersionName(packageInfo.versionName);
            File f = new File(path);
            item.setAppName(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
            item.setLastModified(f.lastModified());
            item.setSize(f.length());
            int versionCode = packageInfo.versionCode;
            apkInfos.add(item);
        }
    }
}
