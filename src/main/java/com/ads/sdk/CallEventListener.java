/*
 * Defines an abstract set of hooks for the stages of an HTTP call: start, DNS lookup, connecting,
 * secure connecting, request and response headers and bodies, connection acquire and release, and
 * end or failure. Every hook is empty, so a subclass overrides only the stages it cares about, and
 * NONE serves where no reporting is wanted. factoryOf adapts one listener to EventListenerFactory.
 */
package com.ads.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Protocol;

/**
 * Listener for events of an HTTP call. Every callback does nothing by default.
 */
public abstract class CallEventListener {

    /**
     * A listener that does nothing in response to events.
     */
    public static final CallEventListener NONE =
            new CallEventListener() {
            };

    /**
     * The factory ignores the call and returns the same listener every time, so any state in that
     * listener is shared by all the calls it is used for.
     */
    public static EventListenerFactory factoryOf(final CallEventListener listener) {
        return new EventListenerFactory() {
            @Override
            public CallEventListener create(HttpCall2 call) {
                return listener;
            }
        };
    }

    public void callStart(HttpCall2 call) {
    }

    public void bytesTransferred(HttpCall2 call, long byteCount) {
    }

    public void dnsStart(HttpCall2 call, String domainName) {
    }

    public void dnsEnd(HttpCall2 call, String domainName, List<InetAddress> inetAddressList) {
    }

    public void responseHeadersEnd(HttpCall2 call, Response2 response) {
    }

    public void connectStart(HttpCall2 call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    }

    public void secureConnectStart(HttpCall2 call) {
    }

    public void connectEnd(HttpCall2 call, InetSocketAddress inetSocketAddress, Proxy proxy,Protocol protocol) {
    }

    public void connectFailed(HttpCall2 call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
    }

    public void callEnd(HttpCall2 call) {
    }

    public void callFailed(HttpCall2 call, IOException ioe) {
    }

    public void requestHeadersStart(HttpCall2 call) {
    }

    public void requestHeadersEnd(HttpCall2 call, Request2 request) {
    }

    public void requestBodyStart(HttpCall2 call) {
    }

    public void requestBodyEnd(HttpCall2 call, long byteCount) {
    }

    public void responseHeadersStart(HttpCall2 call) {
    }

    public void responseBodyStart(HttpCall2 call) {
    }

    public void responseHeadersStartAck(HttpCall2 call, Handshake handshake) {
    }

    public void responseBodyEnd(HttpCall2 call) {
    }

    public void connectionAcquired(HttpCall2 call, RealConnection connection) {
    }

    public void connectionReleased(HttpCall2 call, RealConnection connection) {
    }

    /**
     * Creates the event listener for a call.
     */
    public interface EventListenerFactory {
        /**
         * Returns the listener to use for the given call; an implementation may return a fresh one
         * per call or a shared one.
         */
        CallEventListener create(HttpCall2 call);
    }
}
