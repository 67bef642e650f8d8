/*
 * Builds an empty-state panel by inflating view_notify_empty into this LinearLayout, then offers
 * setters for its icon, its title text and the title's visibility. All three constructors go
 * through initView, so iconView and titleView are looked up before any setter can run, and taps on
 * the icon are passed to the last ImageStatusClickListener that was set.
 */
package com.cyrelor.word.modules.main.deepclean.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

public class EmptyView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    /**
     * Read when a tap happens, not when the click handler is created, so a listener set after
     * construction still gets clicks; while it is null, taps do nothing.
     */
    public ImageStatusClickListener statusClickListener;

    public interface ImageStatusClickListener {
        void onEvent(View v);
    }

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_notify_empty, this);
        iconView = findViewById(R.id.iv_empty);
        titleView = findViewById(R.id.tv_tips);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusClickListener != null) {
                    statusClickListener.onEvent(view);
                }
            }
        });
    }

    public void setIcon(int iconDrawableRes) {
        iconView.setImageResource(iconDrawableRes);
    }

    public void setOnImageStatusClickListener(ImageStatusClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Resolves the string resource, then hands it to the CharSequence overload.
     */
    public void setTitle(int titleRes) {
        setTitle(getResources().getString(titleRes));
    }

    /**
     * Takes a View visibility constant such as View.GONE, which hides the tip text and leaves the
     * icon where it is.
     */
    public void setTitleVisiable(int visiable) {
        titleView.setVisibility(visiable);
    }
}
