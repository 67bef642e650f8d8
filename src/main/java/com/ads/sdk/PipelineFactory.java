/*
 * Links interceptors through their next fields and returns the head, so a call enters at the retry
 * interceptor, passes through the two cache interceptors and ends at the call-server interceptor.
 */
package com.ads.sdk;

final public class PipelineFactory extends EventProcessor {

    @Override
    final public Interceptor2 createHandler() {
        Interceptor2 retryInterceptor = new RetryInterceptor();
        Interceptor2 cacheInterceptor2 = new CacheInterceptor2();
        new HeaderInterceptor3();
        Interceptor2 cacheInterceptor = new CacheInterceptor();
        CallServerInterceptor2 callServerInterceptor = new CallServerInterceptor2();
        // the header interceptor is created but not linked into the chain
        retryInterceptor.next = cacheInterceptor2;
        cacheInterceptor2.next = cacheInterceptor;
        cacheInterceptor.next = callServerInterceptor;
        return retryInterceptor;
    }
}
