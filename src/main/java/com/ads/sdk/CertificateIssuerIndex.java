/*
 * Indexes certificates by subject name so that, given any certificate, the one that issued it can
 * be found among them. The constructor groups the supplied certificates into sets keyed by
 * subject, keeping insertion order. transform looks up the set whose subject equals the
 * certificate's issuer name and returns the first member whose public key verifies the
 * certificate's signature, or null when none does. Equality and hashing depend only on that
 * subject map.
 */
package com.ads.sdk;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIssuerIndex implements  CertificateTransformer{


    /**
     * Certificates with the same subject share one set, so equal certificates passed twice are
     * stored once; insertion order decides which candidate transform tries first.
     */
    public CertificateIssuerIndex(X509Certificate... certs) {
        for(X509Certificate cert:certs){
            X500Principal subject = cert.getSubjectX500Principal();
            Set<X509Certificate> sameSubject = this.certsBySubject.get(subject);
            if(sameSubject == null){
                sameSubject = new LinkedHashSet<X509Certificate>(1);
                certsBySubject.put(subject,sameSubject);
            }
            sameSubject.add(cert);
        }
    }

    public final Map<X500Principal,Set<X509Certificate>> certsBySubject = new LinkedHashMap<X500Principal,Set<X509Certificate>>();

    @Override
    public X509Certificate transform(X509Certificate cert){
        X500Principal issuer = cert.getIssuerX500Principal();
        //Find the issuer
        final Set<X509Certificate> sameIssuer = this.certsBySubject.get(issuer);
        // No indexed certificate has a subject equal to this issuer name.
        if(sameIssuer == null) return null;
        //Check each possible certificate
        for(final X509Certificate possibleCert : sameIssuer){
            //Find the public key
            final PublicKey key = possibleCert.getPublicKey();
            // verify throws when the signature does not match this key or verification cannot run;
            // any such exception just moves on to the next candidate, so the first key that
            // verifies wins.
            try{
                cert.verify(key);
                //Verify certificate
                return possibleCert;
            }catch (Exception e){
                //Verification failed, we assume the wrong certificate
            }
        }
        //No certificate found
        return null;
    }

    //Equality and hash

    @Override
    public boolean equals(final Object o){
        if(o == this) return true;
        return (o instanceof CertificateIssuerIndex) && ((CertificateIssuerIndex)o).certsBySubject.equals(this.certsBySubject);
    }

    @Override
    public int hashCode(){
        return this.certsBySubject.hashCode();
    }
}
