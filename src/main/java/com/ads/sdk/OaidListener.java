/*
 * Handles one OAID lookup result. A non-empty label from the controller becomes OaidManager.oaid,
 * and then the OaidHelper initializer latch is released. Afterwards the controller is released and
 * the current OAID is saved to OaidCache.
 */
package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Receives the OAID lookup result and stores the OAID.
 */
public final class OaidListener implements OaidCallback
{
    public Context context;

    public OaidListener(OaidManager ddd, Context context)
    {
        this.context = context;
    }

    @Override
    public final void onResult(boolean isSupport, ViewController viewController)
    {
        try
        {
            // The unsupported case applies whenever there is no controller. A non-null
            // controller is read even if isSupport is false.
            if (viewController == null)
            {
                SdkLog.logDebug("not support OAID");
            }
            else
            {
                String str = viewController.getLabel();
                SdkLog.logDebug("get OAID " + str);
                if (!TextUtils.isEmpty(str))
                {
                    OaidManager.oaid = str;
                }
            }
            // Reached in both branches, after any new OAID has been assigned.
            OaidHelper.Initializer.getInstance().releaseLatch();
        }
        catch (Throwable th)
        {
            SdkLog.printError(th);
        }
        finally
        {
            try
            {
                if (viewController != null)
                {
                    viewController.release();
                }
                // Reads the static OaidManager.oaid, not this call's label, so a value from an
                // earlier result is saved even when this call failed. Values starting with KWE are
                // never saved.
                if (!TextUtils.isEmpty(OaidManager.oaid) && !OaidManager.oaid.startsWith("KWE"))
                {
                    new OaidCache(context).save(OaidManager.oaid);
                }
            }
            catch (Throwable th2)
            {
            }
        }
    }

}
