/*
 * Screen that hosts the network speed test fragment and handles its back button. A launch intent
 * with a non-empty "from" extra counts as an external entry: an analytics event is logged and
 * fromExternal is set. On back, MainActivity is started when the launch came from outside or when
 * MainActivity is not in the foreground. The activity then finishes.
 */
package com.cyrelor.word.modules.main.netspeedtest;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import butterknife.OnClick;

import com.ads.sdk.AdConfig;
import com.ads.sdk.AdManager;
import com.ads.sdk.AnalyticsLogger;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.mvpbase.BaseActivity;
import com.qz.old.phone.bell.R;

public class NetSpeedTestActivity extends BaseActivity {
    public boolean fromExternal=false;
    @Override
    public void initViews() {
        setStatusBarStyle(this, false);
        if(getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("from"))){
            boolean showAd = getIntent().getBooleanExtra("showAd", false);
            if(showAd){
                AdManager.show(((AdConfig.Entry) null).adId);
            }
            AnalyticsLogger.logEvent("external_click", Pair.create("scenes_window_scenes_app", "外部场景手机加速进入app"));
            fromExternal=true;
        }
        // The fragment is added on every initViews call. The argument 2 is passed through to
        // createFragment unchanged.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_speed, NetSpeedTestFrag.createFragment(2)).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_speed_test;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Starting MainActivity first means finishing this screen leaves the user in the app
        // rather than back in the external caller.
        if(!MainActivity.isInForeground||fromExternal){
            startActivity(new Intent(this,MainActivity.class));
        }
        finish();
    }
}
