/*
 * Runs the app's bottom-tab home screen. onCreate resets daily counters in preferences. initViews
 * then fills the static tab title and icon arrays, binds the TabLayout and ViewPager, inflates one
 * custom tab per title and builds the fragments behind a FragmentAdapter, with paired listeners
 * keeping tab and page selection in step. The launch intent and later intents go through
 * handleIntent, while the phone_activity extra or a lock-screen origin jumps to page index 2. The
 * activity subscribes to MessageEvent codes through Scheduler2 and reacts to activity and
 * permission results by request code. A second back press within two seconds either offers a
 * reward dialog or sends the user to the launcher.
 */
package com.cyrelor.word.modules.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ads.sdk.AdLimiter;
import com.ads.sdk.NotificationGate;
import com.ads.sdk.AppInitializer;
import com.ads.sdk.CalendarReminder;
import com.ads.sdk.RedPacketDialog;
import com.ads.sdk.AdConfig;
import com.ads.sdk.PermissionGuide;
import com.ads.sdk.PageNavigator;
import com.ads.sdk.Prefs;
import com.ads.sdk.ToastHelper;
import com.ads.sdk.Logger2;
import com.ads.sdk.GoldDialogHelper;
import com.ads.sdk.TimeFormats;
import com.ads.sdk.ApiResponse;
import com.ads.sdk.ApiCallback;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.ConfigManager;
import com.ads.sdk.AppContext;
import com.ads.sdk.ProcessInfo2;
import com.ads.sdk.ActivityUtil;
import com.ads.sdk.SignDialog;
import com.ads.sdk.SignData;
import com.ads.sdk.TaskStatsHolder;
import com.ads.sdk.MessageEvent;
import com.ads.sdk.Scheduler2;
import com.ads.sdk.AppLaunchMonitor;
import com.ads.sdk.WallpaperHelper;
import com.cyrelor.word.bean.CoinBean;
import com.cyrelor.word.bean.GoldParameterHelper;
import com.cyrelor.word.modules.main.adapter.FragmentAdapter;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.main.fragment.BellFragment;
import com.cyrelor.word.modules.main.fragment.FunctionFragment;
import com.cyrelor.word.modules.main.fragment.MeFragment;
import com.cyrelor.word.modules.mirror.MagnifyActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.storage.ScanDetialJunkActivity;
import com.qq.e.comm.util.StringUtil;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MainActivity extends AbstractBaseActivity {

    /**
     * 权限相关
     */
    public boolean allPermissionsGranted = true;
    /**
     * Set by onRequestPermissionsResult when a refused permission would show no rationale. Nothing
     * here resets it, so once true it stays true for this instance and later results also open
     * settings.
     */
    public boolean permissionDeniedPermanently;
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * TabLayout和ViewPager 页面
     */
    public FragmentAdapter fragmentAdapter;
    /**
     * Filled in setupViewPager in tab order: bell, function, me. Index 2 is the page picked by the
     * phone_activity and lock-screen jumps.
     */
    public List<Fragment> fragments;
    public TabLayout tabLayout = null;
    public ViewPager viewPager = null;

    /**
     * Kept as fields, with the one below, so that onDestroy can detach the same instances
     * setupViewPager attached.
     */
    public ViewPager.OnPageChangeListener tabLayoutPageListener = null;
    public TabLayout.OnTabSelectedListener tabSelectedListener = null;
    /**
     * Reports a bottom_click event keyed by the title of the selected page. It reads the static
     * title array, so page positions must follow the order set in initTabData.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position maps straight into the title array, e.g. with {首页, 高级功能, 我的}, position 1
            // gives 高级功能 and reports features.
            String name = getTabTitles()[position];
            Logger2.logTag("onNewIntent", "" + name);
            if ("首页".equals(name)) {
                AnalyticsLogger.onEvent("bottom_click", Pair.create("home", ""));
            } else if ("高级功能".equals(name)) {
                AnalyticsLogger.onEvent("bottom_click", Pair.create("features", ""));
            } else if ("赚钱".equals(name)) {
                AnalyticsLogger.onEvent("bottom_click", Pair.create("welfare", ""));
                AnalyticsLogger.onEvent("page_show", Pair.create("page_show", "福利页"));
                // Hides this tab's dot and stores today's date under tag_fuli_dot, the key addTabs
                // compares with today before showing the 福利 dot again.
                tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_tab_dot).setVisibility(View.INVISIBLE);
                Prefs.putString("tag_fuli_dot", TimeFormats.format(TimeFormats.DAY_PATTERN));
            } else if ("我的".equals(name)) {
                AnalyticsLogger.onEvent("bottom_click", Pair.create("personal", ""));
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * 福利tab图标
     */
    public ImageView welfareTabImage;
    /**
     * Glide is asked to load this into the tab image only when it is non-empty.
     */
    public String welfareIconUrl = "";

    /**
     * TabLayout 标题和图标数据
     */
    public static String[] tabTitles;
    /**
     * Static, so shared by every instance and rewritten on each initTabData call. Entry i of both
     * arrays describes the same tab, and addTabs reads an icon for every title, so the lengths
     * must match.
     */
    public static int[] tabIcons;


    /**
     * 记录上一次返回的时间
     */
    public long lastBackPressTime = 0;
    /**
     * Set true at the end of onCreate and false in onDestroy, so it tracks whether an instance
     * exists rather than whether it is visible.
     */
    public static boolean isInForeground = false;
    /**
     * Day captured at creation, which onResume compares with today to rebuild the activity after
     * midnight.
     */
    public String lastDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        lastDate = TimeFormats.today();
        AnalyticsLogger.onEvent("page_show", Pair.create("start_page_show", "冷启动"));
        AppLaunchMonitor.Companion.logLaunchProgress(this, "MainActivity onCreate start");
        Logger2.log("==splash== -------》MainActivity onCreate");
        // Registers the @Subscribe method onMessageEvent; onDestroy unregisters it.
        Scheduler2.getInstance().register(this);

        // This local shadows the field of the same name and holds the persisted day. If TodayDate
        // is empty or not today, the ad-watch count goes to 0, the lucky-rotate flag to false and
        // today is stored, so the reset happens once per day.
        String lastDate = Prefs.getString("TodayDate");
        if (!StringUtil.isEmpty(lastDate) && TimeFormats.isToday(lastDate)) {
        } else {
            Prefs.putInt("WatchAdTimes", 0);
            Prefs.putString("TodayDate", TimeFormats.today());
            Prefs.putBoolean("TASK_REWARD_LUCKY_ROTATE", false);
        }

        initViews();

        Scheduler2.getInstance().postSticky(new MessageEvent<>(80030));
        Logger2.log("initApp7");
        isInForeground = true;
        AppLaunchMonitor.Companion.logLaunchProgress(this, "MainActivity onCreate end");
        AppInitializer.init(getApplicationContext());
    }

    /**
     * Order matters: the static arrays must be filled before addTabs and setupViewPager read them,
     * and the views bound before tabs are added. handleIntent runs last because it may select a
     * tab or page.
     */
    public final void initViews() {

        initTabData();

        bindViews();

        if (ProcessInfo2.ProcessChecker.isMainProcess(this)) {
            prepareEnvironment(this);
        }


        addTabs(tabTitles, tabIcons);

        setupViewPager();

        handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLaunchMonitor.Companion.logLaunchProgress(this, "MainActivity onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("==splash== -------》MainActivity onRemuse");
        AppLaunchMonitor.Companion.logLaunchEnd(this, "MainActivity onResume");
        // When the day has changed since creation, the activity is recreated so onCreate's daily
        // reset runs again in a fresh instance.
        if (!TextUtils.equals(lastDate, TimeFormats.today())) {
            lastDate = TimeFormats.today();
            recreate();
            if (fragmentAdapter != null) {
                fragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * A press more than 2000 ms after the recorded time only shows the toast and records the new
     * time; a closer press continues. E.g. presses at 10000 and 11500 ms: the gap is 1500, so
     * showCashWindowOrExit runs. The first press always toasts, since the field starts at 0.
     */
    public void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            showCashWindowOrExit();
        }
    }

    /**
     * 显示现金红包或直接退出
     */
    public final void showCashWindowOrExit() {
        // Goes straight to the launcher when ads are disabled, task 10005 has no config or that
        // task is already completed, and again when AdLimiter refuses slot 1. Only if all checks
        // pass is the red packet shown and the window_show event logged.
        SignData config = ConfigManager.getTask("10005");
        if (!AdConfig.isEnabled() || config == null || TaskStatsHolder.TaskStats.isTaskCompleted(config.getKey())) {
            goToHomeScreen();
            return;
        }

        if (!AdLimiter.canShow(1)) {
            goToHomeScreen();
            return;
        }

        RedPacketDialog.showRedPacket(this, new RedPacketDialog.RedPacketListener() {
            @Override
            public void onOpen() {
                // Opening leaves for the reward page with 1 instead of going to the launcher; only
                // closing leads to goToHomeScreen.
                PageNavigator.openRewardPage(MainActivity.this, 1);
            }

            @Override
            public void onClose() {
                goToHomeScreen();
            }
        });
        AnalyticsLogger.onEvent("window_show", Pair.create("physical_cash_window", "退出现金红包前弹窗"));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger2.logTag("onNewIntent1", "onNewIntent");
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        boolean phone_activity = intent.getBooleanExtra("phone_activity", false);
        boolean lockActivity = false;
        String from = "";
        // The "from" extra is read from the new intent. The new intent is only
        // stored by setIntent further down.
        if (intent.getExtras() != null && intent.getExtras().containsKey("from")) {
            from = intent.getExtras().getString("from");
            if (!TextUtils.isEmpty(from) && "lock_screen_activity".equals(from)) {
                lockActivity = true;
            }
        }
        // Same rule as in setupViewPager: either flag selects page index 2.
        if (phone_activity || lockActivity) {
            viewPager.setCurrentItem(2);
        }
        // A language intent is started again and this instance finishes, so that intent is neither
        // stored with setIntent nor passed to handleIntent, and the MainType check below is
        // skipped.
        boolean isLanguage = intent.getBooleanExtra("language", false);
        if (isLanguage) {
            startActivity(intent);
            finish();
            return;
        } else {
            this.setIntent(intent);
            handleIntent(intent);
        }


        // MainType is a one-shot tab index left in preferences: it is selected, then cleared to 0.
        // Because 0 means none, index 0 cannot be requested this way.
        if (Prefs.getIntOrDefault("MainType", 0) != 0) {
            int position = Prefs.getIntOrDefault("MainType", 0);
            tabLayout.getTabAt(position).select();
            Prefs.putInt("MainType", 0);
        }
    }


    /**
     * Static accessor used by the page listener; it returns null until initTabData has run once.
     */
    public static String[] getTabTitles() {
        return tabTitles;
    }

    public final void bindViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    /**
     * ActivityUtil.interceptExit can cancel the exit. Otherwise a home-category intent in a new
     * task brings the launcher forward while this activity stays alive.
     */
    public final void goToHomeScreen() {
        if (ActivityUtil.interceptExit(this)) {
            return;
        }

        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }

    /**
     * Three entries, matching the three fragments setupViewPager adds, in the same order.
     */
    public void initTabData() {
        tabTitles = new String[]{"首页", "高级功能", "我的"};
        tabIcons = new int[]{R.drawable.main_tab_home, R.drawable.main_tab_function, R.drawable.main_tab_mine};
    }

    /**
     * Returns early when ads are disabled or a gold dialog is already showing. Otherwise it
     * requests task 10003 and shows a gold dialog built from the returned coin, the task id and
     * 100, and a failed request does nothing. onActivityResult calls this for request 4098.
     */
    public final void showGoldDialog() {
        Logger2.log(new Object[]{"showGoldDialog 1"});
        if (!AdConfig.isEnabled()) {
            Logger2.log(new Object[]{"showGoldDialog 2"});
            return;
        }
        if (GoldDialogHelper.isShowing()) {
            Logger2.log(new Object[]{"showGoldDialog 3"});
            return;
        }

        ConfigManager.request("10003", new ApiCallback() {
            @Override
            public void onSuccess(@NotNull ApiResponse response) {
                CoinBean coinBean = new CoinBean(response.getData());
                GoldParameterHelper goldParameterHelper = new GoldParameterHelper(coinBean.getCoin(), "10003", 100);
                GoldDialogHelper.show(MainActivity.this, goldParameterHelper, new GoldDialogHelper.OnGoldDialogListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {

            }
        });

    }

    public final void setupViewPager() {
        // Capacity is taken from tabTitles, so initTabData must have run first.
        fragments = new ArrayList<>(tabTitles.length);


        // Held in the bellFragment field as well as in the list.
        bellFragment = new BellFragment();
        fragments.add(bellFragment);

        fragments.add(new FunctionFragment());
        fragments.add(new MeFragment());

        fragmentAdapter = new FragmentAdapter(this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        // The two adapters link both ways: swiping a page moves the tab indicator, and tapping a
        // tab moves the pager. With three fragments the offscreen limit set below is 2, so all
        // pages stay created.
        tabLayoutPageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        //ViewPager页面切换时同步TabLayout选中状态
        viewPager.addOnPageChangeListener(tabLayoutPageListener);
        //页面切换时上报底部点击统计
        viewPager.addOnPageChangeListener(pageChangeListener);
        //设置加载ViewPager的缓存个数
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Checks the launch intent; onNewIntent repeats the same check for later intents.
        boolean extra = getIntent().getBooleanExtra("phone_activity", false);
        boolean lockActivity = false;
        String from = "";
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from")) {
            from = getIntent().getExtras().getString("from");
            if (!TextUtils.isEmpty(from) && "lock_screen_activity".equals(from)) {
                lockActivity = true;
            }
        }

        if (extra || lockActivity) {
            viewPager.setCurrentItem(2);
        }

    }


    @Override
    public void onDestroy() {
        Logger2.log("==splash== -------》MainActivity onDestory");
        isInForeground = false;
        // The cleanup sits in a try so that any exception, for example from unregistering a
        // receiver, is printed and super.onDestroy still runs.
        try {
            if (Scheduler2.getInstance().isRegistered(this)){
                Scheduler2.getInstance().unregister(this);
            }
            if (tabLayout != null) {
                viewPager.removeOnPageChangeListener(tabLayoutPageListener);
                viewPager.removeOnPageChangeListener(pageChangeListener);
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            isInForeground = false;
            if (resultReceiver != null) {
                this.unregisterReceiver(resultReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public BroadcastReceiver resultReceiver;

    /**
     * Held in a field so the listener callbacks can dismiss the dialog they belong to.
     */
    public SignDialog popupDialog;
    public BellFragment bellFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(new Object[]{"首页结果回调 onActivityResult resultCode = " + resultCode});
        // 4097 passes whether the wallpaper result was RESULT_OK. 4098, the code handleIntent uses
        // to open MagnifyActivity, shows the gold dialog on any result code. 4099 posts 80032 only
        // while NotificationGate reports showing.
        if (requestCode == 4097) {
            Logger2.log(new Object[]{"发起壁纸结果回调 onActivityResult resultCode = " + resultCode});
            WallpaperHelper.INSTANCE.onWallpaperResult(getApplicationContext(), resultCode == RESULT_OK);
        } else if (requestCode == 4098) {
            showGoldDialog();
        } else if (requestCode == 4099) {
            if (NotificationGate.getInstance().isShowing(this)) {
                Scheduler2.getInstance().post(new MessageEvent(80032));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are scanned in order: a grant sets the flag true, and a refused fine-location
        // request is skipped. The first other refusal sets the flag false, records a permanent
        // denial when no rationale would be shown, and stops the scan. E.g. [storage granted,
        // location denied] ends true, while [storage denied, camera granted] ends false because
        // the loop stops at the refusal.
        if (requestCode == 9562) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = true;
                } else {
                    if (!permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        allPermissionsGranted = false;
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (!showRequestPermission) {
                            permissionDeniedPermanently = true;
                        }
                        break;
                    }

                }
            }
            // A permanent denial opens the settings page with 1000, and it also suppresses the
            // failure toast below.
            if (permissionDeniedPermanently) {
                PermissionGuide.openSettings(this, 1000);
            }
            if (allPermissionsGranted) {
                Scheduler2.getInstance().post(new MessageEvent(80015));
            } else {
                if (!permissionDeniedPermanently) {
                    ToastHelper.show("授权失败");
                }
            }
        } else if (requestCode == 0) {
            // Code 0 is what showSignDialog passes through requestCalendarPermission. Only a
            // granted WRITE_CALENDAR adds today's 19:00 to 20:00 reminder.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_CALENDAR)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        CalendarReminder.addEvent(AppContext.get(), "老人手机铃声签到提醒",
                                "每日签到领领金币，天天参与赚零花", getTodayMillisAtHour(19), getTodayMillisAtHour(20), 0);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // 80023 switches the pager to page 2; 80027 moves the whole task to the back without
        // finishing it.
        if (message.getType() == 80023) {
            selectPage(2);
        } else if (message.getType() == 80027) {
            moveTaskToBack(true);
        }
    }

    /**
     * 显示签到弹窗
     */
    public void showSignDialog() {
        // The double action dismisses the dialog and opens the sign page with 2, and cancel logs
        // and dismisses it. Toggling the reminder requests calendar access with code 0 whatever
        // the checked value, so the event is added now or later in onRequestPermissionsResult.
        popupDialog = new SignDialog(this, new SignDialog.SignListener() {
            @Override
            public void onDoubleClick() {
                popupDialog.dismiss();
                PageNavigator.openSignPage(MainActivity.this, 2);
            }

            @Override
            public void onCancel() {
                AnalyticsLogger.logEvent("qdtcgb_clicked");
                popupDialog.dismiss();
            }

            @Override
            public void onReminderChanged(boolean checked) {
                requestCalendarPermission(0);
                AnalyticsLogger.logEvent("qdtxrlan_clicked");
            }
        });
        popupDialog.show();
    }

    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Inflates one custom view per title and sets its text and icon from the same index; only
     * index 0 is added as selected. 福利 and 狗狗庄园 show a dot unless today's date is stored under
     * their key, and 剪羊毛 keeps its image view in welfareTabImage for the remote icon.
     */
    public final void addTabs(String[] titles, int[] ids) {
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            TabLayout.Tab tab = tabLayout.newTab();
            View actionViewTab = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            tab.setCustomView(actionViewTab);
            TextView textView = actionViewTab.findViewById(R.id.tv_des);
            textView.setText(titles[i]);
            ImageView ivTop = actionViewTab.findViewById(R.id.iv_top);
            TextView dotView = (TextView) actionViewTab.findViewById(R.id.tv_tab_dot);
            //福利维护
            if ("福利".equals(title) && !TimeFormats.format(TimeFormats.DAY_PATTERN).equals(Prefs.getString("tag_fuli_dot"))) {
                dotView.setVisibility(View.VISIBLE);
            }

            if ("狗狗庄园".equals(title) && !TimeFormats.format(TimeFormats.DAY_PATTERN).equals(Prefs.getString("tag_datizhuanqian_dot"))) {
                dotView.setVisibility(View.VISIBLE);
            }
            if ("剪羊毛".equals(title)) {
                welfareTabImage = ivTop;
                if (welfareTabImage != null && !TextUtils.isEmpty(welfareIconUrl)) {
                    Glide.with(this).load(welfareIconUrl).apply(new RequestOptions()).into(welfareTabImage);
                }
            }
            // Runs for every tab, after any Glide request above, setting the local drawable.
            ivTop.setImageResource(ids[i]);
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
    }

    /**
     * Returns today at hour:00:00.000 in the default time zone; adding 0 days keeps the current
     * date. E.g. 19 and 20 give the bounds of the one-hour reminder.
     */
    public final Long getTodayMillisAtHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final void handleIntent(Intent intent) {
        // Dispatches on the NotificationBar extra first: act_fuli selects page 0, lock_main opens
        // MagnifyActivity for request 4098, and home only logs. Only when none of these match are
        // the action and boolean extras read, and there floatBall and jumpActive are checked
        // separately, so both can apply.
        String type = intent.getStringExtra("NotificationBar");
        Logger2.log(new Object[]{"首页处理intent type = " + type});

        if ("act_fuli".equals(type)) {
            viewPager.setCurrentItem(0);
        } else if ("lock_main".equals(type)) {
            startActivityForResult(new Intent(this, MagnifyActivity.class).putExtra("from", "home"), 4098);
        } else if ("home".equals(type)) {
            AnalyticsLogger.onEvent("real_active", null, null, null);
            AnalyticsLogger.logEvent("LongNoticeHomeCli");
        } else {
            int extra = intent.getIntExtra("action", 0);
            if (extra == 4097) {
                startActivity(new Intent(this, ScanDetialJunkActivity.class));
            } else { //呼气球添加点击上报
                if (intent.getBooleanExtra("floatBall", false)) {
                    AnalyticsLogger.onEvent("real_active", null, null, null);
                    startActivity(new Intent(this, NewBoostActivity.class));
                }
                if (intent.getBooleanExtra("jumpActive", false)){
                    // Selecting the tab moves the pager through the listener attached in
                    // setupViewPager, which initViews runs before handleIntent.
                    tabLayout.getTabAt(2).select();
                }

            }
        }

    }

    /**
     * 判断权限集合
     * permissions 权限数组
     *
     * @return true-表示权限均已开启，false-表示缺少权限
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * If either calendar permission is missing, both are requested with the caller's code. If both
     * are held, the reminder is added at once.
     */
    public void requestCalendarPermission(int requestCode) {
        boolean hasCalendarPermission = hasPermissions(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
        if (!hasCalendarPermission) {
            String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR};
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            CalendarReminder.addEvent(AppContext.get(), "老人手机铃声签到提醒",
                    "每日签到领领金币，天天参与赚零花", getTodayMillisAtHour(19), getTodayMillisAtHour(20), 0);
        }
    }

    /**
     * initViews calls this only when ProcessInfo2 reports the main process.
     */
    public static void prepareEnvironment(Context context) {
    }
}
