/*
 * Shows a report form: a two-column list of reasons, an optional original-link field, and a
 * description field with a live character count. Selecting a reason records it and toggles the
 * link field; pressing commit validates the input, then either reports success straight to the
 * draw listener or sends the report and forwards the result to that listener. setReportInfo and
 * setDrawParams are expected to be called before commit, since the click handler reads drawParams
 * without a null check. Visibility changes post events to the draw event center.
 */
package com.ads.sdk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;

public class CommentPanelBuilder extends BaseMvpFragment<DefaultObservableAdapter> implements CallFactory {
    public NewsItem reportInfo;
    public DPWidgetDrawParams drawParams;
    public String reportTarget;

    public RecyclerView reportList;
    public AdReportView reportAdapter;
    public Button commitButton;
    public EditText originalLinkEdit;
    public EditText complainDesEdit;
    public TextView desCountView;
    public RelativeLayout originalLinkLayout;

    /**
     * Null until a reason is picked; commit refuses to proceed while it is null or its code is 0.
     */
    public ReportReason selectedItem;
    public AdReportView.OnReasonSelectedListener itemSelectListener = new AdReportView.OnReasonSelectedListener() {
        @Override
        public void onReasonSelected(int position, ReportReason item, int prePosition, boolean needInput) {
            if (item == null) {
                return;
            }
            // needInput decides whether the original-link row is shown; hiding it does not clear
            // any text already typed.
            if (needInput) {
                originalLinkLayout.setVisibility(View.VISIBLE);
            } else {
                originalLinkLayout.setVisibility(View.GONE);
            }
            selectedItem = item;

            // Uncheck the previously selected reason
            FeedContext preViewHolder = (FeedContext) reportList.findViewHolderForAdapterPosition(prePosition);
            if (preViewHolder != null) {
                RadioButton radioButton = (RadioButton) preViewHolder.getView(R.id.ttdp_item_radio_btn);
                radioButton.setChecked(false);
            }
        }
    };

    @Override
    public DefaultObservableAdapter createPresenter() {
        return new DefaultObservableAdapter();
    }

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_frag_report;
    }

    @Override
    public void initView(View view) {
        reportList = (RecyclerView) findView(R.id.ttdp_report_list);
        reportAdapter = new AdReportView(getHostContext(), itemSelectListener);
        // Two columns, so reasons appear side by side in rows of two.
        reportList.setLayoutManager(new GridLayoutManager(getHostContext(), 2));
        reportList.setAdapter(reportAdapter);

        originalLinkEdit = (EditText) findView(R.id.ttdp_report_original_link);
        complainDesEdit = (EditText) findView(R.id.ttdp_report_complain_des);
        desCountView = (TextView) findView(R.id.ttdp_report_des_count);
        originalLinkLayout = (RelativeLayout) findView(R.id.ttdp_report_original_link_layout);
        complainDesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // The count is the number of UTF-16 chars, e.g. typing "abc" shows 3.
                desCountView.setText(String.valueOf(s.toString().length()));
            }
        });

        commitButton = (Button) findView(R.id.ttdp_btn_report_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast: network,
                // selected reason, then the link for reason 321.
                if (!NetworkUtil.isConnected(getHostContext())) {
                    ToastUtil.showShort(getHostActivity().getResources().getString(R.string.ttdp_report_no_network_tip));
                    return;
                }
                if (selectedItem == null || selectedItem.getCode() == 0) {
                    ToastUtil.showShort(getHostActivity().getResources().getString(R.string.ttdp_report_item_select_tip));
                    return;
                }
                String url = originalLinkEdit.getText().toString();
                // Only reason code 321 requires the link; it must be non-empty and pass
                // UrlUtil.isValid.
                if (selectedItem.getCode() == 321) {
                    if (UrlUtil.isEmpty(url) || !UrlUtil.isValid(url)) {
                        ToastUtil.showShort(getHostActivity().getResources().getString(R.string.ttdp_report_original_link_tip));
                        return;
                    }
                }
                // With no item to report, no request is made and the listener is told the report
                // succeeded.
                if (reportInfo == null) {
                    drawParams.mListener.onDPReportResult(true);
                    return;
                }

                String des = complainDesEdit.getText().toString();
                // The description may be empty; the link text is sent even when its row is hidden,
                // so it may hold text typed for an earlier reason.
                AdFacade.getInstance().report(reportTarget, selectedItem.getCode(), reportInfo.getId(), des, url, new Callback<ReportResult>() {
                    @Override
                    public void onSuccess(ReportResult ret) {
                        AdLog2.log("DPReportFragment", "report success");
                        drawParams.mListener.onDPReportResult(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        drawParams.mListener.onDPReportResult(false);
                        AdLog2.log("DPReportFragment", "report failed code = " + code + ", msg = " + msg);
                    }
                });
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    public void setReportInfo(String reportTarget, NewsItem item) {
        this.reportTarget = reportTarget;
        this.reportInfo = item;
    }

    public void setDrawParams(@NonNull DPWidgetDrawParams params) {
        drawParams = params;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Posts an AdBaseModel event when the page becomes visible and a DrawPageEvent when it is
        // hidden.
        DrawEventCenter.getInstance().post(new AdBaseModel());
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        DrawEventCenter.getInstance().post(new DrawPageEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
