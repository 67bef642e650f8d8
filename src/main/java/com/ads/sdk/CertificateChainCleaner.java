package com.ads.sdk;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Turns a peer certificate chain for a host into a cleaned list, or throws
 * SSLPeerUnverifiedException. get asks TrustRootProvider for the implementation.
 */
public abstract class CertificateChainCleaner {
    public static CertificateChainCleaner get(X509TrustManager trustManager) {
        return TrustRootProvider.getInstance().createChainCleaner(trustManager);
    }

    public abstract List<Certificate> clean(List<Certificate> chain, String hostName)
            throws SSLPeerUnverifiedException;
}
