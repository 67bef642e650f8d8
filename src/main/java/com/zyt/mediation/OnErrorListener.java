package com.zyt.mediation;

/**
 * What every ad load listener of the mediation SDK is told when a slot gets no ad: the slot id
 * and why.
 */
public interface OnErrorListener {

    void onError(String slotId, String errorMsg);
}
