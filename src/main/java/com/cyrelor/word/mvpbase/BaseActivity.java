package com.cyrelor.word.mvpbase;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ads.sdk.LoadingDialog;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;

/**
 * A screen: sets getLayoutId() as its content, binds its views and calls initViews().
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    public static void setStatusBarStyle(Activity activity, boolean darkMode) {
        AbstractBaseActivity.setStatusBarStyle(activity, darkMode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    /**
     * The toolbar becomes the action bar; with showBack its navigation icon closes the screen.
     */
    public void setupToolbar(Toolbar toolbar, boolean showBack) {
        setSupportActionBar(toolbar);
        if (showBack && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showWaitingDialog() {
        LoadingDialog.show(this);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
