/*
 * A home-screen card view that shows up to five rows, each with a title, a size label and an
 * image, plus a total, a clean button, a completion panel and an animation panel. The constructor
 * reads the title, icon and item type from layout attributes. onFinishInflate then inflates the
 * child layout, looks up the views and applies per-type row labels, so every setter works only
 * after inflation has finished. Callers then drive the card through plain setters for text,
 * visibility and images. The item type also decides, in onClick, which screen the whole card opens
 * and which analytics event is logged.
 */
package com.cyrelor.word.modules.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ads.sdk.AnalyticsLogger;
import com.cyrelor.word.modules.bigfile.BigFileActivity;
import com.cyrelor.word.modules.main.deepclean.DeepCleanManagerAct2;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.cyrelor.word.modules.main.wechatclean.qq.QQCleanActivity;
import com.cyrelor.word.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.cyrelor.word.modules.shortvideo.ShortVideoCleanAct;
import com.cyrelor.word.modules.videocompress.VideoCompressAct;

public class SmallMainItemCleans extends RelativeLayout implements View.OnClickListener {
    /**
     * Read from attribute index 2; null when the attribute is absent, in which case the layout's
     * own title text is kept.
     */
    public String titleText;
    /**
     * Read from attribute index 0; null when absent, and then no icon is placed beside the title.
     */
    public Drawable titleIcon;
    // Item type from the layout attributes; selects the labels and the screen opened on click.
    public int itemType;
    /**
     * Each of the five row containers holds children with the same ids (tv_title, junk_size,
     * img_top). The per-row title, size and image fields below are those children, each found
     * inside its own row.
     */
    public RelativeLayout firstItem;
    public TextView titleView;
    public TextView totalSizeView;
    public TextView firstTitleView;
    public ImageView firstImageView;
    public RelativeLayout completeLayout;
    public TextView fifthTitleView;
    public TextView firstSizeView;
    public ImageView secondImageView;
    public RelativeLayout secondItem;
    public TextView secondTitleView;
    public TextView fifthSizeView;
    public ImageView fifthImageView;
    public RelativeLayout thirdItem;
    public TextView secondSizeView;
    public TextView cleanButton;
    public ImageView thirdImageView;
    public RelativeLayout fourthItem;
    public TextView thirdTitleView;
    public ImageView fourthImageView;
    public TextView fourthTitleView;
    public TextView thirdSizeView;
    public LottieAnimationView lottieView;
    public LottieAnimationView qqLottieView;
    public TextView fourthSizeView;
    public RelativeLayout itemLayout;
    public ImageView finishImageView;
    public TextView completeSizeView;
    public RelativeLayout fifthItem;
    public TextView cleanSizeView;
    public RelativeLayout animLayout;
    public TextView usageView;

    /**
     * Without attributes, titleText and titleIcon stay null and itemType is 0, so labels come from
     * the layout and clicks do nothing. onFinishInflate is called by the layout inflater, so an
     * instance built in code has no child views until that method runs.
     */
    public SmallMainItemCleans(Context context) {
        this(context, null);
    }

    public SmallMainItemCleans(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SmallMainItemCleans(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Values are read by index into the MainItemCleans styleable: 2 is the title text, 0 the
        // title icon and 3 the item type, which defaults to 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, com.cyrelor.word.R.styleable.MainItemCleans, i, 0);
        this.titleText = typedArray.getString(2);
        this.titleIcon = typedArray.getDrawable(0);
        typedArray.getDrawable(1);
        this.itemType = typedArray.getInt(3, 0);
        typedArray.recycle();
        // The whole card is its own click listener, so a tap anywhere on it goes to onClick.
        setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are added here, not in the constructor, so all view fields stay null until this
        // runs. Any setter called earlier throws NullPointerException.
        inflate(getContext(), com.qz.old.phone.bell.R.layout.item_small_cleans, this);
        initViews();
        // An empty or missing title attribute keeps whatever text item_small_cleans gives the
        // title view.
        if (!TextUtils.isEmpty(this.titleText)) {
            this.titleView.setText(this.titleText);
        }
        if (this.titleIcon != null) {
            // setCompoundDrawables draws a drawable within its bounds, so the bounds must be set
            // first. The width comes from the intrinsic width and the height from the minimum
            // height.
            this.titleIcon.setBounds(0, 0, this.titleIcon.getIntrinsicWidth(), this.titleIcon.getMinimumHeight());
            this.titleView.setCompoundDrawables(this.titleIcon, null, null, null);
        }
    }

    /**
     * Rows are looked up first and their children are searched inside each row. Every row repeats
     * the tv_title, junk_size and img_top ids, so a lookup on the whole card would return the
     * first row's child each time.
     */
    public final void initViews() {
        this.titleView = (TextView) findViewById(R.id.title);
        this.totalSizeView = (TextView) findViewById(com.qz.old.phone.bell.R.id.tv_total_size);
        this.itemLayout = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.llt_item);
        this.firstItem = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.item_first);
        this.firstTitleView = (TextView) this.firstItem.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.firstSizeView = (TextView) this.firstItem.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.firstImageView = (ImageView) this.firstItem.findViewById(com.qz.old.phone.bell.R.id.img_top);
        this.secondItem = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.item_second);
        this.secondTitleView = (TextView) this.secondItem.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.secondSizeView = (TextView) this.secondItem.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.secondImageView = (ImageView) this.secondItem.findViewById(com.qz.old.phone.bell.R.id.img_top);
        this.thirdItem = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.item_third);
        this.thirdTitleView = (TextView) this.thirdItem.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.thirdSizeView = (TextView) this.thirdItem.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.thirdImageView = (ImageView) this.thirdItem.findViewById(com.qz.old.phone.bell.R.id.img_top);
        this.fourthItem = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.item_fourth);
        this.fourthTitleView = (TextView) this.fourthItem.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.fourthSizeView = (TextView) this.fourthItem.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.fourthImageView = (ImageView) this.fourthItem.findViewById(com.qz.old.phone.bell.R.id.img_top);
        this.fifthItem = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.item_fifth);
        this.fifthTitleView = (TextView) this.fifthItem.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.fifthSizeView = (TextView) this.fifthItem.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.fifthImageView = (ImageView) this.fifthItem.findViewById(com.qz.old.phone.bell.R.id.img_top);
        this.cleanButton = (TextView) findViewById(com.qz.old.phone.bell.R.id.btn_clean);
        this.completeLayout = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.rlt_complete);
        this.completeSizeView = (TextView) findViewById(com.qz.old.phone.bell.R.id.complete_size_tv);
        this.animLayout = (RelativeLayout) findViewById(com.qz.old.phone.bell.R.id.animt_rlt);
        this.lottieView = (LottieAnimationView) findViewById(com.qz.old.phone.bell.R.id.lott_view);
        this.cleanSizeView = (TextView) findViewById(com.qz.old.phone.bell.R.id.tv_clean_size);
        this.qqLottieView = (LottieAnimationView) findViewById(com.qz.old.phone.bell.R.id.qq_main_lotview);
        this.finishImageView = (ImageView) findViewById(com.qz.old.phone.bell.R.id.img_finish);
        this.usageView = (TextView) findViewById(com.qz.old.phone.bell.R.id.tv_usage);
        // Labels are applied last because they write into the row fields found above; itemType is
        // already set by the constructor.
        initItemTitles();
    }

    /**
     * Types 1 and 4 keep four rows, 2 and 3 keep three, and 6 keeps two and also hides the total
     * size. Any other type, including 0 and 5, changes nothing and keeps the layout's defaults.
     * Rows are hidden with GONE, so they take no space, and the setItemNVisible methods can show
     * them again later.
     */
    public final void initItemTitles() {
        switch (this.itemType) {
            case 1:
                this.fifthItem.setVisibility(GONE);
                this.firstTitleView.setText("\u56fe\u7247");
                this.secondTitleView.setText("\u5c0f\u89c6\u9891");
                this.thirdTitleView.setText("\u8868\u60c5");
                this.fourthTitleView.setText("\u7f13\u5b58\u5783\u573e");
                return;
            case 2:
                this.fourthItem.setVisibility(GONE);
                this.fifthItem.setVisibility(GONE);
                this.firstTitleView.setText("\u7f13\u5b58");
                this.secondTitleView.setText("\u89c6\u9891");
                this.thirdTitleView.setText("\u56fe\u7247");
                return;
            case 3:
                this.fourthItem.setVisibility(GONE);
                this.fifthItem.setVisibility(GONE);
                this.firstTitleView.setText("\u4fdd\u5b58\u7684\u89c6\u9891");
                this.secondTitleView.setText("\u62cd\u6444\u7684\u89c6\u9891");
                this.thirdTitleView.setText("\u7f13\u5b58\u5783\u573e");
                return;
            case 4:
                this.fifthItem.setVisibility(GONE);
                this.firstTitleView.setText("\u56fe\u7247");
                this.secondTitleView.setText("\u5c0f\u89c6\u9891");
                this.thirdTitleView.setText("\u97f3\u9891");
                this.fourthTitleView.setText("\u6587\u4ef6");
                return;
            case 6:
                this.thirdItem.setVisibility(GONE);
                this.fourthItem.setVisibility(GONE);
                this.fifthItem.setVisibility(GONE);
                this.firstTitleView.setText("\u53ef\u538b\u7f29\u89c6\u9891");
                this.secondTitleView.setText("\u5df2\u538b\u7f29\u89c6\u9891");
                // Goes through the public setter, which relies on totalSizeView having been found
                // by initViews just before.
                setTotalVisible(false);
                return;
            default:
                return;
        }
    }

    /**
     * Each boolean visibility setter maps true to VISIBLE and false to GONE, never INVISIBLE, so a
     * hidden part gives up its space in the layout.
     */
    public void setCompltRltVisible(boolean z) {
        if (z) {
            this.completeLayout.setVisibility(VISIBLE);
        } else {
            this.completeLayout.setVisibility(GONE);
        }
    }

    public void setAnimRltVisible(boolean z) {
        if (z) {
            this.animLayout.setVisibility(VISIBLE);
        } else {
            this.animLayout.setVisibility(GONE);
        }
    }

    public void setItem1Visible(boolean z) {
        if (z) {
            this.firstItem.setVisibility(VISIBLE);
        } else {
            this.firstItem.setVisibility(GONE);
        }
    }

    public void setItem2Visible(boolean z) {
        if (z) {
            this.secondItem.setVisibility(VISIBLE);
        } else {
            this.secondItem.setVisibility(GONE);
        }
    }

    public void setItem3Visible(boolean z) {
        if (z) {
            this.thirdItem.setVisibility(VISIBLE);
        } else {
            this.thirdItem.setVisibility(GONE);
        }
    }

    public void setItem4Visible(boolean z) {
        if (z) {
            this.fourthItem.setVisibility(VISIBLE);
        } else {
            this.fourthItem.setVisibility(GONE);
        }
    }

    public void setBtnVisible(boolean z) {
        if (z) {
            this.cleanButton.setVisibility(VISIBLE);
        } else {
            this.cleanButton.setVisibility(GONE);
        }
    }

    /**
     * Shows or hides the rows' container (llt_item) as one unit, independent of each row's own
     * visibility.
     */
    public void setGlobVisible(boolean z) {
        if (z) {
            this.itemLayout.setVisibility(VISIBLE);
        } else {
            this.itemLayout.setVisibility(GONE);
        }
    }

    /**
     * Sets only the completion panel's text; that panel's visibility is controlled separately by
     * setCompltRltVisible.
     */
    public void setComtSize(String str) {
        this.completeSizeView.setText(str);
    }

    /**
     * Sets only the animation panel's size text; setAnimRltVisible controls whether it is shown.
     */
    public void setAnimSize(String str) {
        this.cleanSizeView.setText(str);
    }

    /**
     * Title setters overwrite the labels chosen by initItemTitles but don't make a hidden row
     * visible again.
     */
    public void setItem1Title(String str) {
        this.firstTitleView.setText(str);
    }

    public void setItem2Title(String str) {
        this.secondTitleView.setText(str);
    }

    public void setItem3Title(String str) {
        this.thirdTitleView.setText(str);
    }

    public void setItem4Title(String str) {
        this.fourthTitleView.setText(str);
    }

    public void setItem5Title(String str) {
        this.fifthTitleView.setText(str);
    }

    /**
     * Size text is shown exactly as passed; no formatting or units are added here.
     */
    public void setItem1Size(String str) {
        this.firstSizeView.setText(str);
    }

    public void setItem2Size(String str) {
        this.secondSizeView.setText(str);
    }

    public void setItem3Size(String str) {
        this.thirdSizeView.setText(str);
    }

    public void setItem4Size(String str) {
        this.fourthSizeView.setText(str);
    }

    public void setItem5Size(String str) {
        this.fifthSizeView.setText(str);
    }

    public void setTotalVisible(boolean z) {
        if (z) {
            this.totalSizeView.setVisibility(VISIBLE);
        } else {
            this.totalSizeView.setVisibility(GONE);
        }
    }

    public void setItem5Visible(boolean z) {
        if (z) {
            this.fifthItem.setVisibility(VISIBLE);
        } else {
            this.fifthItem.setVisibility(GONE);
        }
    }

    /**
     * Text and colour can be set while the total is hidden, as it is for type 6, and appear once
     * setTotalVisible(true) is called.
     */
    public void setTotalSize(String str) {
        this.totalSizeView.setText(str);
    }

    public void setTotalColor(int i) {
        this.totalSizeView.setTextColor(i);
    }

    /**
     * Null or empty text is ignored, so the previous usage text stays rather than being cleared.
     */
    public void setTvUsageContent(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.usageView.setText(str);
        }
    }

    /**
     * Takes a View visibility constant directly (VISIBLE, INVISIBLE or GONE) rather than a boolean
     * like the other setters.
     */
    public void setTvUsageVisible(int i) {
        this.usageView.setVisibility(i);
    }

    /**
     * Each image setter hands the string to Glide, which loads it asynchronously and sets the
     * result into that row's image view. A later call for the same view replaces the pending
     * request.
     */
    public void setImg1(String str) {
        Glide.with(getContext()).load(str).into(this.firstImageView);
    }

    public void setImg2(String str) {
        Glide.with(getContext()).load(str).into(this.secondImageView);
    }

    public void setImg3(String str) {
        Glide.with(getContext()).load(str).into(this.thirdImageView);
    }

    public void setImg4(String str) {
        Glide.with(getContext()).load(str).into(this.fourthImageView);
    }

    public void setImg5(String str) {
        Glide.with(getContext()).load(str).into(this.fifthImageView);
    }

    @Override
    public void onClick(View view) {
        // Dispatch depends on itemType only; the clicked view argument is ignored. Type 0 and any
        // unlisted value do nothing. Each case starts its screen first and then logs its event.
        switch (this.itemType) {
            case 1:
                getContext().startActivity(new Intent(getContext(), WeChatCleanActivity.class));
                AnalyticsLogger.onEvent("home_wechat_click");
                return;
            case 2:
                getContext().startActivity(new Intent(getContext(), QQCleanActivity.class));
                AnalyticsLogger.onEvent("home_qq_click");
                return;
            case 3:
                // Only types 3 and 4 set the static NewMainFragment.needRefresh flag, and they set
                // it before the screen is started.
                NewMainFragment.needRefresh = true;
                getContext().startActivity(new Intent(getContext(), ShortVideoCleanAct.class));
                AnalyticsLogger.onEvent("home_video_clear_click");
                return;
            case 4:
                NewMainFragment.needRefresh = true;
                getContext().startActivity(new Intent(getContext(), DeepCleanManagerAct2.class));
                AnalyticsLogger.onEvent("home_depth_click");
                return;
            case 5:
                // Type 5 gets no label setup in initItemTitles, so its card keeps the layout's
                // default rows but still opens a screen here.
                getContext().startActivity(new Intent(getContext(), BigFileActivity.class));
                AnalyticsLogger.onEvent("home_function_file_click");
                return;
            case 6:
                getContext().startActivity(new Intent(getContext(), VideoCompressAct.class));
                AnalyticsLogger.onEvent("home_compression_click");
                return;
            default:
                return;
        }
    }
}
