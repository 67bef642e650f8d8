package com.ads.sdk;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Builds certificate checkers over the trust manager's accepted issuers, with the chain cleaner
 * of {@link TrustRootProvider}.
 */
public final class PlatformHelper {
    public static final PlatformHelper INSTANCE = new PlatformHelper();

    public static PlatformHelper get() {
        return INSTANCE;
    }

    public CertificateChecker buildCertificateChecker(X509TrustManager trustManager) {
        final CertificateChainCleaner cleaner = TrustRootProvider.getInstance().createChainCleaner(trustManager);
        return new CertificateChecker() {
            @Override
            public List<Certificate> checkTrustedChain(List<Certificate> chain, String hostname)
                    throws SSLPeerUnverifiedException {
                return cleaner.clean(chain, hostname);
            }
        };
    }
}
