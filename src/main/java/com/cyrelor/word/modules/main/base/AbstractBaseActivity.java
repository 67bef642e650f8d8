/*
 * Base for the app's activities. On creation it lays the window out behind a transparent status
 * bar. It logs start, resume and pause through Logger2 under a fixed tag. It also implements the
 * SDK's SdkPage and AdEligibleActivity interfaces.
 */
package com.cyrelor.word.modules.main.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ads.sdk.AdEligibleActivity;
import com.ads.sdk.Logger2;
import com.ads.sdk.SdkPage;
import com.phonefangdajing.common.base.BaseActivity;

public abstract class AbstractBaseActivity extends BaseActivity implements SdkPage, AdEligibleActivity {

  /**
   * On API 21 and above the content is laid out behind the status bar, and the bar is drawn
   * transparent. darkMode adds the light-status-bar flag so the bar's icons are drawn dark. On API
   * 19 and 20 the status bar is made translucent instead, and below 19 nothing changes.
   */
  public static void setStatusBarStyle(Activity context, boolean darkMode) {
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= Build.VERSION_CODES.KITKAT) {
      if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
        Window localWindow = context.getWindow();
        View decorView = localWindow.getDecorView();
        if (darkMode) {
          decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
          decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Without this flag, the setStatusBarColor call below has no effect.
        localWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        localWindow.setStatusBarColor(Color.TRANSPARENT);
      } else {
        Window localWindow = context.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        localWindow.setAttributes(localLayoutParams);
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // After the base setup, the status bar style is applied with darkMode true, so every subclass
    // gets dark status bar icons unless it calls setStatusBarStyle again.
    super.onCreate(savedInstanceState);
    // 设置状态栏样式
    setStatusBarStyle(this, true);


  }

  @Override
  public void onResume() {
    super.onResume();
    Logger2.log("老人手机铃声", "onResume");
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger2.log("老人手机铃声", "onPause");
  }


  @Override
  public void onStart() {
    super.onStart();
    Logger2.log("老人手机铃声", "onStart");
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }


}
