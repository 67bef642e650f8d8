/*
 * Confirmation dialog that inflates its layout, renders an HTML warning string, and turns each of
 * its two buttons into a listener call followed by dismissal.
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrelor.bigfilemanager.R;

public class DeleteDialog extends Dialog {
    public Button cancelButton;
    public Button deleteButton;
    public DeleteListener listener;
    public TextView warningText;

    public interface DeleteListener {
        void onCancel();

        void onDelete();
    }

    public DeleteDialog(Context context, DeleteListener deleteListener) {
        super(context, R.style.bfDeleteDialogStyle);
        // initView runs before listener is assigned; this works because the click handlers read
        // the field only when a button is pressed.
        initView(context);
        this.listener = deleteListener;
    }

    public final void initView(Context context) {
        setContentView(R.layout.layout_delete_dialog);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.deleteButton = (Button) findViewById(R.id.btn_delete);
        this.warningText = (TextView) findViewById(R.id.tv_delete_warning);
        // Html.fromHtml lets the string resource carry markup instead of showing the tags
        // literally.
        this.warningText.setText(Html.fromHtml(getContext().getString(R.string.delete_warning)));
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, since it is called without a check, and it runs
                // while the dialog is still showing.
                DeleteDialog.this.listener.onCancel();
                DeleteDialog.this.dismiss();
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDialog.this.listener.onDelete();
                DeleteDialog.this.dismiss();
            }
        });
    }
}
