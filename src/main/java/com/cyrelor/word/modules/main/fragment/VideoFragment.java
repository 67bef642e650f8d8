/*
 * Hosts a video feed widget from the DPSdk factory inside a container in this fragment's layout.
 * The root view is inflated once and kept for later onCreateView calls. The first onCreateView
 * builds the widget and stores it, with its fragment, in fields. The widget's fragment is added to
 * the container through the activity's fragment manager, but only while the page is visible and
 * the container has no child. That add can come from setUserVisibleHint or from onResume. Hidden
 * state, pause, resume and visibility are passed on to the widget's fragment once it exists.
 */
package com.cyrelor.word.modules.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.sdk.DebugLog;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.cyrelor.word.modules.main.base.AbstractBaseFragment;
import com.qz.old.phone.bell.R;

import java.util.Map;

public class VideoFragment extends AbstractBaseFragment {

    public View rootView;
    public FrameLayout container;
    public Fragment fragment;
    public IDPWidget drawWidget;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached, so a recreated view reuses the same layout and the lookup
        // below finds the same container instance.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_task, container, false);
        }
        // This lookup runs on every call; the container is null until the first onCreateView,
        // which the visibility checks below depend on.
        this.container = (FrameLayout) this.rootView.findViewById(R.id.frag_container_task);

        // The widget and fragment are created on the first onCreateView and kept with the reused
        // container.
        if (fragment == null) { fragment = createDrawFragment(); }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // createDrawFragment sets drawWidget before the fragment field is assigned, so a non-null
        // fragment also means drawWidget can be dereferenced here and in the other forwarding
        // methods.
        if(fragment!=null){
            drawWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(fragment!=null){
            drawWidget.getFragment().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page made visible before its view existed gets its widget once it resumes.
        if (getUserVisibleHint() && container != null && container.getChildCount() == 0) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frag_container_task, fragment).commitAllowingStateLoss();
        }
        if(fragment!=null){
            drawWidget.getFragment().onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView, while container is still null, so
        // nothing is added here and onResume adds it later. The child-count check keeps the widget
        // fragment from being added to the same container twice.
        if (isVisibleToUser && container != null && container.getChildCount() == 0) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frag_container_task, fragment).commitAllowingStateLoss();
        }
        if(fragment!=null){
            drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * The params carry a fixed ad code id and hide the close button. Every listener callback only
     * writes a debug log line. The method also stores the created widget in the drawWidget field,
     * and the caller keeps the returned fragment.
     */
    public final Fragment createDrawFragment() {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                .adCodeId("5100330")
                .hideClose(true,null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPClose() {
                        DebugLog.log("onDPClose");
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLog.log("onDPVideoOver");
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLog.log("onDPVideoPlay");
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLog.log("onDPRefreshFinish");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLog.log("onDPPageChange: " + position);
                    }
                });

        // The widget is kept so the lifecycle callbacks above can reach its fragment through
        // getFragment().
        IDPWidget drawWidget = DPSdk.factory().createDraw(params);
        this.drawWidget = drawWidget;
        return drawWidget.getFragment();
    }
}
