package com.cyrelor.word.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.CacheEntry;
import com.ads.sdk.DeepCleanItem;
import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * One kind of file on a clean screen: its title, how many files were found and the space they
 * take. The layout names the kind with app:tmi_type, in the scan's type codes (1 picture, 2 voice,
 * 4 video, 8 file, 16 emoji), and the title with app:tmi_title. A tap tells the screen's listener
 * which kind was tapped.
 */
public class TransitionModuleItem extends LinearLayout {

    /**
     * The WeChat clean screen's handlers, one per kind.
     */
    public interface CleanListener {
        void onPhotoClick();

        void onVoiceClick();

        void onVideoClick();

        void onEmojiClick();

        void onFileClick();
    }

    /**
     * The deep clean result page's handlers, one per kind; its audio row is of the voice kind.
     */
    public interface SectionClickListener {
        void onPhotoSectionClick();

        void onVideoSectionClick();

        void onAudioSectionClick();

        void onFileSectionClick();
    }

    public int moduleType;
    public TextView titleView;
    public TextView countView;
    public TextView sizeView;
    public CleanListener cleanListener;
    public SectionClickListener sectionClickListener;

    public TransitionModuleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_transition_module_item, this, true);
        titleView = findViewById(R.id.tmi_title);
        countView = findViewById(R.id.tmi_count);
        sizeView = findViewById(R.id.tmi_size);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransitionModuleItem);
        moduleType = a.getInt(R.styleable.TransitionModuleItem_tmi_type, 0);
        titleView.setText(a.getString(R.styleable.TransitionModuleItem_tmi_title));
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onModuleClick();
            }
        });
    }

    public void onModuleClick() {
        if (sectionClickListener != null) {
            switch (moduleType) {
                case 1:
                    sectionClickListener.onPhotoSectionClick();
                    break;
                case 2:
                    sectionClickListener.onAudioSectionClick();
                    break;
                case 4:
                    sectionClickListener.onVideoSectionClick();
                    break;
                case 8:
                    sectionClickListener.onFileSectionClick();
                    break;
                default:
                    break;
            }
        }
        if (cleanListener == null) {
            return;
        }
        switch (moduleType) {
            case 1:
                cleanListener.onPhotoClick();
                break;
            case 2:
                cleanListener.onVoiceClick();
                break;
            case 4:
                cleanListener.onVideoClick();
                break;
            case 8:
                cleanListener.onFileClick();
                break;
            case 16:
                cleanListener.onEmojiClick();
                break;
            default:
                break;
        }
    }

    /**
     * The files found for this kind; a null list counts as none.
     */
    public void setListData(List<CacheEntry> list) {
        int count = list == null ? 0 : list.size();
        countView.setText(getResources().getString(R.string.wechat_module_count, count));
    }

    public void setSoftCacheSize(String size) {
        sizeView.setText(size);
    }

    public void setCleanListener(CleanListener listener) {
        this.cleanListener = listener;
    }

    /**
     * The deep clean scan's files of this kind; a null list counts as none.
     */
    public void setDeepCleanListData(List<DeepCleanItem> list) {
        int count = list == null ? 0 : list.size();
        countView.setText(getResources().getString(R.string.wechat_module_count, count));
    }

    public void setTotalFileSize(String size) {
        sizeView.setText(size);
    }

    public void setOnDeepCleanClickListener(SectionClickListener listener) {
        this.sectionClickListener = listener;
    }
}
