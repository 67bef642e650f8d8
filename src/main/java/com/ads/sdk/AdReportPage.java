package com.ads.sdk;

import android.view.View;
import android.widget.RadioButton;

import com.bytedance.sdk.dp.R;

/**
 * A report reason's row: a radio button with the reason; choosing one tells the listener the
 * reason, the row chosen before and whether the reason needs the original link (321, 抄袭).
 */
public class AdReportPage extends ReportPage {

    public AdReportView.OnReasonSelectedListener listener;
    public int selected = -1;

    public void setOnReasonSelectedListener(AdReportView.OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Object createItem() {
        return R.layout.ttdp_item_report;
    }

    @Override
    public boolean matches(Object item, int position) {
        return item instanceof ReportReason;
    }

    @Override
    public void bindItem(final FeedContext holder, Object item, final int position) {
        final ReportReason reason = (ReportReason) item;
        final RadioButton radio = holder.getView(R.id.ttdp_item_radio_btn);
        radio.setText(reason.getText());
        radio.setChecked(position == selected);
        radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int previous = selected;
                selected = holder.getAdapterPosition();
                radio.setChecked(true);
                if (listener != null && previous != selected) {
                    listener.onReasonSelected(selected, reason, previous, reason.getCode() == 321);
                }
            }
        });
    }
}
