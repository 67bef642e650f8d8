/*
 * Joins AbstractAdapter over CallFactory to ParseCallback, adding no members.
 */
package com.ads.sdk;

public class DefaultObservableAdapter extends AbstractAdapter<CallFactory> implements ParseCallback {

}
