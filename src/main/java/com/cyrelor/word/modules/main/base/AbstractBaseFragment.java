package com.cyrelor.word.modules.main.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's own fragments (the video page, the virus scan and clean pages). They use only
 * what a support Fragment offers.
 */
public abstract class AbstractBaseFragment extends Fragment {
}
