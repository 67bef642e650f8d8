/*
 * Acts as a HostnameVerifier that decides whether a TLS peer certificate matches the host being
 * contacted. verify takes the first peer certificate and passes it to verifyCertificate. IP
 * literals go to an exact match against IP-address subject alternative names, and other hosts go
 * to DNS-name matching with single-label wildcards. getSubjectAltNamesOfType extracts names of one
 * type, and matchHostPattern compares a host with one name after normalising trailing dots. The
 * class holds no fields besides the shared INSTANCE.
 */
package com.ads.sdk;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertificateHostnameVerifier implements HostnameVerifier {

    public static final CertificateHostnameVerifier INSTANCE =
            new CertificateHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            java.security.cert.Certificate[] certificates =
                    session.getPeerCertificates();
            X509Certificate x509 =
                    (X509Certificate) certificates[0];
            return verifyCertificate(host, x509);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verifyCertificate(String host,
                                     X509Certificate certificate) {
        if (IpAddressChecker.isIpAddress(host)) {
            return verifyIpAddress(host, certificate);
        } else {
            return matchesDnsOrCommonName(host, certificate);
        }
    }

    public final boolean verifyIpAddress(String ipAddress,
                                         X509Certificate certificate) {
        // Type 7 is the IP-address form of a subject alternative name. The comparison is textual,
        // ignoring case, so hex IPv6 digits in either case match.
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
        for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
            String altName = subjectAltNames.get(i);
            if (ipAddress.equalsIgnoreCase(altName)) {
                return true;
            }
        }
        return false;
    }

    public final boolean matchesDnsOrCommonName(String hostname,
                                                X509Certificate certificate) {
        hostname = hostname.toLowerCase(Locale.US);
        // Type 2 selects DNS-name entries. The host is lowercased here and matchHostPattern
        // lowercases the pattern, so matching is case-insensitive.
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);
        boolean hadDns = false;
        for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
            // Set by any DNS entry, whether it matches or not, and that is what blocks the CN
            // fallback.
            hadDns = true;
            String altName = subjectAltNames.get(i);
            if (matchHostPattern(hostname, altName)) {
                return true;
            }
        }
        // 证书没有 DNS 类型的备用名称时才回退到 CN
        if (!hadDns) {
            X500Principal subjectPrincipal = certificate.getSubjectX500Principal();
            X500NameParser parser = new X500NameParser(subjectPrincipal);
            String commonName = parser.getAttribute("cn");
            if (commonName != null) {
                return matchHostPattern(hostname, commonName);
            }
        }
        return false;
    }

    /**
     * IP-address names come before DNS names in the returned list.
     */
    public static List<String> getAllSubjectAltNames(
            X509Certificate certificate) {
        List<String> altIpa = getSubjectAltNamesOfType(certificate, 7);
        List<String> altDns = getSubjectAltNamesOfType(certificate, 2);
        List<String> names = new ArrayList<>(altIpa.size() + altDns.size());
        names.addAll(altIpa);
        names.addAll(altDns);
        return names;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list holding the Integer type first and the
     * value second; entries that are null, too short or untyped are skipped. A certificate without
     * the extension yields an empty immutable list, and a parse error yields an empty list instead
     * of an exception.
     */
    public static List<String> getSubjectAltNamesOfType(
            X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object o : subjectAltNames) {
                List<?> entry = (List<?>) o;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String endPoint = (String) entry.get(1);
                    if (endPoint != null) {
                        result.add(endPoint);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean matchHostPattern(String hostName, String patternName) {
        // Empty names, names starting with a dot and names ending in two dots never match.
        if (hostName==null || hostName.length()==0 || hostName.startsWith(".") || hostName.endsWith("..")) {
            return false;
        }
        if (patternName==null || patternName.length()==0 || patternName.startsWith(".") || patternName.endsWith("..")) {
            return false;
        }

        // Appending a trailing dot makes "example.com" and "example.com." compare equal.
        String hostName_ = hostName.endsWith(".")?hostName:hostName+".";
        String patternName_ = patternName.endsWith(".")?patternName:patternName+".";
        patternName_ = patternName_.toLowerCase(Locale.US);

        if (!patternName_.contains("*")) {
            return hostName_.equals(patternName_);
        }
        // Only a single leading "*." wildcard is accepted; a star anywhere else falls through to
        // false.
        if (patternName_.startsWith("*.") && patternName_.indexOf('*', 1) == -1) {
            // This rejects the bare domain: "example.com." (12 chars) is shorter than
            // "*.example.com." (14).
            if (hostName_.length() < patternName_.length()) {
                return false;
            }

            // A bare "*" becomes "*." after normalisation and is refused.
            if ("*.".equals(patternName_)) {
                return false;
            }

            String peerPattern = patternName_.substring(1);
            if (!hostName_.endsWith(peerPattern)) {
                return false;
            }

            int suffixStartIndexInHostname = hostName_.length() - peerPattern.length();
            if (suffixStartIndexInHostname > 0
                    && hostName_.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
                return false;
            }
            return true;
        }
        return false;
    }
}
