/*
 * Contract for sending a message to a phone number, reporting to a listener.
 */
package com.ads.sdk;

public abstract class MessageSender {
    public abstract void send(String phoneNumber, String message, ResultListener listener);
}
