package com.ads.sdk;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Picks the routes to an address: each proxy (or the direct way), and each resolved IP address of
 * the host or proxy. Routes that failed lately come last.
 */
public final class RouteSelector {
    public final Address address;
    public final ListenerRegistry2 routeDatabase;
    public final HttpCall2 call;
    public final CallEventListener eventListener;

    public List<Proxy> proxies;
    public int nextProxyIndex;
    public final List<Route> postponedRoutes = new ArrayList<>();

    public RouteSelector(Address address, ListenerRegistry2 routeDatabase, HttpCall2 call,
            CallEventListener eventListener) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        if (address.proxy != null) {
            proxies = Collections.singletonList(address.proxy);
        } else {
            List<Proxy> selected = null;
            if (address.proxySelector != null) {
                String scheme = address.sslSocketFactory != null ? "https" : "http";
                selected = address.proxySelector.select(URI.create(scheme + "://" + address.host + ":" + address.port));
            }
            proxies = selected != null && !selected.isEmpty()
                    ? IpAddressChecker.immutableList(selected)
                    : Collections.singletonList(Proxy.NO_PROXY);
        }
    }

    public boolean hasNext() {
        return nextProxyIndex < proxies.size() || !postponedRoutes.isEmpty();
    }

    public Selection next() throws IOException {
        if (!hasNext()) throw new NoSuchElementException();
        List<Route> routes = new ArrayList<>();
        while (nextProxyIndex < proxies.size()) {
            Proxy proxy = proxies.get(nextProxyIndex++);
            for (InetSocketAddress socketAddress : socketAddresses(proxy)) {
                Route route = new Route(address, proxy, socketAddress);
                if (routeDatabase.hasListener(route)) {
                    postponedRoutes.add(route);
                } else {
                    routes.add(route);
                }
            }
            if (!routes.isEmpty()) break;
        }
        if (routes.isEmpty()) {
            routes.addAll(postponedRoutes);
            postponedRoutes.clear();
        }
        return new Selection(routes);
    }

    public List<InetSocketAddress> socketAddresses(Proxy proxy) throws IOException {
        String host;
        int port;
        if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) {
            host = address.host;
            port = address.port;
        } else {
            SocketAddress proxyAddress = proxy.address();
            if (!(proxyAddress instanceof InetSocketAddress)) {
                throw new IllegalArgumentException("Proxy.address() is not an InetSocketAddress: "
                        + proxyAddress.getClass());
            }
            InetSocketAddress proxySocketAddress = (InetSocketAddress) proxyAddress;
            host = proxySocketAddress.getAddress() != null
                    ? proxySocketAddress.getAddress().getHostAddress() : proxySocketAddress.getHostName();
            port = proxySocketAddress.getPort();
        }
        if (port < 1 || port > 65535) {
            throw new java.net.SocketException("No route to " + host + ":" + port + "; port is out of range");
        }
        List<InetSocketAddress> result = new ArrayList<>();
        if (proxy.type() == Proxy.Type.SOCKS) {
            result.add(InetSocketAddress.createUnresolved(host, port));
            return result;
        }
        eventListener.dnsStart(call, host);
        List<InetAddress> addresses = address.dns.lookup(host);
        if (addresses.isEmpty()) {
            throw new UnknownHostException(address.dns + " returned no addresses for " + host);
        }
        eventListener.dnsEnd(call, host, addresses);
        for (InetAddress inetAddress : addresses) {
            result.add(new InetSocketAddress(inetAddress, port));
        }
        return result;
    }

    /** The route failed; later selections try it last. */
    public void connectFailed(Route failedRoute, IOException failure) {
        if (failedRoute.proxy().type() != Proxy.Type.DIRECT && address.proxySelector != null) {
            String scheme = address.sslSocketFactory != null ? "https" : "http";
            address.proxySelector.connectFailed(URI.create(scheme + "://" + address.host + ":" + address.port),
                    failedRoute.proxy().address(), failure);
        }
        routeDatabase.addListener(failedRoute);
    }

    /** Routes to try in order, all through the same proxy. */
    public static final class Selection {
        public final List<Route> routes;
        public int nextRouteIndex;

        public Selection(List<Route> routes) {
            this.routes = routes;
        }

        public boolean hasNext() {
            return nextRouteIndex < routes.size();
        }

        public Route next() {
            if (!hasNext()) throw new NoSuchElementException();
            return routes.get(nextRouteIndex++);
        }

        public List<Route> getAll() {
            return new ArrayList<>(routes);
        }
    }
}
