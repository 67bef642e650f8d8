/*
 * A base Runnable that queues itself on the given Android Handler, either at once or after a
 * delay. Subclasses supply run(), and the interval is stored here and returned by getInterval.
 */
package com.ads.sdk;

import android.os.Handler;

/**
 * Runnable that posts itself to a handler.
 */

public abstract class HandlerTask implements Runnable{

    public Handler handler;
    public final long delay;
    public final long interval;

    public HandlerTask(Handler handler,long delay,long interval){
        this.handler = handler;
        this.delay = delay;
        this.interval = interval;
    }

    public long getInterval(){
        return this.interval;
    }

    public void schedule(){
        // The delay is read through getDelay, so a subclass can override it. A delay of zero or
        // less posts straight away instead of using postDelayed.
        if( getDelay() > 0){
            handler.postDelayed(this,getDelay());
        }else{
            handler.post(this);
        }
    }

    public long getDelay(){
        return this.delay;
    }

    public void scheduleDelayed(long delay){
        if(delay > 0){
            handler.postDelayed(this,delay);
        }else{
            handler.post(this);
        }
    }
}
