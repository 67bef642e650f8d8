package com.cyrelor.word.modules.main.viruskiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.AdInfoBean;
import com.ads.sdk.AdStatus;
import com.ads.sdk.WhiteListDao;
import com.qz.old.phone.bell.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * One app's threat detail adds it to the ignore list (the VirusWhite table of antivirus.db); the
 * settings lead to the list, which removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class VirusIgnoreListTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static AdInfoBean scanInfo(String pkg, String appName, String md5) {
        AdInfoBean info = new AdInfoBean();
        info.label = pkg;
        info.name = appName;
        info.appName = appName;
        info.path = md5;
        info.expireTime = 1700000000000L;
        info.status = new AdStatus();
        info.status.subtitle = "Trojan.Test";
        info.status.description = "窃取隐私";
        return info;
    }

    private VirusDetailAct openDetail(AdInfoBean info) {
        Intent intent = new Intent(app, VirusDetailAct.class).putExtra("scanInfo", info);
        return Robolectric.buildActivity(VirusDetailAct.class, intent).setup().get();
    }

    private int rows() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getFilesDir(), "antivirus.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM VirusWhite", null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    private void addThroughDetail(AdInfoBean info) {
        VirusDetailAct detail = openDetail(info);
        detail.findViewById(R.id.tv_add_to_white).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailAddsToTheIgnoreListAndTheListRemovesIt() {
        AdInfoBean info = scanInfo("com.example.game", "Game", "md5-game");
        VirusDetailAct detail = openDetail(info);
        assertEquals("Game", ((TextView) detail.findViewById(R.id.tv_virus_app_name)).getText().toString());
        assertEquals("Trojan.Test", ((TextView) detail.findViewById(R.id.tv_virus_name)).getText().toString());
        detail.finish();

        addThroughDetail(info);
        assertEquals(1, rows());

        VirusSettingAct settings = Robolectric.buildActivity(VirusSettingAct.class).setup().get();
        settings.findViewById(R.id.ll_to_virus_white).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(VirusWhiteAct.class.getName(), next.getComponent().getClassName());

        VirusWhiteAct list = Robolectric.buildActivity(VirusWhiteAct.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_virus_white);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("com.example.game", ((TextView) row.findViewById(R.id.tv_white_package)).getText().toString());
        row.findViewById(R.id.tv_white_remove).performClick();
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rl_virus_white_has_data).getVisibility());
    }

    @Test
    public void anAppIsListedOnceAndRemoveAllEmptiesTheList() {
        addThroughDetail(scanInfo("com.example.game", "Game", "md5-game"));
        addThroughDetail(scanInfo("com.example.game", "Game", "md5-game"));
        addThroughDetail(scanInfo("com.example.notes", "Notes", "md5-notes"));
        assertEquals(2, rows());

        VirusWhiteAct list = Robolectric.buildActivity(VirusWhiteAct.class).setup().get();
        list.findViewById(R.id.tv_one_tap_remove).performClick();
        assertEquals(0, rows());
        assertEquals(0, WhiteListDao.queryAll(list.database).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void detailWithoutAScanResultCloses() {
        VirusDetailAct detail = Robolectric.buildActivity(VirusDetailAct.class).setup().get();
        assertTrue(detail.isFinishing());
    }
}
