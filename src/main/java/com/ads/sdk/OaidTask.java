/*
 * Initialises the identifier library and then fetches the device OAID with the inherited context.
 * The callback stores the OAID in FlagBean.oaId and posts an "oaid" event. Any exception is
 * silently ignored.
 */
package com.ads.sdk;

import com.bun.miitmdid.core.JLibrary;
import com.bx.adsdk.bean.FlagBean;

public class OaidTask extends InitTask2 {
    @Override
    public void run() {
        try {
            JLibrary.InitEntry(context);
            OaidFetcher oaidHelper = new OaidFetcher(oaId -> {
                        FlagBean.oaId = oaId;
                        EventBus.post(new Object[]{"oaid", oaId});
                    }
            );
            oaidHelper.fetch(context);
        } catch (Exception e) {

        }
    }
}
