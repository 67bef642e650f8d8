/*
 * Shows the results of a scan of the chat app's stored files and lets the user delete the cache
 * part of them. A CheckTaskRunner scans and calls onReport with a type code. Each report adds to
 * the running totals, stores that type's size and items in a WechatCleanBean, and redraws that
 * category's module. After six reports the bean is shared through NewMainFragment.wechatBean. A
 * one-tap delete passes the cache FileItems built by buildCacheItems to runCheckTasks, and
 * onReportBatch then plays the cleaning animation, whose end leads to showResultPage. The flag
 * field decides whether onResume reloads the page from the bean.
 */
package com.cyrelor.word.modules.main.wechatclean.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.ConfirmDialog;
import com.ads.sdk.ScanCallback;
import com.ads.sdk.CheckTaskRunner;
import com.ads.sdk.FileSizer;
import com.ads.sdk.ItemStats;
import com.ads.sdk.Prefs;
import com.ads.sdk.CacheEntry;
import com.ads.sdk.Logger2;
import com.ads.sdk.FloatingBubbles;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.ScreenUtils;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.FileItem;
import com.ads.sdk.ActivityUtil;
import com.ads.sdk.PathUtils;
import com.ads.sdk.MessageEvent;
import com.cyrelor.word.bean.WechatCleanBean;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.cyrelor.word.modules.main.view.CacheItemView;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.cyrelor.word.view.TransitionModuleItem;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

public class WeChatCleanActivity extends AbstractBaseActivity implements ScanCallback, TransitionModuleItem.CleanListener {
    /**
     * buildCacheItems fills this list with the cache entries, all marked selected, and both delete
     * actions hand it to the runner. It is cleared only when the cache size is positive, so a
     * zero-size cache report leaves the previous entries in place.
     */
    public ArrayList<FileItem> mselcetChatlist = new ArrayList<>();
    public LinearLayout mCleaning;
    public CheckTaskRunner mScanner;

    public ImageView mCleanBg;
    public ImageView mCleanBgOne;
    public ImageView mCleanBgTwo;
    public ImageView mCleanMarkOne;
    public ImageView mCleanMarkTwo;
    public LinearLayout mFinishCleanLl;
    public TextView mFinishTv, mCompleteTv;
    public TextView mTrashNumberTv;
    public TextView mTrashUnitTv;
    public TextView mDescriptionTv;
    public TextView mTvBack;
    public FrameLayout mRootFl;
    public RelativeLayout mLlRootLl;
    public RelativeLayout mRllTop;
    public ScrollView mItemScrollView;
    public RelativeLayout mainGroup;
    public RelativeLayout mAdViewGroup;
    public TextView mtvOneTapDel;
    public WechatCleanBean wechatCleanBean;
    /**
     * totalSize includes every reported type, cache (type 32) among them. handTotalSize leaves the
     * cache out. For example, pictures of 3 MB and a cache of 2 MB give totalSize 5 MB and
     * handTotalSize 3 MB.
     */
    public long totalSize;
    /**
     * Copied from the bean by refreshCacheModule. onReportBatch subtracts it from the shared bean,
     * and showResultPage sends it to the result page as the freed size.
     */
    public long cacheSize;
    public long handTotalSize = 0;
    /**
     * While true, the next onResume redraws the page from the bean. initData clears it when a new
     * scan starts, each category click sets it, and both delete actions clear it.
     */
    public boolean flag = true;
    /**
     * Counts onReport calls, including calls with codes the switch ignores. Six calls mark the
     * scan as finished, matching the six codes 1, 2, 4, 8, 16 and 32.
     */
    public int refresh = 0;
    public TranslateAnimation finishAnim;
    public TranslateAnimation loadingAnim;
    public CacheItemView cacheItemView;
    /**
     * Toggled by the cache select icon and mirrored in the enabled state of the delete button.
     */
    public boolean selectAll = false;

    public TransitionModuleItem picModule;
    public TransitionModuleItem videoModule;
    public TransitionModuleItem emojiModule;
    public TransitionModuleItem fileModule;
    public TransitionModuleItem voiceModule;

    public LottieAnimationView wechatAnim;
    /**
     * These static counters are shared by every instance of the activity. Each module refresh
     * passes the bean's current items and size to them.
     */
    public static ItemStats picStats = new ItemStats();
    public static ItemStats emojiStats = new ItemStats();
    public static ItemStats fileStats = new ItemStats();
    public static ItemStats audioStats = new ItemStats();
    public static ItemStats videoStats = new ItemStats();
    /**
     * Static handler that delays showResultPage after finishAnim ends; it is shared across
     * instances.
     */
    public static Handler mHandler = new Handler();

    /**
     * The order matters: initView must run first, because initData and initListener use the views
     * it looks up, and the delayed scan in initData uses loadingAnim from initAnimations.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_clean);
        initView();
        initAnimations();
        initData();
        initListener();
        Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity");
        AnalyticsLogger.logBundleEvent("page_show", Pair.create("wechat", "微信扫描结果页"));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * With a reused bean, the first resume draws the whole page at once. For a fresh scan flag is
     * already false, so the page is filled report by report in onReport instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (flag) {
            refreshPage();
            flag = false;
            AnalyticsLogger.logEvent("wechat_scan_finish_page_show");
        }
    }

    private void initData() {
        mScanner = new CheckTaskRunner(this);
        // With MainActivity in the foreground, the bean an earlier scan left in NewMainFragment is
        // reused and all items start selected. Otherwise (or before any scan) a fresh bean is filled
        // by a new scan.
        if (MainActivity.isInForeground && NewMainFragment.wechatBean != null) {
            selectAll = true;
            mtvOneTapDel.setEnabled(true);
            wechatCleanBean = NewMainFragment.wechatBean;
        } else {
            selectAll = false;
            // Clearing the flag stops the first onResume from drawing the still empty bean.
            flag = false;
            mtvOneTapDel.setEnabled(false);
            wechatCleanBean = new WechatCleanBean();
            // The scan starts 2000 ms after creation, together with the loading indicator.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchLoadingView.setVisibility(View.VISIBLE);
                    mSearchLoadingView.startAnimation(loadingAnim);//开始动画
                    mScanner.scanAll(WeChatCleanActivity.this);//开始扫描数据
                }
            }, 2000);
        }
    }

    public final void initView() {
        mLlRootLl = (RelativeLayout) findViewById(R.id.ll_root_ll);
        mItemScrollView = (ScrollView) findViewById(R.id.item_scroll);
        mainGroup = (RelativeLayout) findViewById(R.id.viewGroup);
        mAdViewGroup = (RelativeLayout) findViewById(R.id.adView);
        cacheItemView = (CacheItemView) findViewById(R.id.cache_item_view);
        picModule = (TransitionModuleItem) findViewById(R.id.wechat_module_pic);
        videoModule = (TransitionModuleItem) findViewById(R.id.wechat_module_video);
        emojiModule = (TransitionModuleItem) findViewById(R.id.wechat_module_emoji);
        fileModule = (TransitionModuleItem) findViewById(R.id.wechat_module_file);
        voiceModule = (TransitionModuleItem) findViewById(R.id.wechat_module_voice);
        wechatAnim = (LottieAnimationView) findViewById(R.id.wechat_animat);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mRootFl = (FrameLayout) findViewById(R.id.fl_root);
        mCleaning = (LinearLayout) findViewById(R.id.ll_cleaning);
        mRllTop = (RelativeLayout) findViewById(R.id.rl_top);
        mFinishCleanLl = (LinearLayout) findViewById(R.id.ll_finish_clean);
        mFinishTv = (TextView) findViewById(R.id.tv_finish);
        mCompleteTv = (TextView) findViewById(R.id.tv_complete);
        mTrashNumberTv = (TextView) findViewById(R.id.cv_trash_number);
        mTrashUnitTv = (TextView) findViewById(R.id.tv_trash_unit);
        mDescriptionTv = (TextView) findViewById(R.id.tv_description);
        mSearchLoadingView = (ImageView) findViewById(R.id.iv_search_loading);

        mCleanBg = (ImageView) findViewById(R.id.iv_wechat_clean_bg);
        mCleanBgOne = (ImageView) findViewById(R.id.iv_wechat_clean_bg_1);
        mCleanBgTwo = (ImageView) findViewById(R.id.iv_wechat_clean_bg_2);
        mCleanMarkOne = (ImageView) findViewById(R.id.iv_wechat_clean_mark_1);
        mCleanMarkTwo = (ImageView) findViewById(R.id.iv_wechat_clean_mark_2);
        mtvOneTapDel = (TextView) findViewById(R.id.tv_one_tap_del);
        // Delete stays disabled until a cache report or a reused bean enables it.
        mtvOneTapDel.setEnabled(false);
    }

    public final void initAnimations() {
        // Slides the finish panel up from 35 dp below its place to its place over 500 ms.
        // fillAfter keeps it there after the animation ends.
        finishAnim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, ScreenUtils.dp2pxf(35.0F), Animation.ABSOLUTE, 0);
        finishAnim.setFillAfter(true);
        finishAnim.setDuration(500);
        finishAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide ends, the page waits 2000 ms before opening the result screen.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showResultPage();
                    }
                }, 2000);
            }
        });

        loadingAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.anim_search_loading);
        loadingAnim.setAnimationListener(new Animation.AnimationListener() {

            // The loading indicator hides itself when its animation ends. onReport also
            // hides it once the scan is complete.
            @Override
            public void onAnimationEnd(Animation animation) {
                mSearchLoadingView.clearAnimation();
                mSearchLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });
    }

    public final void initListener() {
        // The cache view's own delete action and the button below do the same thing: clear flag so
        // onResume won't redraw, then clean every FileItem in mselcetChatlist.
        cacheItemView.setClickInterface(new CacheItemView.ClickInterface() {
            @Override
            public void oneTapDel() {
                AnalyticsLogger.logEvent("wechat_scan_finish_one_clear_click");
                WeChatCleanActivity.this.flag = false;
                mScanner.runCheckTasks(mselcetChatlist);//开始清理
                Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_to_allclean");
            }
        });

        cacheItemView.setOnIvSelectClickListener(new CacheItemView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                // Flipping selectAll drives both the cache checkmark and whether one-tap delete
                // can be pressed.
                selectAll = !selectAll;
                cacheItemView.setCacheSelect(selectAll);
                mtvOneTapDel.setEnabled(selectAll);
            }
        });

        mtvOneTapDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logBundleEvent("page_click_btn",Pair.create("features_return_result_page_bnt_click", "wechat_scan_result_one_clear"));
                WeChatCleanActivity.this.flag = false;
                mScanner.runCheckTasks(mselcetChatlist);//开始清理
                Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_to_allclean");
            }
        });


        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("wechat_scan_return_click");
                WeChatCleanActivity.this.onBackPressed();
            }
        });
        mCompleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        formatSize(0L);
    }

    /**
     * The full totals are reloaded from the bean before the modules are redrawn. The running sums
     * from onReport are replaced, not added to.
     */
    public final void refreshPage() {
        if (wechatCleanBean == null) return;
        totalSize = wechatCleanBean.getTotalSize();
        handTotalSize = wechatCleanBean.getHandTotalSize();
        // The cache module runs first, so cacheSize and the selection list match the bean before
        // the other modules and the total are drawn.
        refreshCacheModule();
        refreshPicModule();
        refreshAudioModule();
        refreshFileModule();
        refreshEmojiModule();
        refreshVideoModule();
        mTrashNumberTv.setText(FileSizer.format(totalSize));
    }

    /**
     * Loading indicator shown during the scan and hidden by its animation end or by the sixth
     * report.
     */
    public ImageView mSearchLoadingView;


    /**
     * Each category click sets flag so the page redraws from the bean on return, then opens
     * CleanChatActivity with the same code onReport uses for that type: 1 pictures, 2 voice, 4
     * video, 16 emoji, 8 files.
     */
    @Override
    public void onPhotoClick() {
        flag = true;
        Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_to_photo");
        CleanChatActivity.launch(this, 1);
        AnalyticsLogger.logEvent("wechat_scan_finish_picture_click");
    }

    @Override
    public void onVoiceClick() {
        flag = true;
        Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_to_file");
        CleanChatActivity.launch(this, 2);
        AnalyticsLogger.logEvent("wechat_scan_finish_voice_click");
    }

    @Override
    public void onVideoClick() {
        flag = true;
        Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_to_video");
        CleanChatActivity.launch(this, 4);
        AnalyticsLogger.logEvent("wechat_scan_finish_video_click");
    }

    @Override
    public void onEmojiClick() {
        flag = true;
        Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_to_expression");
        CleanChatActivity.launch(this, 16);
        AnalyticsLogger.logEvent("wechat_scan_finish_expression_click");
    }

    @Override
    public void onFileClick() {
        flag = true;
        Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_to_file");
        CleanChatActivity.launch(this, 8);
        AnalyticsLogger.logEvent("wechat_scan_finish_file_click");
    }


    /**
     * Reports that arrive after the activity is destroyed are dropped. Each data type's size and
     * items overwrite the bean's earlier values for that type, while the two totals accumulate.
     */
    @Override
    public void onReport(int dataType, long size, List<CacheEntry> items) {
        if (ActivityUtil.isDestroyed(this)) {
            return;
        }
        refresh += 1;
        switch (dataType) {
            case 1:
                handTotalSize += size;
                totalSize += size;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                wechatCleanBean.setPicSize(size);
                wechatCleanBean.setPicItems(items);
                refreshPicModule();
                mTrashNumberTv.setText(FileSizer.format(totalSize));
                break;
            case 4:
                handTotalSize += size;
                totalSize += size;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                wechatCleanBean.setVideoSize(size);
                wechatCleanBean.setVideoItems(items);
                refreshVideoModule();
                mTrashNumberTv.setText(FileSizer.format(totalSize));
                break;
            case 2:
                handTotalSize += size;
                totalSize += size;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                wechatCleanBean.setAudioSize(size);
                wechatCleanBean.setAudioItems(items);
                refreshAudioModule();
                mTrashNumberTv.setText(FileSizer.format(totalSize));
                break;
            case 8:
                handTotalSize += size;
                totalSize += size;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                wechatCleanBean.setFileSize(size);
                wechatCleanBean.setFileItems(items);
                refreshFileModule();
                mTrashNumberTv.setText(FileSizer.format(totalSize));
                break;
            case 16:
                handTotalSize += size;
                totalSize += size;
                wechatCleanBean.setHandTotalSize(handTotalSize);
                wechatCleanBean.setTotalSize(totalSize);
                wechatCleanBean.setEmojiSize(size);
                wechatCleanBean.setEmojiItems(items);
                refreshEmojiModule();
                mTrashNumberTv.setText(FileSizer.format(totalSize));
                break;
            // The cache adds only to totalSize, so handTotalSize stays the sum of the five
            // hand-cleanable types.
            case 32:
                totalSize += size;
                selectAll = true;
                wechatCleanBean.setCacheSize(size);
                wechatCleanBean.setCacheItems(items);
                wechatCleanBean.setTotalSize(totalSize);
                refreshCacheModule();
                mTrashNumberTv.setText(FileSizer.format(totalSize));
                break;
            default:
                break;
        }
        // Because refresh keeps counting, any report after the sixth runs this block again and
        // shares the bean again.
        if (refresh >= 6) {
            NewMainFragment.wechatBean = wechatCleanBean;
            mSearchLoadingView.clearAnimation();
            mSearchLoadingView.setVisibility(View.GONE);
            Logger2.log("MM_WECHAT_FILE","/app/WeChatCleanActivity: wx_clean_ready");
            AnalyticsLogger.logEvent("wechat_scan_finished_page_show");
        }
        // When the finished scan found nothing at all, a directory path is stored under
        // "wx_catalog".
        if (refresh >= 6 && totalSize == 0) {
            Prefs.putString("wx_catalog", "Android/data/com.tencent.mm");
        }
    }

    /**
     * Runs after the cache deletion. With MainActivity in the foreground it adds the freed
     * cacheSize to cleanedTotal and lowers the shared bean's own totals. Otherwise the shared
     * totals are this bean's totals minus cacheSize. For example, a total of 10 MB with a 4 MB
     * cache becomes 6 MB, and the cache becomes 0.
     */
    @Override
    public void onReportBatch(List<FileItem> result) {
        if (MainActivity.isInForeground) {
            NewMainFragment.cleanedTotal += this.cacheSize;
            if (wechatCleanBean != null && NewMainFragment.wechatBean != null) {
                NewMainFragment.wechatBean.setTotalSize(NewMainFragment.wechatBean.getTotalSize() - this.cacheSize);
                NewMainFragment.wechatBean.setCacheSize(NewMainFragment.wechatBean.getCacheSize() - this.cacheSize);
            }
        } else {
            if (wechatCleanBean != null && NewMainFragment.wechatBean != null) {
                NewMainFragment.wechatBean.setTotalSize(wechatCleanBean.getTotalSize() - this.cacheSize);
                NewMainFragment.wechatBean.setCacheSize(wechatCleanBean.getCacheSize() - this.cacheSize);
            }
        }

        // A height of -1 is MATCH_PARENT, so the root frame grows to hold the cleaning animation
        // and bubbles. The cast needs the frame's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRootFl.getLayoutParams();
        lp.height = -1;
        mRootFl.setLayoutParams(lp);
        mItemScrollView.setVisibility(View.GONE);
        mLlRootLl.setVisibility(View.GONE);
        findViewById(R.id.clean_wx_rlt).setVisibility(View.VISIBLE);
        wechatAnim.playAnimation();
        wechatAnim.resumeAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_breath_3);//呼吸灯
        mCleanMarkOne.startAnimation(animation);
        FloatingBubbles.floatBubbles(mRootFl);//气泡动画
        // The end of finishAnim schedules showResultPage.
        mFinishCleanLl.startAnimation(finishAnim);
    }


    /**
     * The result intent reads cacheSize before refreshPage reloads it, so the result page shows
     * the size that was just cleaned. The list views are restored behind the new activity.
     */
    public final void showResultPage() {
        Scheduler2.getInstance().post(new MessageEvent<>(80003));
        Prefs.putLong("wechat_time", System.currentTimeMillis());
        Intent intent = new Intent(this, NewResultActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("title", "微信专清");
        intent.putExtra("typeData", getSizeText(cacheSize));
        startActivity(intent);
        mItemScrollView.setVisibility(View.VISIBLE);
        mLlRootLl.setVisibility(View.VISIBLE);
        findViewById(R.id.clean_wx_rlt).setVisibility(View.GONE);
        refreshPage();
    }


    /**
     * Any positive cache size re-enables delete and reselects the cache, even if the user had
     * deselected it. A zero size hides and disables the button.
     */
    public final void refreshCacheModule() {
        cacheSize = wechatCleanBean.getCacheSize();
        buildCacheItems(cacheSize, wechatCleanBean.getCacheItems());
        if (cacheSize > 0) {
            cacheItemView.setVisibility(View.VISIBLE);
            mtvOneTapDel.setVisibility(View.VISIBLE);
            mtvOneTapDel.setEnabled(true);
            cacheItemView.setCacheSelect(true);
        } else {
            cacheItemView.setVisibility(View.GONE);
            mtvOneTapDel.setVisibility(View.GONE);
            mtvOneTapDel.setEnabled(false);
        }
        cacheItemView.setTotalSize(getSizeText(cacheSize));
    }

    /**
     * Passes the bean's picture items and compact size text to the module and registers this
     * activity for its clicks. The module is hidden unless the size is above zero.
     */
    public final void refreshPicModule() {
        picStats.addItems(wechatCleanBean.getPicItems());
        picStats.addSize(wechatCleanBean.getPicSize());
        picModule.setListData(wechatCleanBean.getPicItems());
        picModule.setSoftCacheSize(FileSizer.formatCompact(wechatCleanBean.getPicSize()));
        picModule.setCleanListener(this);
        if (wechatCleanBean.getPicSize() > 0) {
            picModule.setVisibility(View.VISIBLE);
        } else {
            picModule.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the refreshPicModule pattern for video, reported as type 4.
     */
    public final void refreshVideoModule() {
        videoStats.addItems(wechatCleanBean.getVideoItems());
        videoStats.addSize(wechatCleanBean.getVideoSize());
        videoModule.setListData(wechatCleanBean.getVideoItems());
        videoModule.setSoftCacheSize(FileSizer.formatCompact(wechatCleanBean.getVideoSize()));
        videoModule.setCleanListener(this);
        if (wechatCleanBean.getVideoSize() > 0) {
            videoModule.setVisibility(View.VISIBLE);
        } else {
            videoModule.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the refreshPicModule pattern for emoji, reported as type 16.
     */
    public final void refreshEmojiModule() {
        emojiStats.addItems(wechatCleanBean.getEmojiItems());
        emojiStats.addSize(wechatCleanBean.getEmojiSize());
        emojiModule.setListData(wechatCleanBean.getEmojiItems());
        emojiModule.setSoftCacheSize(FileSizer.formatCompact(wechatCleanBean.getEmojiSize()));
        emojiModule.setCleanListener(this);
        if (wechatCleanBean.getEmojiSize() > 0) {
            emojiModule.setVisibility(View.VISIBLE);
        } else {
            emojiModule.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the refreshPicModule pattern for voice data, type 2, shown in voiceModule.
     */
    public final void refreshAudioModule() {
        audioStats.addItems(wechatCleanBean.getAudioItems());
        audioStats.addSize(wechatCleanBean.getAudioSize());
        voiceModule.setListData(wechatCleanBean.getAudioItems());
        voiceModule.setSoftCacheSize(FileSizer.formatCompact(wechatCleanBean.getAudioSize()));
        voiceModule.setCleanListener(this);
        if (wechatCleanBean.getAudioSize() > 0) {
            voiceModule.setVisibility(View.VISIBLE);
        } else {
            voiceModule.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the refreshPicModule pattern for files, type 8.
     */
    public final void refreshFileModule() {
        fileStats.addItems(wechatCleanBean.getFileItems());
        fileStats.addSize(wechatCleanBean.getFileSize());
        fileModule.setListData(wechatCleanBean.getFileItems());
        fileModule.setSoftCacheSize(FileSizer.formatCompact(wechatCleanBean.getFileSize()));
        fileModule.setCleanListener(this);
        if (wechatCleanBean.getFileSize() > 0) {
            fileModule.setVisibility(View.VISIBLE);
        } else {
            fileModule.setVisibility(View.GONE);
        }
    }

    /**
     * Works on the field cacheSize, not on its parameter. A negative field is reset to 0 before
     * FileSizer.formatParts splits it into parts.
     */
    public final String[] formatSize(long cacheSize) {
        if (this.cacheSize < 0) {
            this.cacheSize = 0;
        }
        return FileSizer.formatParts(this.cacheSize);
    }

    /**
     * Opens MainActivity only when it is not already in the foreground, then closes this page in
     * both cases.
     */
    public final void exitToMain() {
        if (!MainActivity.isInForeground) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * With nothing found, back leaves at once. Otherwise a dialog shows the remaining size in red.
     * One of its callbacks is empty and keeps the page open, and the other calls exitToMain.
     */
    @Override
    public void onBackPressed() {
        AnalyticsLogger.logBundleEvent("page_click_btn",Pair.create("features_return_result_page_bnt_click", "wechat_scan_return"));
        if (totalSize == 0) {
            exitToMain();
        } else {
            ConfirmDialog.show(WeChatCleanActivity.this, R.drawable.ic_junk_back_icon, ("还有<font color=#E42D15>" + FileSizer.format(totalSize) + "</font>"
                    + "文件未处理，是否继续处理，释放本地空间？"), () -> {}, () -> exitToMain());
        }
    }

    /**
     * For a positive size, the list is rebuilt from the cache entries. Ids start at 10, so three
     * entries get 10, 11 and 12, each selected and with an icon chosen from its path. Null or
     * empty items leave the list empty, and a size of 0 or less leaves it untouched.
     */
    public final void buildCacheItems(long cacheSize, List<CacheEntry> items) {
        if (cacheSize > 0) {
            mselcetChatlist.clear();
            if (items == null || items.isEmpty()) {
                return;
            } else {
                for (int i = 0; i < items.size(); i++) {
                    FileItem item = new FileItem(i + 10, 1, PathUtils.getIconRes(items.get(i).getPath()));
                    item.setPath(items.get(i).getPath());
                    item.setName(items.get(i).getName());
                    item.setSelected(true);
                    mselcetChatlist.add(item);
                }
            }
        }
    }

    /**
     * Joins the number and unit parts, so {"12", "MB"} gives "12MB". Any exception from formatting
     * or indexing falls back to "0MB".
     */
    public final String getSizeText(long size) {
        try {
            String[] parts = FileSizer.formatParts(size);
            return parts[0] + parts[1];
        } catch (Exception e) {
            return "0MB";
        }
    }
}
