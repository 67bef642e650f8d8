/*
 * Declares a single hook that maps an X509 certificate to a resulting certificate.
 */
package com.ads.sdk;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transform(X509Certificate x509Certificate);
}
