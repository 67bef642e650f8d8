/*
 * Combines reward-ad load callbacks and timeout callbacks into one listener type.
 */
package com.ads.sdk;

import com.zyt.med.internal.reward.RewardAdLoadListener;
import com.zyt.mediation.cache.TimeoutListener;

public interface AdLoadListener extends RewardAdLoadListener, TimeoutListener {}
