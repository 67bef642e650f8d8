package com.zyt.mediation.base;

/**
 * A loaded ad of any format, as the mediation cache keeps it (CacheCenter).
 */
public interface AdResponse {
}
