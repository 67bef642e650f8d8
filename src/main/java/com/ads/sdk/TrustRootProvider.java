package com.ads.sdk;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the chain cleaners of the network copy from the trust manager's accepted issuers.
 */
public final class TrustRootProvider {
    public static final TrustRootProvider INSTANCE = new TrustRootProvider();

    public static TrustRootProvider getInstance() {
        return INSTANCE;
    }

    public CertificateChainCleaner createChainCleaner(X509TrustManager trustManager) {
        return new BasicChainCleaner(new CertPool(trustManager.getAcceptedIssuers()));
    }

    /**
     * Orders a server's chain from the leaf up to a trusted root, dropping certificates that are
     * not part of it.
     */
    public static final class BasicChainCleaner extends CertificateChainCleaner {
        public static final int MAX_SIGNERS = 9;
        public final CertificateFilter trustRootIndex;

        public BasicChainCleaner(CertificateFilter trustRootIndex) {
            this.trustRootIndex = trustRootIndex;
        }

        @Override
        public List<Certificate> clean(List<Certificate> chain, String hostname)
                throws SSLPeerUnverifiedException {
            Deque<Certificate> queue = new ArrayDeque<>(chain);
            List<Certificate> result = new ArrayList<>();
            result.add(queue.removeFirst());
            boolean foundTrustedCertificate = false;
            followIssuerChain:
            for (int c = 0; c < MAX_SIGNERS; c++) {
                X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
                X509Certificate trustedCert = trustRootIndex.filter(toVerify);
                if (trustedCert != null) {
                    if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                        result.add(trustedCert);
                    }
                    if (verifySignature(trustedCert, trustedCert)) {
                        return result;
                    }
                    foundTrustedCertificate = true;
                    continue;
                }
                for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                    X509Certificate signingCert = (X509Certificate) i.next();
                    if (verifySignature(toVerify, signingCert)) {
                        i.remove();
                        result.add(signingCert);
                        continue followIssuerChain;
                    }
                }
                if (foundTrustedCertificate) {
                    return result;
                }
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
        }

        public static boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
            if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) return false;
            try {
                toVerify.verify(signingCert.getPublicKey());
                return true;
            } catch (GeneralSecurityException verifyFailed) {
                return false;
            }
        }
    }
}
