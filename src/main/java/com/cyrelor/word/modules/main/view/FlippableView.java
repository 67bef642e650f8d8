package com.cyrelor.word.modules.main.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.FlashlightController;
import com.ads.sdk.FunctionType;
import com.cyrelor.word.modules.cpuCooling.CoolActivity;
import com.cyrelor.word.modules.main.deepclean.DeepCleanManagerAct2;
import com.cyrelor.word.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.cyrelor.word.modules.mirror.CalendarActivity;
import com.cyrelor.word.modules.mirror.ChildrenCharacterResultActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.powerOptimize.activities.BatteryActivity;
import com.cyrelor.word.modules.storage.ScanJunkActivity;
import com.cyrelor.word.modules.viruskillnew.VirusKillActivity;

import java.util.Locale;

/**
 * A feature tile of the tools tab: its icon and title come from the layout, its type and path from
 * setType and setPath. A tap opens the screen of the type (the flashlight type switches the light)
 * and logs the click under the path.
 */
public class FlippableView extends LinearLayout implements View.OnClickListener {

    public FunctionType type;
    public String path;

    public FlippableView(Context context) {
        this(context, null);
    }

    public FlippableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setType(FunctionType type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // A tile whose type was never set does nothing.
        if (type == null) {
            return;
        }
        AnalyticsLogger.logEvent("page_click_btn", Pair.create(path + "_page_bnt_click", type.name().toLowerCase(Locale.US)));
        Context context = getContext();
        Intent intent = null;
        // The screens are the ones the push, notification-bar and home-card code opens for the
        // same feature.
        switch (type) {
            case JUNK:
                intent = new Intent(context, ScanJunkActivity.class);
                break;
            case WECHAT_CLEAR:
                intent = new Intent(context, WeChatCleanActivity.class);
                break;
            case PHOTO_CLEANER:
                intent = new Intent(context, DeepCleanManagerAct2.class);
                break;
            case PHONE_BOOST:
                intent = new Intent(context, NewBoostActivity.class);
                break;
            case CPU:
                intent = new Intent(context, CoolActivity.class);
                break;
            case VIRUS_CLEAN:
                intent = VirusKillActivity.createIntent(context);
                break;
            case BATTERY:
                intent = new Intent(context, BatteryActivity.class);
                break;
            case OPEN_FLASH:
                FlashlightController.getInstance().toggle();
                break;
            case OPEN_TEST:
                intent = new Intent(context, ChildrenCharacterResultActivity.class);
                break;
            case CALENDAR:
                intent = new Intent(context, CalendarActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
