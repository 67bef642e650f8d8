/*
 * Abstract hook that takes a peer certificate chain and a hostname and returns a chain or throws
 * SSLPeerUnverifiedException; create asks the platform helper to build one from a trust manager.
 */
package com.ads.sdk;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateChecker {
    public static CertificateChecker create(X509TrustManager trustManager) {
        return PlatformHelper.get().buildCertificateChecker(trustManager);
    }

    public abstract List<Certificate> checkTrustedChain(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
