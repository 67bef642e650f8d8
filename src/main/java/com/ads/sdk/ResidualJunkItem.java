/*
 * Represents a leftover folder as a cleanable junk item. It reports a fixed icon, the description
 * as its name and a cached folder size scaled by sizeRatio. Cleaning deletes the folder and logs
 * one record per entry in paths through the analytics alarm DAO.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

public class ResidualJunkItem extends AppItemBase {

    public List<String> paths = new ArrayList<>();
    public boolean sizeComputed = false;
    public String displayName;
    public String path;

    /**
     * The second argument goes into paths and the fourth into path; only path is deleted and
     * measured. isCleanable always returns true, so the item starts selected.
     */
    public ResidualJunkItem(Context context, String path, String description, String foldername) {
        this.cleanType = CleanType.RESIDUALJUNK;
        this.context = context;
        this.paths.add(path);
        this.displayName = description;
        this.path = foldername;
        setSelected(isCleanable());
    }

    @Override
    @SuppressWarnings("deprecation")
    public Drawable getIcon() {
        return this.context.getResources().getDrawable(R.drawable.cl_junkfindericon);
    }

    @Override
    public String getName() {
        return  displayName;
    }

    @Override
    public Bitmap getIconBitmap() {
        return BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.cl_junkfindericon);
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void clean() {
        FileDeleter.delete(path);
        java.util.List<PkgJunkRecord> list = new java.util.ArrayList<>();
        // Each paths entry is stored as the package name, and every record shares the same deleted
        // folder path and a creation time read per record.
        for (String pkg : paths) {
            PkgJunkRecord data = new PkgJunkRecord();
            data.setJunkPath(path);
            data.setCreateTime(System.currentTimeMillis());
            data.setPkgName(pkg);
            list.add(data);
        }
        // Records older than 24 hours (86,400,000 ms) are pruned before the new ones are inserted.
        Long time = System.currentTimeMillis() - 24 * 3600 * 1000;
        Analytics.getInstance().getAlarmDao().deleteBefore(time);
        Analytics.getInstance().getAlarmDao().insertAll(list);
    }

    @Override
    public boolean isCleanable() {
        return true;
    }

    @Override
    public long getSize() {
        // The folder size is measured once and cached; invalidateSize forces a recompute on the next call.
        // An empty path leaves size unchanged.
        if (!sizeComputed) {
            if (!TextUtils.isEmpty(path)) {
                this.size = FileSizer.getPathSize(path);
            }
            sizeComputed = true;
        }
        // The stored size is scaled by sizeRatio and cast to long; for example, 1000 bytes with a
        // ratio of 0.5 gives 500.
        return (long) (size * sizeRatio);
    }

    public void invalidateSize() {
        sizeComputed = false;
    }
}
