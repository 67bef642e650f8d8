/*
 * Custom RelativeLayout for a home-screen card that reads a title, an icon and a clean type from
 * XML attributes, inflates its child layout once inflation finishes, and then relabels or hides up
 * to five detail rows according to that type. The clean type is read once in the constructor and
 * drives both the row setup in updateItemsByType and the screen opened by onClick, so the two
 * switches must stay in step. Callers fill in row sizes, titles, images and visibility, plus the
 * total, completion and animation panels, through the public setters, which work only after
 * onFinishInflate has looked the child views up.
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
import com.ads.sdk.ClickGuard;
import com.cyrelor.word.modules.bigfile.BigFileActivity;
import com.cyrelor.word.modules.main.deepclean.DeepCleanManagerAct2;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.cyrelor.word.modules.main.wechatclean.qq.QQCleanActivity;
import com.cyrelor.word.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.cyrelor.word.modules.shortvideo.ShortVideoCleanAct;
import com.cyrelor.word.modules.videocompress.VideoCompressAct;

public class MainItemCleans extends RelativeLayout implements View.OnClickListener {

    /**
     * Containers of the five detail rows and of the completion panel; hiding a row uses GONE, so
     * the rows below it move up to fill the space.
     */
    public RelativeLayout itemFirstLayout;
    public RelativeLayout itemSecondLayout;
    public RelativeLayout itemThirdLayout;
    public RelativeLayout itemFourthLayout;
    public RelativeLayout itemFifthLayout;
    public RelativeLayout completeLayout;

    /**
     * Title and size labels found inside each row; all of these fields stay null until initViews
     * runs.
     */
    public TextView itemFirstTitle;
    public TextView itemFirstSize;
    public TextView itemSecondTitle;
    public TextView itemSecondSize;
    public TextView itemThirdTitle;
    public TextView itemThirdSize;
    public TextView itemFourthTitle;
    public TextView itemFourthSize;
    public TextView itemFifthTitle;
    public TextView itemFifthSize;

    /**
     * Per-row images, filled asynchronously by the setImg methods.
     */
    public ImageView itemFirstImage;
    public ImageView itemSecondImage;
    public ImageView itemThirdImage;
    public ImageView itemFourthImage;
    public ImageView itemFifthImage;

    public TextView cleanButton;
    public TextView completeSizeText;

    public TextView cleanSizeText;
    public TextView usageText;
    public TextView titleText;
    public TextView totalSizeText;

    /**
     * Containers toggled by setGlobVisible and setAnimRltVisible, and the animation view inside
     * the animation panel.
     */
    public RelativeLayout globalLayout;
    public RelativeLayout animRltLayout;
    public LottieAnimationView animView;

    /**
     * Values taken from XML attributes; cleanType defaults to 0, which matches no case in either
     * switch, so such a card keeps all five rows and ignores clicks.
     */
    public String itemTitle;
    public Drawable icon;
    public int cleanType;

    public MainItemCleans(Context context) {
        this(context,null);
    }

    public MainItemCleans(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styleable attributes by index (0 icon, 2 title, 3 clean type) and makes the whole
     * card its own click target, so a tap anywhere on it reaches onClick.
     */
    public MainItemCleans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolving through the theme lets the attributes come from the XML tag, the default style
        // attribute or the theme.
        TypedArray localTypedArray = context.getTheme().obtainStyledAttributes(attrs, com.cyrelor.word.R.styleable.MainItemCleans, defStyleAttr, 0);
        this.itemTitle = localTypedArray.getString(2);
        this.icon = localTypedArray.getDrawable(0);
        localTypedArray.getDrawable(1);
        this.cleanType = localTypedArray.getInt(3, 0);
        // The TypedArray must be recycled once its values are copied into fields; none of them are
        // read from it afterwards.
        localTypedArray.recycle();
        this.setOnClickListener(this);
    }

    /**
     * The child layout is inflated here instead of in the constructor, so the view lookups and the
     * XML title and icon are applied only after the card itself has been inflated.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflation must come first: initViews looks every child up by id and would otherwise
        // store nulls.
        RelativeLayout.inflate(this.getContext(), com.qz.old.phone.bell.R.layout.item_main_cleans, this);
        this.initViews();
        // An empty or missing title attribute keeps whatever text the inflated layout already has.
        if (!TextUtils.isEmpty(this.itemTitle)) {
            this.titleText.setText(this.itemTitle);
        }
        if (this.icon != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // from the icon's own size before it is placed left of the title.
            this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getMinimumHeight());
            this.titleText.setCompoundDrawables(this.icon, null, null, null);
        }

    }

    /**
     * Every row reuses the same child ids (tv_title, junk_size, img_top), so each lookup is scoped
     * to its row container rather than to the whole card; a global search would return the first
     * row's views for all five rows.
     */
    public final void initViews() {
        this.titleText = this.findViewById(R.id.title);
        this.totalSizeText = this.findViewById(com.qz.old.phone.bell.R.id.tv_total_size);

        this.globalLayout = this.findViewById(com.qz.old.phone.bell.R.id.llt_item);
        this.itemFirstLayout = this.findViewById(com.qz.old.phone.bell.R.id.item_first);
        this.itemFirstTitle = this.itemFirstLayout.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.itemFirstSize = this.itemFirstLayout.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.itemFirstImage = this.itemFirstLayout.findViewById(com.qz.old.phone.bell.R.id.img_top);

        this.itemSecondLayout = this.findViewById(com.qz.old.phone.bell.R.id.item_second);
        this.itemSecondTitle = this.itemSecondLayout.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.itemSecondSize = this.itemSecondLayout.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.itemSecondImage = this.itemSecondLayout.findViewById(com.qz.old.phone.bell.R.id.img_top);

        this.itemThirdLayout = this.findViewById(com.qz.old.phone.bell.R.id.item_third);
        this.itemThirdTitle = this.itemThirdLayout.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.itemThirdSize = this.itemThirdLayout.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.itemThirdImage = this.itemThirdLayout.findViewById(com.qz.old.phone.bell.R.id.img_top);

        this.itemFourthLayout = this.findViewById(com.qz.old.phone.bell.R.id.item_fourth);
        this.itemFourthTitle = this.itemFourthLayout.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.itemFourthSize = this.itemFourthLayout.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.itemFourthImage = this.itemFourthLayout.findViewById(com.qz.old.phone.bell.R.id.img_top);

        this.itemFifthLayout = this.findViewById(com.qz.old.phone.bell.R.id.item_fifth);
        this.itemFifthTitle = this.itemFifthLayout.findViewById(com.qz.old.phone.bell.R.id.tv_title);
        this.itemFifthSize = this.itemFifthLayout.findViewById(com.qz.old.phone.bell.R.id.junk_size);
        this.itemFifthImage = this.itemFifthLayout.findViewById(com.qz.old.phone.bell.R.id.img_top);

        this.cleanButton = this.findViewById(com.qz.old.phone.bell.R.id.btn_clean);
        this.completeLayout = this.findViewById(com.qz.old.phone.bell.R.id.rlt_complete);
        this.completeSizeText = this.findViewById(com.qz.old.phone.bell.R.id.complete_size_tv);

        this.animRltLayout = this.findViewById(com.qz.old.phone.bell.R.id.animt_rlt);
        this.animView = this.findViewById(com.qz.old.phone.bell.R.id.lott_view);
        this.cleanSizeText = this.findViewById(com.qz.old.phone.bell.R.id.tv_clean_size);
        this.usageText = this.findViewById(com.qz.old.phone.bell.R.id.tv_usage);
        // Runs last because it writes to the row views found above.
        this.updateItemsByType();
    }

    /**
     * Sets row labels and hides unused rows for the card type: types 1 and 2 share a four-row
     * layout, type 3 keeps three rows, type 4 keeps four rows with different labels, type 5 leaves
     * the inflated layout untouched, and type 6 keeps two rows, renames the button and hides the
     * total. For example cleanType 3 hides rows four and five and labels rows one to three.
     */
    public final void updateItemsByType() {
        switch (this.cleanType) {
            case 1:
            case 2:
                this.itemFifthLayout.setVisibility(View.GONE);
                this.itemFirstTitle.setText("图片");
                this.itemSecondTitle.setText("小视频");
                this.itemThirdTitle.setText("表情");
                this.itemFourthTitle.setText("缓存垃圾");
                break;
            case 3:
                this.itemFourthLayout.setVisibility(View.GONE);
                this.itemFifthLayout.setVisibility(View.GONE);
                this.itemFirstTitle.setText("保存的视频");
                this.itemSecondTitle.setText("拍摄的视频");
                this.itemThirdTitle.setText("缓存垃圾");
                break;
            case 4:
                this.itemFifthLayout.setVisibility(View.GONE);
                this.itemFirstTitle.setText("图片");
                this.itemSecondTitle.setText("小视频");
                this.itemThirdTitle.setText("音频");
                this.itemFourthTitle.setText("文件");
                break;
            case 5:
                break;
            case 6:
                this.itemThirdLayout.setVisibility(View.GONE);
                this.itemFourthLayout.setVisibility(View.GONE);
                this.itemFifthLayout.setVisibility(View.GONE);
                this.itemFirstTitle.setText("可压缩视频");
                this.itemSecondTitle.setText("已压缩视频");
                this.cleanButton.setText("查看并压缩");
                // Type 6 is the only case that changes anything outside the rows.
                this.setTotalVisible(false);
            default:
        }
    }

    /**
     * The per-row title, size and visibility setters below write straight to the fields from
     * initViews and need it to have run first.
     */
    public void setItem1Title(String title) {
        this.itemFirstTitle.setText(title);
    }

    public void setItem1Size(String size) {
        this.itemFirstSize.setText(size);
    }

    public void setItem1Visible(boolean visible) {
        if (visible) {
            this.itemFirstLayout.setVisibility(View.VISIBLE);
        } else {
            this.itemFirstLayout.setVisibility(View.GONE);
        }
    }

    public void setItem2Title(String title) {
        this.itemSecondTitle.setText(title);
    }

    public void setItem2Size(String size) {
        this.itemSecondSize.setText(size);
    }

    public void setItem2Visible(boolean visible) {
        if (visible) {
            this.itemSecondLayout.setVisibility(View.VISIBLE);
        } else {
            this.itemSecondLayout.setVisibility(View.GONE);
        }
    }

    public void setItem3Title(String title) {
        this.itemThirdTitle.setText(title);
    }

    public void setItem3Size(String size) {
        this.itemThirdSize.setText(size);
    }

    public void setItem3Visible(boolean visible) {
        if (visible) {
            this.itemThirdLayout.setVisibility(View.VISIBLE);
        } else {
            this.itemThirdLayout.setVisibility(View.GONE);
        }
    }

    public void setItem4Title(String title) {
        this.itemFourthTitle.setText(title);
    }

    public void setItem4Size(String size) {
        this.itemFourthSize.setText(size);
    }

    public void setItem4Visible(boolean visible) {
        if (visible) {
            this.itemFourthLayout.setVisibility(View.VISIBLE);
        } else {
            this.itemFourthLayout.setVisibility(View.GONE);
        }
    }

    public void setItem5Title(String title) {
        this.itemFifthTitle.setText(title);
    }

    public void setItem5Size(String size) {
        this.itemFifthSize.setText(size);
    }

    public void setItem5Visible(boolean visible) {
        if (visible) {
            this.itemFifthLayout.setVisibility(View.VISIBLE);
        } else {
            this.itemFifthLayout.setVisibility(View.GONE);
        }
    }

    public void setGlobVisible(boolean visible) {
        if (visible) {
            this.globalLayout.setVisibility(View.VISIBLE);
        } else {
            this.globalLayout.setVisibility(View.GONE);
        }
    }

    public void setCompltRltVisible(boolean visible) {
        if (visible) {
            this.completeLayout.setVisibility(View.VISIBLE);
        } else {
            this.completeLayout.setVisibility(View.GONE);
        }
    }

    public void setAnimRltVisible(boolean visible) {
        if (visible) {
            this.animRltLayout.setVisibility(View.VISIBLE);
        } else {
            this.animRltLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant directly (VISIBLE, INVISIBLE or GONE), unlike the boolean
     * setters, which only choose between VISIBLE and GONE.
     */
    public void setTvUsageVisible(int visible) {
        this.usageText.setVisibility(visible);
    }

    public void setBtnVisible(boolean visible) {
        if (visible) {
            this.cleanButton.setVisibility(View.VISIBLE);
        } else {
            this.cleanButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty content leaves the previous usage text in place rather than clearing it.
     */
    public void setTvUsageContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.usageText.setText(content);
        }
    }

    /**
     * Does nothing if the layout has no tv_total_size view.
     */
    public void setTotalSize(String size) {
        if (this.totalSizeText != null) {
            this.totalSizeText.setText(size);
        }
    }

    public void setTotalColor(int color) {
        if (this.totalSizeText != null) {
            this.totalSizeText.setTextColor(color);
        }
    }

    public void setTotalVisible(boolean visible) {
        if (visible) {
            this.totalSizeText.setVisibility(View.VISIBLE);
        } else {
            this.totalSizeText.setVisibility(View.GONE);
        }
    }

    /**
     * Text shown in the animation panel.
     */
    public void setAnimSize(String agnSize) {
        this.cleanSizeText.setText(agnSize);
    }

    /**
     * Text shown in the completion panel.
     */
    public void setComtSize(String comtSize) {
        this.completeSizeText.setText(comtSize);
    }

    /**
     * Glide loads the URL in the background and sets the result on the row image, with the request
     * tied to this view's context.
     */
    public void setImg1(String url) {
        Glide.with(this.getContext()).load(url).into(this.itemFirstImage);
    }

    public void setImg2(String url) {
        Glide.with(this.getContext()).load(url).into(this.itemSecondImage);
    }

    public void setImg3(String url) {
        Glide.with(this.getContext()).load(url).into(this.itemThirdImage);
    }

    public void setImg4(String url) {
        Glide.with(this.getContext()).load(url).into(this.itemFourthImage);
    }

    public void setImg5(String url) {
        Glide.with(this.getContext()).load(url).into(this.itemFifthImage);
    }

    /**
     * Ignores taps that ClickGuard rejects, then opens the screen for the card type and logs a
     * matching analytics event; types 3 and 4 also set the static NewMainFragment flag before the
     * activity starts.
     */
    @Override
    public void onClick(View view) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        Intent intent;
        switch (this.cleanType) {
            case 1:
                intent = new Intent(this.getContext(), WeChatCleanActivity.class);
                this.getContext().startActivity(intent);
                AnalyticsLogger.logEvent("home_wechat_click");
                break;
            case 2:
                intent = new Intent(this.getContext(), QQCleanActivity.class);
                this.getContext().startActivity(intent);
                AnalyticsLogger.logEvent("home_qq_click");
                break;
            case 3:
                // Static flag set before the activity launch so it already holds when the next
                // screen opens.
                NewMainFragment.jumpedToCleanPage = true;
                intent = new Intent(this.getContext(), ShortVideoCleanAct.class);
                this.getContext().startActivity(intent);
                AnalyticsLogger.logEvent("home_video_clear_click");
                break;
            case 4:
                NewMainFragment.jumpedToCleanPage = true;
                intent = new Intent(this.getContext(), DeepCleanManagerAct2.class);
                this.getContext().startActivity(intent);
                AnalyticsLogger.logEvent("home_depth_click");
                break;
            case 5:
                intent = new Intent(this.getContext(), BigFileActivity.class);
                this.getContext().startActivity(intent);
                AnalyticsLogger.logEvent("home_function_file_click");
                break;
            case 6:
                intent = new Intent(this.getContext(), VideoCompressAct.class);
                this.getContext().startActivity(intent);
                AnalyticsLogger.logEvent("home_compression_click");
                break;
            default:
        }
    }
}
