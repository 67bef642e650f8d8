/*
 * Maps a protocol byte to a cache handler created on first request. Protocols 1 and 2 have
 * handlers; any other value is logged and yields null.
 */
package com.ads.sdk;

import android.support.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public final class ProtocolCacheRegistry {

    public ConcurrentHashMap<Byte, FileScanCallback> cacheByProtocol= new ConcurrentHashMap<>();

    /**
     * 获取协议对应的缓存
     * @param protocal 协议值
     * @return 返回缓存处理者
     */
    public final @Nullable FileScanCallback getCache(byte protocal){
        // If two threads miss together, putIfAbsent keeps the first handler stored, so the final
        // get returns one shared instance; an unsupported protocol is never stored and logs a
        // warning on every call.
        if(!cacheByProtocol.containsKey(protocal)){
            switch (protocal){
                case 1:
                    cacheByProtocol.putIfAbsent(protocal,new ProtocolOneCache());
                    break;
                case 2:
                    cacheByProtocol.putIfAbsent(protocal,new ProtocolTwoCache());

                    break;
                default:
                    AdLog.warn("efs.cache","Cache module not support protocol "+protocal,null);
                    break;
            }
        }
        return cacheByProtocol.get(protocal);
    }
}
