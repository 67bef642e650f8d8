package com.zyt.mediation.nativer;

/**
 * A loaded native feed ad, as a feed adapter hands it on; nothing in the SDK reads more of it.
 */
public interface MediationNativerFeedAdResponse {
}
