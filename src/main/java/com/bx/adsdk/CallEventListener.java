/*
 * Receives optional notifications about the stages of an HttpCall: call start and end, DNS,
 * connecting and TLS, request headers and body, response headers and body, connection hand-off,
 * and failures. Every hook is an empty method, so a subclass overrides only the stages it cares
 * about. A Factory supplies one listener per HttpCall.
 */
package com.bx.adsdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

public abstract class CallEventListener {

    /**
     * Shared instance that overrides nothing, so every notification is ignored; use it when no
     * listener is wanted.
     */
    public static final CallEventListener NONE = new CallEventListener() {
    };

    /**
     * The returned factory ignores the call and returns the same listener for every HttpCall, so
     * that listener sees events from many calls and must tell them apart by the call argument.
     */
    public static Factory factory(final CallEventListener listener) {
        return new Factory() {
            @Override
            public CallEventListener create(HttpCall call) {
                return listener;
            }
        };
    }

    public void onCallEnd(HttpCall call) {
    }

    public void onCallStart(HttpCall call) {
    }

    public void onRequestBodyBytes(HttpCall call, long byteCount) {
    }

    public void onSecureConnectEnd(HttpCall call, Handshake handshake) {
    }

    public void onRequestHeadersEnd(HttpCall call, HttpRequest request) {
    }

    public void onConnectionAcquired(HttpCall call, HttpConnection connection) {
    }

    public void onResponseHeadersEnd(HttpCall call, HttpResponse response) {
    }

    public void onCallFailed(HttpCall call, IOException ioe) {
    }

    public void onDnsStart(HttpCall call, String domainName) {
    }

    public void onDnsEnd(HttpCall call, String domainName, List<InetAddress> inetAddressList) {
    }

    public void onConnectStart(HttpCall call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    }

    public void onConnectEnd(HttpCall call, InetSocketAddress inetSocketAddress, Proxy proxy,
                             Protocol protocol) {
    }

    public void onConnectFailed(HttpCall call, InetSocketAddress inetSocketAddress, Proxy proxy,
                                Protocol protocol, IOException ioe) {
    }

    public void onRequestBodyStart(HttpCall call) {
    }

    public void onResponseBodyBytes(HttpCall call, long byteCount) {
    }

    public void onConnectionReleased(HttpCall call, HttpConnection connection) {
    }

    public void onRequestHeadersStart(HttpCall call) {
    }

    public void onResponseStart(HttpCall call) {
    }

    public void onResponseHeadersStart(HttpCall call) {
    }

    public void onSecureConnectStart(HttpCall call) {
    }

    /**
     * Creates the listener that will receive the events of one call; it may return a new or a
     * shared instance.
     */
    public interface Factory {
        CallEventListener create(HttpCall call);
    }
}
