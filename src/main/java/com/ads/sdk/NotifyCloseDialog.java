/*
 * Dialog with four toggleable option rows, a text field and two buttons. onCreate sets the layout
 * and then binds views, which wires every row and button to onClick. Rows flip their selected
 * state through toggleItem. Cancel and disable hand the callback a flag, the list of chosen option
 * ids and the trimmed text.
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

public class NotifyCloseDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional; when null, both buttons do nothing in onClick.
     */
    public SelectionListener callback;
    public EditText editText;
    public LinearLayout layout1, layout2, layout3, layout4;
    public ImageView icon1, icon2, icon3, icon4;
    public TextView cancelText, disableText;

    /**
     * Ids "1" to "4" of the selected rows, in the order they were selected; passed to the callback
     * as this same list, not a copy.
     */
    public List<String> selectedItems = new ArrayList<>();

    public interface SelectionListener {
        void onResult(boolean disable, List<String> selections, String prompt);
    }

    public NotifyCloseDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public void setCallback(SelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_close_dialog_layout);

        // Must run after setContentView, since findViewById only finds views in the content just
        // set.
        bindViews();
    }

    public void bindViews(){
        editText = findViewById(R.id.edit_text);
        layout1 = findViewById(R.id.msg_layout_1);
        layout2 = findViewById(R.id.msg_layout_2);
        layout3 = findViewById(R.id.msg_layout_3);
        layout4 = findViewById(R.id.msg_layout_4);

        icon1 = findViewById(R.id.msg_iv_1);
        icon2 = findViewById(R.id.msg_iv_2);
        icon3 = findViewById(R.id.msg_iv_3);
        icon4 = findViewById(R.id.msg_iv_4);

        cancelText = findViewById(com.zyt.mediation.tt.R.id.cancel_tv);
        disableText = findViewById(R.id.disable_tv);

        // Each row's tag holds its selected state; toggleItem unboxes it as a boolean, so it must
        // be set before the first click.
        layout1.setTag(false);
        layout2.setTag(false);
        layout3.setTag(false);
        layout4.setTag(false);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);

        cancelText.setOnClickListener(this);
        disableText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Cancel and disable differ only in the first argument, false versus true.
            case com.zyt.mediation.tt.R.id.cancel_tv:
                if (callback != null) {
                    callback.onResult(false, selectedItems, editText.getText().toString().trim());
                }
                break;
            case R.id.disable_tv:
                if (callback != null) {
                    callback.onResult(true, selectedItems, editText.getText().toString().trim());
                }
                break;
            case R.id.msg_layout_1:
                toggleItem(v, icon1, "1");
                break;
            case R.id.msg_layout_2:
                toggleItem(v, icon2, "2");
                break;
            case R.id.msg_layout_3:
                toggleItem(v, icon3, "3");
                break;
            case R.id.msg_layout_4:
                toggleItem(v, icon4, "4");
                break;
            default:
                break;
        }
    }

    public void toggleItem(View v, ImageView icon, String itemId) {
        // Example: a first tap on row 2 reads tag false, shows the yes icon, appends "2" and
        // stores true; a second tap removes "2" and stores false, so an id is never listed twice.
        boolean isSelected = (boolean) v.getTag();

        if (isSelected) {
            icon.setImageResource(R.drawable.ic_language_select_no); // Change to the unselected icon
            selectedItems.remove(itemId);
        } else {
            icon.setImageResource(R.drawable.ic_language_select_yes); // Change to the selected icon
            selectedItems.add(itemId);
        }

        v.setTag(!isSelected); // Toggle the selected state
    }
}
