// Stand-in for the Tencent ad SDK's (GDT) NativeExpressAD2 (not served by any registry): loadAd(n)
// answers on the main thread with n plain ads for the slot, sized as asked.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD2 {

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final String posId;
    private final AdLoadListener listener;
    private int width;
    private int height;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadAd(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty() || count <= 0) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                    return;
                }
                List<NativeExpressADData2> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeExpressADData2(context, posId, width, height));
                }
                listener.onLoadSuccess(ads);
            }
        });
    }
}
