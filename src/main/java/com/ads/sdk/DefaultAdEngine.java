package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * The OAID of the MSA service app (IdSupplierImpl), as makers without their own service ship it.
 */
public final class DefaultAdEngine implements AdEngine {

    @Override
    public String getId(Context context) {
        final String[] oaid = new String[1];
        IdSupplierImpl supplier = new IdSupplierImpl(context, (limited, controller) -> {
            if (controller != null) {
                oaid[0] = ((IdSupplierImpl) controller).oaid;
            }
        });
        supplier.bind(null);
        return TextUtils.isEmpty(oaid[0]) ? null : oaid[0];
    }
}
