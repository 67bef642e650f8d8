package com.cyrelor.word.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Switch;
import android.widget.TextView;

import com.ads.sdk.ApiCallback;
import com.ads.sdk.ApiResponse;
import com.ads.sdk.ConfigManager;
import com.ads.sdk.GoldDialogHelper;
import com.ads.sdk.NetEarnSdk;
import com.ads.sdk.Prefs;
import com.ads.sdk.SdkRegistry;
import com.ads.sdk.TaskManager;
import com.ads.sdk.TimeFormats;
import com.cyrelor.coin.R;
import com.cyrelor.word.modules.mirror.MagnifyActivity;
import com.mobiui.coin.wallet.WalletActivity;

import example.coins.CoinServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The coin jobs from the app's start: the tasks come from the coin server (CoinServer, pointed at
 * by "coin.api"), then the exit red packet, the gold coin after the magnifier, and the sign-in
 * dialog with its calendar reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinTasksTest {

    private static CoinServer server;

    @BeforeClass
    public static void startCoinServer() throws Exception {
        server = CoinServer.start();
        System.setProperty(NetEarnSdk.HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopCoinServer() {
        System.clearProperty(NetEarnSdk.HOST_PROPERTY);
        server.stop();
    }

    /** The app's start: MyApp asked the coin server for the tasks; then the main screen. */
    private static MainActivity start(Intent intent) throws InterruptedException {
        for (int i = 0; i < 500 && ConfigManager.getTask("10005") == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("the coin server's tasks", ConfigManager.getTask("10005"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static Dialog backTwice(MainActivity activity) {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.lastBackPressTime = 0;
        activity.onBackPressed();
        activity.onBackPressed();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && latest != null && latest.isShowing() ? latest : null;
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() + " " + next.getStringExtra("page") : "home";
    }

    @Test
    public void theExitRedPacketShowsWithTask10005AndIsSkippedOnceCompleted() throws Exception {
        MainActivity activity = start(home());

        Dialog packet = backTwice(activity);
        assertNotNull("red packet", packet);
        packet.findViewById(R.id.lottie_layer2).performClick();
        assertFalse(packet.isShowing());
        assertEquals(WalletActivity.class.getName() + " reward", started(activity));

        packet = backTwice(activity);
        packet.findViewById(R.id.img_close).performClick();
        assertEquals("home", started(activity));

        // the reward page claims the task; the next exit goes straight home
        ConfigManager.request("10005", new Answer());
        int balance = TaskManager.Instance.getMoneyBalance().balance;
        assertTrue(balance >= 50);
        // a finished task's claim fails and pays nothing
        final int[] refused = new int[1];
        ConfigManager.request("10005", new ApiCallback() {
            @Override
            public void onSuccess(@NotNull ApiResponse response) {
                throw new AssertionError("paid again");
            }

            @Override
            public void onFailure(int code, @NotNull String msg) {
                refused[0] = code;
            }
        });
        assertEquals(601, refused[0]);
        assertEquals(balance, TaskManager.Instance.getMoneyBalance().balance);
        assertNull(backTwice(activity));
        assertEquals("home", started(activity));
    }

    @Test
    public void theRedPacketIsOfferedThreeTimesADay() throws Exception {
        MainActivity activity = start(home());
        for (int i = 0; i < 3; i++) {
            backTwice(activity).findViewById(R.id.img_close).performClick();
            assertEquals("home", started(activity));
        }
        assertNull(backTwice(activity));
        assertEquals("home", started(activity));
    }

    @Test
    public void theMagnifierReturnBringsTheGoldCoinAndTheBalanceFollows() throws Exception {
        MainActivity activity = start(home().putExtra("NotificationBar", "lock_main"));
        Intent magnifier = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MagnifyActivity.class.getName(), magnifier.getComponent().getClassName());

        shadowOf(activity).receiveResult(magnifier, Activity.RESULT_OK, null);
        assertTrue(GoldDialogHelper.isShowing());
        int coins = TaskManager.Instance.getMoneyBalance().balance;
        assertTrue(String.valueOf(coins), coins >= 20 && coins <= 60);
        assertEquals("恭喜获得" + coins + "金币", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TextView money = activity.fragments.get(2).getView().findViewById(com.qz.old.phone.bell.R.id.tv_money);
        assertEquals(String.format(java.util.Locale.US, "%.2f", coins / 100f), money.getText().toString());

        // one dialog at a time; once it is closed a task the service does not hold brings none
        shadowOf(activity).receiveResult(magnifier, Activity.RESULT_OK, null);
        assertEquals(coins, TaskManager.Instance.getMoneyBalance().balance);
        GoldDialogHelper.dialog.dismiss();
        SdkRegistry.getInstance().getTaskMap().remove("10003");
        shadowOf(activity).receiveResult(magnifier, Activity.RESULT_OK, null);
        assertFalse(GoldDialogHelper.isShowing());
        assertEquals(coins, TaskManager.Instance.getMoneyBalance().balance);
    }

    @Test
    public void theSignInDialogShowsTheWeekAndSetsTheCalendarReminder() throws Exception {
        Calendars calendar = Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
        MainActivity activity = start(home());
        activity.showSignDialog();
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign.isShowing());
        assertEquals("恭喜你已连续签到1天", ((TextView) sign.findViewById(R.id.sign_day)).getText().toString());
        // the first day pays the coin server's sign_money[0] = 10 hundredths
        assertEquals("+0.1元", ((TextView) sign.findViewById(R.id.coin_today)).getText().toString());

        // without the calendar permissions the switch asks for them; granted, the reminder is set
        ((Switch) sign.findViewById(R.id.radioButton1)).setChecked(true);
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new int[]{0, 0});
        assertEquals(2, calendar.inserted.size());
        ContentValues event = calendar.inserted.get(0);
        assertEquals("老人手机铃声签到提醒", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(activity.getTodayMillisAtHour(19), event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(Integer.valueOf(CalendarContract.Reminders.METHOD_ALERT), calendar.inserted.get(1).getAsInteger(CalendarContract.Reminders.METHOD));

        sign.findViewById(R.id.sure).performClick();
        assertFalse(sign.isShowing());
        assertEquals(WalletActivity.class.getName() + " sign", started(activity));
    }

    @Test
    public void theSixthDayOfAStreakShowsSixDaysOnItsFirstDialogAndItsLaterOnes() throws Exception {
        Prefs.putInt("sign_days", 5);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Prefs.putString("sign_last_day", new SimpleDateFormat(TimeFormats.DAY_PATTERN, Locale.getDefault()).format(yesterday.getTime()));
        MainActivity activity = start(home());
        for (int i = 0; i < 2; i++) {
            activity.showSignDialog();
            Dialog sign = ShadowDialog.getLatestDialog();
            assertEquals("恭喜你已连续签到6天", ((TextView) sign.findViewById(R.id.sign_day)).getText().toString());
            // sign_money[5] = 30 hundredths
            assertEquals("+0.3元", ((TextView) sign.findViewById(R.id.coin_today)).getText().toString());
            sign.dismiss();
        }
    }

    static class Answer implements ApiCallback {
        @Override
        public void onSuccess(@NotNull ApiResponse response) {
        }

        @Override
        public void onFailure(int code, @NotNull String msg) {
            throw new AssertionError(msg);
        }
    }

    /** The device's calendar: one calendar, and the rows the app inserts. */
    public static class Calendars extends ContentProvider {
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{1L});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
