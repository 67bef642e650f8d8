/*
 * Shows a feedback form with a toolbar and two text fields. Pressing commit checks that the
 * feedback text is not blank, then shows a waiting dialog. One second later it dismisses the
 * dialog, shows a toast and closes.
 */
package com.cyrelor.word.modules.main.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.sdk.LoadingDialog;
import com.ads.sdk.ToastHelper;
import com.ads.sdk.ViewContract;
import com.cyrelor.word.mvpbase.BaseActivity;
import com.qz.old.phone.bell.R;

public class FeedBackActivity extends BaseActivity<Object> implements ViewContract {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.fb_text)
    public EditText mFb_text;
    @BindView(R.id.wx_text)
    public EditText tv_wx;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initViews() {

        setStatusBarStyle(this, false);
        setupToolbar(mToolbar, true);

    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // trim() makes whitespace-only input count as empty, so it triggers the prompt toast
        // instead of the dialog.
        String mContent = mFb_text.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            ToastHelper.show("\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9");
        } else {
            String mWxEt = tv_wx.getText().toString().trim();
            showWaitingDialog();
            // Posting on mFb_text runs the callback on the UI thread after 1000 ms, where
            // dismissing the dialog and finishing the activity are allowed.
            mFb_text.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                    ToastHelper.show("\u53cd\u9988\u63d0\u4ea4\u6210\u529f");
                    finish();
                }
            }, 1000L);
        }
    }
}
