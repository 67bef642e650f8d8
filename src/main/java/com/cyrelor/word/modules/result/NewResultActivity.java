package com.cyrelor.word.modules.result;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.cyrelor.word.modules.phoneBoost.FunctionFinishView;
import com.qz.old.phone.bell.R;

/**
 * The result page after a clean, built from the finish view as CleanAnimActivity is. Extras:
 * "type" (5 the WeChat clean), "title" (the tool's name, shown in the toolbar) and "typeData"
 * (the cleaned size as text, e.g. "12.3MB").
 */
public class NewResultActivity extends AppCompatActivity {

    public FunctionFinishView finishView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_anim);
        Toolbar toolbar = findViewById(R.id.clean_anim_toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        finishView = findViewById(R.id.clean_finish_view);
        finishView.setShowImg(R.drawable.back_speed_icon);
        finishView.setShowtext(getString(R.string.wechat_finish));
        finishView.setShowtextDes(getString(R.string.result_cleaned, getIntent().getStringExtra("typeData")));
        finishView.startScaleAnimation(600);
    }

    @Override
    public void onDestroy() {
        finishView.cancelAnimations();
        super.onDestroy();
    }
}
