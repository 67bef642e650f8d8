/*
 * Fragment that only supplies the fragment_active_game layout; it loads no data and creates no
 * presenter, so everything it shows comes from that layout.
 */
package com.cyrelor.word.modules.main.fragment;

import com.ads.sdk.BaseTask;
import com.cyrelor.word.mvpbase.BaseFragment;
import com.qz.old.phone.bell.R;

public class ActiveGameFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_game;
    }

    @Override
    public void initData() {

    }

    @Override
    public BaseTask createPresenter() {
        return null;
    }
}
