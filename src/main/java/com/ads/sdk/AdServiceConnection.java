/*
 * Handles binding callbacks for the MSA ID service: on connect it stores the converted interface
 * in the shared holder and releases the holder's latch, and on disconnect it clears the stored
 * interface.
 */
package com.ads.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 服务连接监听器
 */
public final class AdServiceConnection implements ServiceConnection {

    public MsaServiceHolder holder;

    public AdServiceConnection(MsaServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Any Throwable is swallowed; if conversion fails, the latch is not counted down, so a
        // waiting thread is not released here.
        try {
            // 获取 MSA ID 服务接口
            holder.service = MsaIdInterfaceFactory.asInterface(service);
            // 唤醒 await
            if(MsaServiceHolder.getLatch(holder) != null){
                MsaServiceHolder.getLatch(holder).countDown();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        holder.service = null;
    }
}
