/*
 * Shows four tabs of deep-clean content, each a fragment in a ViewPager linked to an XTabLayout.
 * start maps a MediaType2 to a page index passed as an int extra. onCreate reads that index, finds
 * the views, wires the toolbar and pager, and opens on that page. Page views are reported to
 * AnalyticsLogger for the starting page and for each later page change.
 */
package com.cyrelor.word.modules.main.deepclean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.ads.sdk.AdConfig;
import com.ads.sdk.AdManager;
import com.ads.sdk.AnalyticsLogger;
import com.cyrelor.word.modules.main.adapter.FragmentAdapter;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

public class DeepCleanDetailAct extends AbstractBaseActivity {
    public XTabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;
    /**
     * Index of the page to open, 0 to 3, read from the launching intent.
     */
    public int startPage = 0;

    /**
     * Titles in page order. They must line up with the fragments added in setupViewPager and with
     * the indices start assigns.
     */
    public String[] tabTitles = new String[]{
            "图片",
            "视频",
            "音频",
            "文件"};

    public List<Fragment> fragments = new ArrayList<>();

    public static String EXTRA_LABEL = "label";

    /**
     * PHOTO, VIDEO, AUDIO and FILE map to pages 0 to 3, the same order as the tabs.
     */
    public static void start(Context cxt, MediaType2 lable) {

        Intent intent = new Intent(cxt, DeepCleanDetailAct.class);

        switch (lable) {
            case PHOTO:
                intent.putExtra(EXTRA_LABEL, 0);
                break;
            case VIDEO:
                intent.putExtra(EXTRA_LABEL, 1);
                break;
            case AUDIO:
                intent.putExtra(EXTRA_LABEL, 2);
                break;
            case FILE:
                intent.putExtra(EXTRA_LABEL, 3);
                break;
            default:
                break;
        }
        cxt.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_clean_detail);

        Intent intent = getIntent();
        // A missing extra opens the first page.
        startPage = intent.getIntExtra(EXTRA_LABEL, 0);


        // initViews must run first, because the two setup steps after it use the fields it fills.
        initViews();
        setupToolbar();
        setupViewPager();


        String posId = ((AdConfig.AdConfigItem) null).posId;
        AdManager.loadAd(posId);
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar_report);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.view_pager);
    }

    public final void setupViewPager() {
        // Pages 0 and 1 both use DeepCleanImageFrag, and pages 2 and 3 both use DeepCleanFileFrag.
        // Within each pair the pages differ only by the boolean argument.
        fragments.add(DeepCleanImageFrag.newInstance(false));
        fragments.add(DeepCleanImageFrag.newInstance(true));
        fragments.add(DeepCleanFileFrag.newInstance(false));
        fragments.add(DeepCleanFileFrag.newInstance(true));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // false switches pages without a scroll animation.
        viewPager.setCurrentItem(startPage, false);

        // The starting page is logged here because the page change listener is added only below,
        // so it does not see this setCurrentItem. Page 2 sends no event.
        switch (startPage) {
            case 0:
                AnalyticsLogger.onEvent("depth_detail_image_page_show");
                break;
            case 1:
                AnalyticsLogger.onEvent("depth_detail_video_page_show");
                break;
            case 2:
                break;
            case 3:
                AnalyticsLogger.onEvent("depth_detail_file_page_show");
                break;
            default:
                break;
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same page-to-event mapping as for the starting page above, so a change to one
                // must be made in both.
                switch (position) {
                    case 0:
                        AnalyticsLogger.onEvent("depth_detail_image_page_show");
                        break;
                    case 1:
                        AnalyticsLogger.onEvent("depth_detail_video_page_show");
                        break;
                    case 2:
                        break;
                    case 3:
                        AnalyticsLogger.onEvent("depth_detail_file_page_show");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void setupToolbar() {
        // Skipped when the layout has no view with this id. Otherwise the toolbar's navigation
        // button closes the screen.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Declaration order matches the page indices that start assigns.
     */
    public enum MediaType2 {
        PHOTO,
        VIDEO,
        AUDIO,
        FILE
    }
}
