package com.ads.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrelor.appmanager.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A row of the uninstall history: the app's icon and name, its version and when it was removed
 * (the ImageAd record AppItemViewHolder keeps).
 */
public class UninstallHistoryViewHolder extends ItemViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView detailView;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public UninstallHistoryViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.iv_history_icon);
        nameView = (TextView) itemView.findViewById(R.id.tv_history_name);
        detailView = (TextView) itemView.findViewById(R.id.tv_history_detail);
    }

    @Override
    public void bind(Object item, int position, MultiTypeAdapter adapter) {
        if (!(item instanceof ImageAd)) {
            return;
        }
        ImageAd record = (ImageAd) item;
        nameView.setText(record.getId());
        if (record.getImage() != null && !record.getImage().isRecycled()) {
            iconView.setImageBitmap(record.getImage());
        }
        detailView.setText(record.getTag() + "  " + dateFormat.format(new Date(record.getExpireTime())));
    }
}
