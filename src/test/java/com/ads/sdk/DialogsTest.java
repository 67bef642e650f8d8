package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrelor.word.modules.main.deepclean.dialog.BottomOperationDialog;
import com.qz.old.phone.bell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs of the UI helpers: the bottom operation sheet built by BottomDialogBuilder, and the
 * update dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DialogsTest {

    static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void bottomDialogShowsItsItemsAndAClickReachesItsListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<BottomItem> items = new ArrayList<>();
        items.add(new BottomItem("删除"));
        items.add(new BottomItem("取消"));
        final List<String> clicked = new ArrayList<>();
        BottomOperationDialog dialog = new BottomDialogBuilder()
                .setDescription("删除后无法恢复")
                .setShowDesDivider(true)
                .setTopCorners(new float[]{12, 12})
                .setItems(items)
                .build();
        dialog.setOnItemClickListener((position, item) -> clicked.add(position + ":" + item.text));
        dialog.show(activity.getSupportFragmentManager(), "bottom");
        shadowOf(Looper.getMainLooper()).idle();

        List<TextView> texts = new ArrayList<>();
        collectTexts(dialog.getView(), texts);
        assertEquals(3, texts.size());
        assertEquals("删除后无法恢复", texts.get(0).getText().toString());
        assertEquals("删除", texts.get(1).getText().toString());

        texts.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0:删除]", clicked.toString());
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void updateDialogShowsTheNewVersionTextAndItsButtonStartsTheUpdate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        UpdateDialog dialog = new UpdateDialog(activity, true);
        dialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onUpdate() {
                calls.add("update");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.new_version_dialog), dialog.descriptionView.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_cancel).getVisibility());

        dialog.progressButton.performClick();
        dialog.updateProgress(40);
        assertEquals("[update]", calls.toString());
        assertEquals("下载中40%", dialog.progressButton.getText().toString());
    }
}
