package com.cyrelor.word.modules;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ads.sdk.ProcessInfo;
import com.cyrelor.word.modules.phoneBoost.FunctionFinishView;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * The result page after a clean: the finish view scales its icon in and tells what was done. Type
 * 7 is the phone boost, whose stopped apps are the last scan's list in NewBoostActivity.
 */
public class CleanAnimActivity extends AppCompatActivity {

    public static final int TYPE_BOOST = 7;

    public FunctionFinishView finishView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_anim);
        Toolbar toolbar = findViewById(R.id.clean_anim_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        finishView = findViewById(R.id.clean_finish_view);
        if (getIntent().getIntExtra("type", 0) == TYPE_BOOST) {
            toolbar.setTitle(R.string.tool_boost_title);
            List<ProcessInfo> stopped = NewBoostActivity.resultHolder.getDetailList();
            int count = stopped == null ? 0 : stopped.size();
            finishView.setShowImg(R.drawable.back_speed_icon);
            finishView.setShowtext(getString(R.string.tool_boost_done));
            finishView.setShowtextDes(getString(R.string.tool_boost_done_desc, count));
        }
        finishView.startScaleAnimation(600);
    }

    @Override
    public void onDestroy() {
        finishView.cancelAnimations();
        super.onDestroy();
    }
}
