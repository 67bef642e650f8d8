package com.ads.sdk;

/**
 * Posted when a list the user empties has nothing left to show.
 */
public class EmptyStateEvent {
    public final boolean empty;

    public EmptyStateEvent(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
