/*
 * Builds a FrameworkOpenHelper from the params' context, name and callback each time create is
 * called.
 */
package com.ads.sdk;

public final class NetworkStackFactory implements RequestFactoryHolder.Factory {
    @Override
    public RequestFactoryHolder create(RequestFactoryHolder.FactoryParams params) {
        return new FrameworkOpenHelper(params.context, params.name, params.callback);
    }
}
