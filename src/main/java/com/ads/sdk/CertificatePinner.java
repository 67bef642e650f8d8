package com.ads.sdk;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Certificate pinning of the network copy. The client sets no pins, so every chain that the
 * trust manager and hostname verifier accept passes.
 */
public final class CertificatePinner {
    public static final CertificatePinner DEFAULT = new CertificatePinner(null);

    public final CertificateChainCleaner certificateChainCleaner;

    public CertificatePinner(CertificateChainCleaner certificateChainCleaner) {
        this.certificateChainCleaner = certificateChainCleaner;
    }

    public CertificatePinner withCertificateChainCleaner(CertificateChainCleaner cleaner) {
        return cleaner == certificateChainCleaner ? this : new CertificatePinner(cleaner);
    }

    /** Throws when the chain does not match the host's pins; with no pins it always passes. */
    public void check(String hostname, List<Certificate> peerCertificates)
            throws SSLPeerUnverifiedException {
    }
}
