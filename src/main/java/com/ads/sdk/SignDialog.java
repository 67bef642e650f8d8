/*
 * Shows a daily sign-in dialog with a seven-day reward schedule. onCreate sets up the window and
 * loads the per-day amounts from the "10001" task config into the static signMoney table.
 * bindViews and bindListeners then fill the progress view, today's reward and the streak text, and
 * forward button and switch actions to a SignListener while logging clicks to analytics. Because
 * signMoney is static, amounts loaded here or in isAvailable are shared by every dialog. Amounts
 * are kept in hundredths and shown divided by 100.
 */
package com.ads.sdk;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mobiui.coin.view.ScaleTextView;
import com.mobiui.coin.view.SignProgressView;
import com.cyrelor.coin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignDialog extends Dialog {

  /**
   * Rewards for days one to seven, in hundredths of the displayed unit, so 20 shows as "0.2";
   * these defaults stay until loadSignMoney replaces entries.
   */
  public static int[] signMoney = {10, 10, 10, 20, 20, 20, 20};
  public TextView signDay;
  public Switch reminderSwitch;
  public TextView cancelButton;
  public ScaleTextView sureButton;
  public LinearLayout radioGroup;
  public TextView coinToday;
  public ImageView closeImage;
  public SignProgressView signProgressView;
  public Context context;
  public SignListener listener;

  public SignDialog(Context context, SignListener listener) {
    super(context);
    this.context = context;
    this.listener = listener;
  }

  public static SignListener getListener(SignDialog dialog) {
    return dialog.listener;
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * With no "10001" task config this returns true without consulting canShow. Otherwise it passes
   * the largest daily amount (20 with the defaults) to ConfigManager.canShow, and as a side effect
   * it loads that config into the shared signMoney table.
   */
  public static boolean isAvailable() {
    SignData signData = ConfigManager.getTask("10001");
    if (signData == null) {
      return true;
    }
    loadSignMoney(signData);
    int max = 0;
    for (int value : signMoney) {
      if (value > max) {
        max = value;
      }
    }
    return ConfigManager.canShow(max);
  }

  public final void bindViews() {
    signDay = findViewById(R.id.sign_day);
    reminderSwitch = findViewById(R.id.radioButton1);
    sureButton = findViewById(R.id.sure);
    cancelButton = findViewById(R.id.cancle);
    radioGroup = findViewById(R.id.radiogroup);
    coinToday = findViewById(R.id.coin_today);
    signProgressView = findViewById(R.id.sign_view);
    closeImage = findViewById(R.id.img_close);
    closeImage.setOnClickListener(view -> {
      Analytics2.tracker.track("window_click_btn", "welfare_sign_window_click_btn", "sign_close");
      dismiss();
    });
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Android throws if a window feature is requested after content is set, so this setup runs
    // before setContentView.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getWindow().setWindowAnimations(R.style.animation_dialog_style);
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    super.onCreate(bundle);
    setContentView(R.layout.dialog_sign);
    setWindowWidth(context);
    // Taps outside the dialog and the back key do not close it; only the close image dismisses it
    // directly.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    // This must run before bindListeners, which reads signMoney for the progress view and today's
    // reward.
    loadSignMoney(ConfigManager.getTask("10001"));
    bindViews();
    bindListeners();
    SignCounter.counter.increment();
  }

  public final void setWindowWidth(Context context) {
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide.
    layoutParams.width = (int) (getScreenWidth(context) * 0.8f);
    window.setAttributes(layoutParams);
  }

  public final void setProgressValues() {
    // Each day's label is its amount over 100; for example, 10 gives "0.1".
    signProgressView.setDayReward(1, 1, String.valueOf(signMoney[0] / 100.0f));
    signProgressView.setDayReward(2, 2, String.valueOf(signMoney[1] / 100.0f));
    signProgressView.setDayReward(3, 3, String.valueOf(signMoney[2] / 100.0f));
    signProgressView.setDayReward(4, 4, String.valueOf(signMoney[3] / 100.0f));
    signProgressView.setDayReward(5, 5, String.valueOf(signMoney[4] / 100.0f));
    signProgressView.setDayReward(6, 6, String.valueOf(signMoney[5] / 100.0f));
    signProgressView.setDayReward(7, 7, String.valueOf(signMoney[6] / 100.0f));
  }

  /**
   * Only a "sign_money" array of exactly seven entries is applied, and a zero or negative entry
   * keeps that day's current value. A non-numeric entry throws at getInt, so the days before it
   * are already updated and the later ones are not.
   */
  public static void loadSignMoney(SignData signData) {
    if (signData != null) {
      String json = signData.getConfigJson();
      try {
        JSONObject jSONObject = new JSONObject(json);
        if (jSONObject.length() == 0) {
          return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("sign_money");
        if (optJSONArray == null || optJSONArray.length() != 7) {
          return;
        }
        for (int i = 0; i < optJSONArray.length(); i++) {
          int i2 = optJSONArray.getInt(i);
          if (i2 > 0) {
            signMoney[i] = i2;
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public final void bindListeners() {
    // The reminder row is hidden only when both calendar permissions are already granted.
    if (hasPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) {
      radioGroup.setVisibility(View.GONE);
    } else {
      radioGroup.setVisibility(View.VISIBLE);
    }
    setProgressValues();
    int signDays = SignCounter.counter.getSignDays(context);
    // A count of zero is shown as day 1.
    if (signDays == 0) {
      signDays = 1;
    }
    // The index wraps every seven days: day 7 reads signMoney[6] and day 8 reads signMoney[0].
    String valueOf = String.valueOf(signMoney[(signDays - 1) % 7] / 100.0f);
    coinToday.setText("+" + valueOf + "元");
    signDay.setText("恭喜你已连续签到" + signDays + "天");
    // Day 7 passes 0 and day 8 passes 1, which matches updateProgress's cycle.
    updateProgress(signDays % 7);
    reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SignDialog.getListener(SignDialog.this).onReminderChanged(z);
        Analytics2.tracker.track("window_click_btn", "welfare_sign_window_click_btn", "sign_warn");
      }
    });
    // Toggling the switch hides the reminder row and reports the new checked state to the
    // listener.
    reminderSwitch.setOnCheckedChangeListener((compoundButton, z) -> {
          radioGroup.setVisibility(View.GONE);
          listener.onReminderChanged(z);
        }
    );
    // The dialog stays open here; the listener decides what follows onDoubleClick.
    sureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Analytics2.tracker.track("window_click_btn", "welfare_sign_window_click_btn", "sign_doubled");
        SignDialog.getListener(SignDialog.this).onDoubleClick();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // This only notifies the listener; the dialog does not dismiss itself on cancel.
        SignDialog.getListener(SignDialog.this).onCancel();
      }
    });
  }

  // day is the position in the 7-day cycle; 0 stands for the seventh day
  public final void updateProgress(int day) {
    if (day == 1) {
      signProgressView.selectDay1();
    } else if (day == 2) {
      signProgressView.selectDay2();
    } else if (day == 3) {
      signProgressView.selectDay3();
    } else if (day == 4) {
      signProgressView.selectDay4();
    } else if (day == 5) {
      signProgressView.selectDay5();
    } else if (day == 6) {
      signProgressView.selectDay6();
    } else if (day == 7) {
      signProgressView.selectDay7();
    } else if (day == 0) {
      signProgressView.selectDay7();
    }
  }

  /**
   * Returns true only when every permission is granted, and also true for an empty list.
   */
  public boolean hasPermissions(String... permissions) {
    for (String str : permissions) {
      if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public interface SignListener {
    void onDoubleClick();

    void onReminderChanged(boolean z);

    void onCancel();
  }
}
