/*
 * Callback that receives a success flag and a raw, untyped list.
 */
package com.ads.sdk;

import java.util.List;

public interface SelectionCallback extends BaseCallback {

    void onResult(boolean isSuccess, List selectedItems);
}
