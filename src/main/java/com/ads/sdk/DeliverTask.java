/*
 * Runnable that hands one parsed response to the owning RequestCallback's listener. A null
 * listener makes it a no-op.
 */
package com.ads.sdk;

public class DeliverTask implements Runnable {
    public final HttpResponse3 response;
    public final RequestCallback owner;

    public DeliverTask(RequestCallback r, HttpResponse3 response) {
        owner = r;
        this.response = response;
    }

    @Override
    public void run() {
        ResponseCallback res = owner.callback;
        if (res != null)
            res.onResponse(owner.request, response);
    }
}
