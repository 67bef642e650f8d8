package com.ads.sdk;

import android.content.Context;

/**
 * The OAID lookup that OaidHelper.Initializer starts on its own thread: it picks the reader of the
 * device's maker, binds it with the initializer as its callback, and the initializer hands the
 * result on to the given callback.
 */
public final class InitTask implements Runnable {

    public final OaidHelper.Initializer helper;
    public final OaidCallback callback;
    public final Context context;

    public InitTask(OaidHelper.Initializer helper, OaidCallback callback, Context context) {
        this.helper = helper;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            OaidHelper.Initializer.setOaidCallBack(helper, callback);
            ViewController controller = createController(OaidHelper.Initializer.getManuFacturer(helper));
            OaidHelper.Initializer.setOaidInfo(helper, controller);
            controller.bind(helper);
        } catch (Throwable e) {
            SdkLog.printError(e);
            helper.onResult(false, null);
        }
    }

    /**
     * vivo's identifier service, the MSA service app of the makers that ship it, else the MSA SDK.
     */
    public ViewController createController(String manufacturer) {
        switch (manufacturer) {
            case "vivo":
                return new IdentifierLoader(context, helper);
            case "zte":
            case "nubia":
            case "freemeos":
            case "ssui":
                return new IdSupplierImpl(context, helper);
            default:
                return new OaidAdapter(context, helper);
        }
    }
}
