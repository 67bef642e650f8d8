package com.ads.sdk;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * A record of a TLS handshake. For HTTPS clients, the client is <em>local</em>
 * and the remote server is its <em>peer</em>.
 */
public final class Handshake {
  public final TlsVersion tlsVersion;
  public final CipherSuite cipherSuite;
  public final List<Certificate> peerCertificates;
  public final List<Certificate> localCertificates;

  public Handshake(TlsVersion tlsVersion, CipherSuite cipherSuite,
      List<Certificate> peerCertificates, List<Certificate> localCertificates) {
    this.tlsVersion = tlsVersion;
    this.cipherSuite = cipherSuite;
    this.peerCertificates = peerCertificates;
    this.localCertificates = localCertificates;
  }

  /**
   * Builds a record from a live session. It throws IllegalStateException when the session reports
   * no cipher suite or no protocol.
   */
  public static Handshake fromSession(SSLSession session) {
    String cipherSuiteString = session.getCipherSuite();
    if (cipherSuiteString == null) throw new IllegalStateException("cipherSuite == null");

    CipherSuite cipherSuite = CipherSuite.fromName(cipherSuiteString);

    String protocol = session.getProtocol();
    if (protocol == null) throw new IllegalStateException("tlsVersion == null");

    TlsVersion tlsVersion = TlsVersion.fromName(protocol);

    Certificate[] peerCertificates;
    // An unverified peer gives an empty peer list instead of failing, so sessions without an
    // authenticated peer still produce a record.
    try {
      peerCertificates = session.getPeerCertificates();
    } catch (SSLPeerUnverifiedException ignored) {
      peerCertificates = null;
    }

    List<Certificate> peerCertificatesList = peerCertificates != null
        ? IpAddressChecker.immutableList(peerCertificates)
        : Collections.<Certificate>emptyList();

    // A null array, meaning no local certificates were sent, becomes an empty list. This factory
    // therefore never stores null lists.
    Certificate[] localCertificates = session.getLocalCertificates();

    List<Certificate> localCertificatesList = localCertificates != null
        ? IpAddressChecker.immutableList(localCertificates)
        : Collections.<Certificate>emptyList();

    return new Handshake(tlsVersion, cipherSuite, peerCertificatesList, localCertificatesList);
  }

  /** Returns a possibly-empty list of certificates that identify the remote peer. */
  public List<Certificate> getPeerCertificates() {
    return peerCertificates;
  }

  /** Returns a possibly-empty list of certificates that identify this peer. */
  public List<Certificate> getLocalCertificates() {
    return localCertificates;
  }

  /**
   * Returns the TLS version used for this connection.
   */
  public TlsVersion getTlsVersion() {
    return tlsVersion;
  }

  /**
   * The constructor checks nothing, so equals and hashCode need all four fields to be non-null.
   * create and fromSession both ensure that.
   */
  @Override public boolean equals(Object other) {
    if (!(other instanceof Handshake)) return false;
    Handshake that = (Handshake) other;
    return tlsVersion.equals(that.tlsVersion)
        && cipherSuite.equals(that.cipherSuite)
        && peerCertificates.equals(that.peerCertificates)
        && localCertificates.equals(that.localCertificates);
  }

  @Override public int hashCode() {
    int result = 17;
    result = 31 * result + tlsVersion.hashCode();
    result = 31 * result + cipherSuite.hashCode();
    result = 31 * result + peerCertificates.hashCode();
    result = 31 * result + localCertificates.hashCode();
    return result;
  }

  /**
   * This rejects a null version or suite before building. The certificate lists go through
   * IpAddressChecker.immutableList first.
   */
  public static Handshake create(TlsVersion tlsVersion, CipherSuite cipherSuite,
      List<Certificate> peerCertificates, List<Certificate> localCertificates) {
    if (tlsVersion == null) throw new NullPointerException("tlsVersion == null");
    if (cipherSuite == null) throw new NullPointerException("cipherSuite == null");
    return new Handshake(tlsVersion, cipherSuite,
        IpAddressChecker.immutableList(peerCertificates),
        IpAddressChecker.immutableList(localCertificates));
  }

  /**
   * Returns the cipher suite used for the connection.
   */
  public CipherSuite getCipherSuite() {
    return cipherSuite;
  }

}
