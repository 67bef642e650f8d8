/*
 * Represents the system cache as a single cleanable item under the "android" package. File paths
 * are added one by one and their byte sizes summed into size, which getSize scales and clean
 * deletes.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.qz.old.phone.bell.R;

public class SystemCacheItem extends CacheItem
{
	public long extraBytes = 0;
	
	public SystemCacheItem(Context context)
	{
		super(context, "android", null, null, null, 0, 0);
		// The count starts at 1, not 0, so an item with no added files and no extra bytes still
		// reports a nonzero raw size.
		size = 1;
	}
	
	/**
	 * Synchronized like getSize and clean, so the path list and the running byte total change
	 * together.
	 */
	public synchronized void addFile(String path)
	{
		cachePaths.add(path);
		size += FileSizer.getSize(path);
	}
	
	public void setExtraBytes(long extraBytes)
	{
		this.extraBytes = extraBytes;
	}
	
	@Override
	public boolean isSystemApp()
	{
		return true;
	}

	@Override
	public String getName()
	{
		return context.getString(R.string.system_cache_name);
	}
	
	@Override
	public synchronized long getSize()
	{
		// Size is sizeRatio times extra plus file bytes; e.g. factor 0.5 with 100 extra and 300
		// file bytes gives 200.
		return (long) (sizeRatio * (extraBytes + size));
	}
	
	@Override
	public Bitmap getIconBitmap()
	{
		// Decoded on first call only, then reused from the field.
		if(iconBitmap == null)
			iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.system);
		return iconBitmap;
	}
	
	@Override
	public Drawable getIcon() 
	{
		if(icon == null)
			icon = context.getResources().getDrawable(R.mipmap.system);
		return icon;
	}

	@Override
	public synchronized void clean()
	{
		for(String path : cachePaths)
			FileDeleter.delete(path);
	}
}
