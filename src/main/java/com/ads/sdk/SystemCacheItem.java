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
		// Starts at one byte rather than zero, so the reported size is never zero before any file
		// is added.
		totalBytes = 1;
	}
	
	public synchronized void addFile(String path)
	{
		filePaths.add(path);
		totalBytes += FileSizer.getSize(path);
	}
	
	public void setExtraBytes(long extraBytes)
	{
		this.extraBytes = extraBytes;
	}
	
	@Override
	public boolean isSystem()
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
		// Size is sizeFactor times extra plus file bytes; e.g. factor 0.5 with 100 extra and 300
		// file bytes gives 200.
		return (long) (sizeFactor * (extraBytes + totalBytes));
	}
	
	@Override
	public Bitmap getIcon()
	{
		if(icon == null)
			icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.system);
		return icon;
	}
	
	@Override
	public Drawable getIconDrawable() 
	{
		if(iconDrawable == null)
			iconDrawable = context.getResources().getDrawable(R.mipmap.system);
		return iconDrawable;
	}

	@Override
	public synchronized void flush()
	{
		// Deletes every added path but keeps the list and totals, so getSize still reports the old
		// size afterwards.
		for(String path : filePaths)
			FileUtils.delete(path);
	}
}
