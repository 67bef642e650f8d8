package com.ads.sdk;

/**
 * A startup task (InitTask2): its work is run().
 */
public interface Task extends Runnable {
}
