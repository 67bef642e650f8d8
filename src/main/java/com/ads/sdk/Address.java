package com.ads.sdk;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;

/**
 * Where a request goes and how to get there: host and port, resolver, socket and TLS factories,
 * proxy settings. Calls to equal addresses may share a connection.
 */
public final class Address {
    public final String host;
    public final int port;
    public final HostResolver dns;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final CertificatePinner certificatePinner;
    public final ChainHandler proxyAuthenticator;
    public final Proxy proxy;
    public final List<Protocol> protocols;
    public final List<ConnectionSpec> connectionSpecs;
    public final ProxySelector proxySelector;

    public Address(String host, int port, HostResolver dns, SocketFactory socketFactory,
            SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier,
            CertificatePinner certificatePinner, ChainHandler proxyAuthenticator, Proxy proxy,
            List<Protocol> protocols, List<ConnectionSpec> connectionSpecs, ProxySelector proxySelector) {
        this.host = host;
        this.port = port;
        this.dns = dns;
        this.socketFactory = socketFactory;
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.certificatePinner = certificatePinner;
        this.proxyAuthenticator = proxyAuthenticator;
        this.proxy = proxy;
        this.protocols = protocols;
        this.connectionSpecs = connectionSpecs;
        this.proxySelector = proxySelector;
    }

    /** The address of a request's URL, made with the client's settings. */
    public static Address of(HttpClient2 client, PageKey url) {
        boolean https = url.isHttps();
        return new Address(url.host(), url.port(), client.dns(), client.socketFactory(),
                https ? client.sslSocketFactory() : null, https ? client.hostnameVerifier() : null,
                https ? client.certificatePinner() : null, client.proxyAuthenticator(),
                client.proxy(), client.protocols(), client.connectionSpecs(), client.proxySelector());
    }

    /** Everything but the host and port are equal. */
    public boolean equalsNonHost(Address that) {
        return same(dns, that.dns)
                && same(proxyAuthenticator, that.proxyAuthenticator)
                && same(protocols, that.protocols)
                && same(connectionSpecs, that.connectionSpecs)
                && same(proxySelector, that.proxySelector)
                && same(proxy, that.proxy)
                && same(sslSocketFactory, that.sslSocketFactory)
                && same(hostnameVerifier, that.hostnameVerifier)
                && same(certificatePinner, that.certificatePinner)
                && port == that.port;
    }

    public static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Address && host.equals(((Address) other).host)
                && equalsNonHost((Address) other);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + host.hashCode();
        result = 31 * result + port;
        result = 31 * result + (sslSocketFactory != null ? sslSocketFactory.hashCode() : 0);
        result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Address{" + host + ":" + port + (proxy != null ? ", proxy=" + proxy : "") + "}";
    }
}
