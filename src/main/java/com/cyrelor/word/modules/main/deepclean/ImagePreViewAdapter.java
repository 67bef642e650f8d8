/*
 * Feeds a pager with one zoomable full-size image page per DeepCleanItem. Each page loads the
 * item's path with Glide and sends taps to a single ImageClickListener. The inflated view is
 * itself the page key: instantiateItem adds it to the container and destroyItem removes it.
 */
package com.cyrelor.word.modules.main.deepclean;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ads.sdk.ActivityUtil;
import com.ads.sdk.DeepCleanItem;
import com.cyrelor.word.modules.photomanager.imagezoo.GestureImageView;
import com.qz.old.phone.bell.R;

import java.util.List;

public class ImagePreViewAdapter extends PagerAdapter {
    public Activity activity;
    public List<DeepCleanItem> images;
    public ImageClickListener listener;

    public interface ImageClickListener {
        void onImageClick();
    }

    public ImagePreViewAdapter(Activity activity, List<DeepCleanItem> images, ImageClickListener listener) {
        this.images = images;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return this.images != null ? this.images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final DeepCleanItem item = this.images.get(position);
        View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_large_imageview, container, false);
        GestureImageView imageView = view.findViewById(R.id.iv_large_photo);

        // Glide is only asked to load while the activity is alive; otherwise the page is added
        // without an image.
        if (ActivityUtil.isActivityAlive((Context) this.activity)) {
            Glide.with(this.activity).load(item.getPath()).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreViewAdapter.this.listener.onImageClick();
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page whenever the data changes, rather than
        // keeping existing pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches the view returned by instantiateItem, which is both the page and its key.
        return view == object;
    }
}
