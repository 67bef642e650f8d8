/*
 * Collects options for a BottomOperationDialog into one Bundle through chained setters, then gives
 * that Bundle to a new dialog as its arguments in build.
 */
package com.ads.sdk;

import android.os.Bundle;

import com.cyrelor.word.modules.main.deepclean.dialog.BottomOperationDialog;

import java.util.ArrayList;

public class BottomDialogBuilder {

    /**
     * Setters that are never called leave their key absent from the bundle.
     */
    public Bundle args = new Bundle();

    public BottomDialogBuilder setBottomCorners(float[] bottomCorners) {
        args.putFloatArray("bottomCorners", bottomCorners);
        return this;
    }

    public BottomDialogBuilder setTopCorners(float[] topCorners) {
        args.putFloatArray("topCorners", topCorners);
        return this;
    }

    public BottomDialogBuilder setItems(ArrayList<BottomItem> items) {
        // The list is stored as a single Serializable value, so each BottomItem in it must itself
        // be serializable for the bundle to be written out.
        args.putSerializable("items", items);
        return this;
    }

    public BottomDialogBuilder setDescription(String description) {
        args.putString("description", description);
        return this;
    }

    public BottomDialogBuilder setShowDesDivider(boolean showDesDivider) {
        args.putBoolean("showDesDivider", showDesDivider);
        return this;
    }

    public BottomDialogBuilder setDescriptionTextSize(int descriptionTextSize) {
        args.putInt("descriptionTextSize", descriptionTextSize);
        return this;
    }

    /**
     * Each call makes a new dialog that carries the builder's current bundle.
     */
    public BottomOperationDialog build() {
        BottomOperationDialog bottomOperationDialog = new BottomOperationDialog();
        bottomOperationDialog.setArguments(args);
        return bottomOperationDialog;
    }
}
