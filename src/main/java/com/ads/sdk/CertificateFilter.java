package com.ads.sdk;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued and signed a certificate, or null.
 */
public interface CertificateFilter {
    X509Certificate filter(X509Certificate certificate);
}
