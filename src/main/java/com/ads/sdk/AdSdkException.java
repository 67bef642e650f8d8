/*
 * Unchecked exception that carries only a detail message, handed unchanged to RuntimeException.
 */
package com.ads.sdk;

public final class AdSdkException extends RuntimeException {

    public static final long serialVersionUID = 8517344746016032542L;

    public AdSdkException(String detailMessage) {
        super(detailMessage);
    }
}
