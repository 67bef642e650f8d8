package com.cyrelor.word.modules.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

/**
 * The cache row of the WeChat clean screen: the cache's size, a tick that picks it for cleaning
 * and its own clean button, which can be pressed only while the cache is picked.
 */
public class CacheItemView extends LinearLayout {

    public interface ClickInterface {
        void oneTapDel();
    }

    public interface SelectClickListener {
        void onSelectClick();
    }

    public TextView sizeView;
    public ImageView selectView;
    public TextView cleanView;
    public ClickInterface clickInterface;
    public SelectClickListener selectClickListener;

    public CacheItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cache_item, this, true);
        sizeView = findViewById(R.id.cache_item_size);
        selectView = findViewById(R.id.cache_item_select);
        cleanView = findViewById(R.id.cache_item_clean);
        selectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectClickListener != null) {
                    selectClickListener.onSelectClick();
                }
            }
        });
        cleanView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.oneTapDel();
                }
            }
        });
    }

    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public void setOnIvSelectClickListener(SelectClickListener listener) {
        this.selectClickListener = listener;
    }

    public void setCacheSelect(boolean select) {
        selectView.setSelected(select);
        cleanView.setEnabled(select);
    }

    public void setTotalSize(String size) {
        sizeView.setText(size);
    }
}
