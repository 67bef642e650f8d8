/*
 * Holds a single shared observer list, created lazily through double-checked locking on the
 * volatile instance field. Add and remove lock on the list itself.
 */
package com.ads.sdk;

import java.util.ArrayList;

public class ObserverRegistry {
    public ArrayList<Observer> observers = new ArrayList<Observer>();
    public static volatile  ObserverRegistry instance;


    public static ObserverRegistry getInstance() {
        if (null == instance) {
            synchronized (ObserverRegistry.class) {
                // The second check stops two threads that both passed the first check from
                // creating separate instances.
                if (null == instance) {
                    instance = new ObserverRegistry();
                }
            }
        }
        return instance;
    }

    public void addObserver(Observer observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public interface Observer {
    }
}
