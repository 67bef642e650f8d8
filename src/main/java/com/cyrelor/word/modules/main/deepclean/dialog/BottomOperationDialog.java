package com.cyrelor.word.modules.main.deepclean.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.BottomItem;
import com.ads.sdk.DisplayUtils;

import java.util.ArrayList;

/**
 * A sheet from the bottom of the screen with an optional description and one row per choice, as
 * BottomDialogBuilder sets it up in its arguments; a tap on a row tells the listener and closes the
 * sheet. Corner radii are in dp: top corners [left, right], bottom corners [right, left].
 */
public class BottomOperationDialog extends BottomSheetDialogFragment {

    public interface OnItemClickListener {
        void onItemClick(int position, BottomItem item);
    }

    public OnItemClickListener listener;

    public BottomOperationDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(background(args.getFloatArray("topCorners"), args.getFloatArray("bottomCorners")));

        String description = args.getString("description");
        if (!TextUtils.isEmpty(description)) {
            TextView descriptionView = row(description, 0xFF888888);
            int size = args.getInt("descriptionTextSize", 0);
            if (size > 0) {
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            root.addView(descriptionView);
            if (args.getBoolean("showDesDivider", false)) {
                View divider = new View(inflater.getContext());
                divider.setBackgroundColor(0xFFE0E0E0);
                root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }

        ArrayList<BottomItem> items = (ArrayList<BottomItem>) args.getSerializable("items");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                final BottomItem item = items.get(i);
                TextView itemView = row(item.text, item.textColor);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                        dismiss();
                    }
                });
                root.addView(itemView);
            }
        }
        return root;
    }

    public final TextView row(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = dp(14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public final GradientDrawable background(float[] topCorners, float[] bottomCorners) {
        float topLeft = corner(topCorners, 0);
        float topRight = corner(topCorners, 1);
        float bottomRight = corner(bottomCorners, 0);
        float bottomLeft = corner(bottomCorners, 1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    public final float corner(float[] corners, int index) {
        return corners != null && corners.length > index ? dp(corners[index]) : 0f;
    }

    public final int dp(float value) {
        return DisplayUtils.dp2pxFloat(getContext(), value);
    }
}
