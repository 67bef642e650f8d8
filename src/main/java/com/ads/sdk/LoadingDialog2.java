/*
 * Loading dialog that inflates its own layout, turns off cancelling, and shows through the base
 * dialog's window and entry animation.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.qz.old.phone.bell.R;

public class LoadingDialog2 extends BaseDialog {

  public LoadingDialog2(Context context) {
    super(context);
  }

  @Override
  public void initView() {
    view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_loading, null);
    setCancelable(false);
  }

  public BaseDialog show() {
    // Does nothing when there is no dialog or it is already showing. The window is sized and given
    // the view only on first show, while the animation replays each time.
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
      if (window == null) {
        window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(view);
      }
      view.startAnimation(inAnimation);
    }
    return this;
  }
}
