package com.ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyrelor.word.bean.RingBean;
import com.qz.old.phone.bell.R;

import java.io.File;

/**
 * The dialogs around setting a ring: asking for leave to change system settings, the audition
 * editor (plays the downloaded ring; previous, next, set) and the choice of which sound to set.
 */
public final class RingEditor {

    /**
     * Event code posted when the editor's set button is pressed; the list then sets the ring it
     * shows.
     */
    public static final int EVENT_SET_RING = 80019;

    public interface WriteSettingsCallback {
        void openSettings();
    }

    public interface EditorCallback {
        void onNext();

        void onPrevious();
    }

    public interface PickCallback {
        /**
         * ringId is the RingtoneManager type picked: "1" ringtone, "2" notification, "4" alarm.
         */
        void onPicked(String ringId);
    }

    public static Dialog editorDialog;
    public static PlayerHandle editorPlayer;

    public static void requestWriteSettings(Activity activity, final WriteSettingsCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ring_write_settings_title)
                .setMessage(R.string.ring_write_settings_message)
                .setPositiveButton(R.string.ring_write_settings_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.openSettings();
                    }
                })
                .setNegativeButton(R.string.ring_cancel, null)
                .show();
    }

    /**
     * Shows the ring and plays its file; an editor already open is replaced.
     */
    public static void showEditor(Activity activity, File file, RingBean ring, final EditorCallback callback) {
        closeEditor();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ring_editor);
        ((TextView) dialog.findViewById(R.id.tv_editor_name)).setText(ring.getName());
        ((TextView) dialog.findViewById(R.id.tv_editor_duration)).setText(ring.getTime() + "s");
        dialog.findViewById(R.id.btn_editor_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPrevious();
            }
        });
        dialog.findViewById(R.id.btn_editor_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNext();
            }
        });
        dialog.findViewById(R.id.btn_editor_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeEditor();
                Scheduler2.getInstance().post(new MessageEvent<>(EVENT_SET_RING));
            }
        });
        dialog.findViewById(R.id.btn_editor_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeEditor();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (editorDialog == dialog) {
                    releasePlayer();
                    editorDialog = null;
                }
            }
        });
        editorDialog = dialog;
        dialog.show();

        editorPlayer = new PlayerHandle(file.getAbsolutePath(), new AudioListener() {
            @Override
            public void onPrepared(PlayerHandle handle) {
                handle.start();
            }

            @Override
            public void onProgress(PlayerHandle handle, int progress) {
            }

            @Override
            public void onCompletion(PlayerHandle handle) {
                handle.setState(PlayerHandle.State.COMPLETED);
            }

            @Override
            public void onError(Exception error) {
                ToastHelper.show("播放失败");
            }
        });
        editorPlayer.prepare();
    }

    public static void closeEditor() {
        releasePlayer();
        if (editorDialog != null) {
            Dialog dialog = editorDialog;
            editorDialog = null;
            dialog.dismiss();
        }
    }

    public static void releasePlayer() {
        if (editorPlayer != null) {
            editorPlayer.release();
            editorPlayer = null;
        }
    }

    /**
     * Lets the user choose to set the ring as the ringtone, the notification sound or the alarm.
     */
    public static void pickRing(Activity activity, final PickCallback callback) {
        final int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ring_pick_title)
                .setItems(R.array.ring_pick_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPicked(String.valueOf(types[which]));
                    }
                })
                .setNegativeButton(R.string.ring_cancel, null)
                .show();
    }
}
