/*
 * Combines Job and Runnable into one type for tasks that are both.
 */
package com.ads.sdk;

public interface RunnableTask extends Job,Runnable {

}
