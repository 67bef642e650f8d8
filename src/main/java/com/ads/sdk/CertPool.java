package com.ads.sdk;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * A set of trusted certificates, indexed by their subject.
 */
public final class CertPool implements CertificateFilter {
  /**
   * Certificates indexed by their subject's principal.
   */
  public final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

  /**
   * Certificates with the same subject share one bucket. LinkedHashSet keeps insertion order and
   * drops duplicates.
   */
  public CertPool(X509Certificate... certificates) {
    for (X509Certificate certificate : certificates) {
      X500Principal subjectKey
              = certificate.getSubjectX500Principal();
      Set<X509Certificate> subjectBucket = certsBySubject.get(subjectKey);
      if (subjectBucket == null) {
        subjectBucket = new LinkedHashSet<>(1);
        certsBySubject.put(subjectKey, subjectBucket);
      }
      subjectBucket.add(certificate);
    }
  }

  /**
   * Returns the trusted certificate whose public key verifies the given certificate's signature,
   * or null if none of the certificates for its issuer does.
   */
  @Override
  public X509Certificate filter(X509Certificate certificate) {
    // The certificate's issuer is looked up among the trusted subjects.
    X500Principal subjectKey = certificate.getIssuerX500Principal();
    Set<X509Certificate> subjectBucket = certsBySubject.get(subjectKey);
    if (subjectBucket == null) {
      return null;
    }

    // Several trusted certificates may share a subject name. Each key is tried in insertion order
    // and the first that verifies the signature wins; any verification failure moves on to the
    // next.
    for (X509Certificate pinnedCert : subjectBucket) {
      PublicKey publicKey = pinnedCert.getPublicKey();
      try {
        certificate.verify(publicKey);
        return pinnedCert;
      } catch (Exception ignored) {
      }
    }

    return null;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CertPool)) return false;
    // Map and set equality ignore order, so pools built from the same certificates in any order
    // are equal.
    return ((CertPool) other).certsBySubject.equals(this.certsBySubject);
  }

  @Override
  public int hashCode() {
    return certsBySubject.hashCode();
  }
}
