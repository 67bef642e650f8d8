package com.ads.sdk;

/**
 * The kinds of crash that CrashContextManager gives context to.
 */
public enum CrashType {
    JAVA, ANR, CUSTOM_JAVA, NATIVE
}
