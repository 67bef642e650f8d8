/*
 * Builds a report view that holds a fixed list of reasons, each an integer code paired with a
 * label, and hands the list to the base view through setItems. A single AdReportPage comes from
 * createPages, and the selection listener reaches it only if that page already exists when the
 * constructor body runs.
 */
package com.ads.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdReportView extends BaseAdView {

    // 举报原因列表
    public List<Object> reasons = new ArrayList<>();
    public AdReportPage reportPage;

    public AdReportView(Context context, OnReasonSelectedListener listener) {
        super(context);

        // 预定义的举报原因
        reasons.add(new ReportReason(318, "内容质量差"));
        reasons.add(new ReportReason(304, "低俗色情"));
        reasons.add(new ReportReason(316, "标题夸张"));
        reasons.add(new ReportReason(317, "封面反感"));
        reasons.add(new ReportReason(302, "广告软文"));
        reasons.add(new ReportReason(301, "内容不实"));
        reasons.add(new ReportReason(319, "播放问题"));
        reasons.add(new ReportReason(321, "抄袭"));
        reasons.add(new ReportReason(315, "其他问题"));

        // 将列表交给视图
        this.setItems(reasons);

        // reportPage 由 createPages() 创建，可能尚未创建
        if (null != reportPage) {
            reportPage.setOnReasonSelectedListener(listener);
        }
    }

    @Override
    public List<ReportPage> createPages() {
        List<ReportPage> pages = new ArrayList<>();
        // The assignment inside add stores the page in reportPage, which the constructor later
        // checks for null.
        pages.add(reportPage = new AdReportPage());
        return pages;
    }

    // 举报原因选择回调
    public interface OnReasonSelectedListener {
        void onReasonSelected(int optionId, ReportReason reason, int position, boolean isSelected);
    }
}
