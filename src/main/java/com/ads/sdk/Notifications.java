package com.ads.sdk;

/**
 * Signals stored in a queue: a value stands for itself, an error and the completion are marked
 * by their own objects.
 */
public final class Notifications {
    public static final Object COMPLETE = new Object();

    public static final class ErrorNotification {
        public final Throwable error;

        public ErrorNotification(Throwable error) {
            this.error = error;
        }
    }

    public static <T> Object next(T value) {
        return value;
    }

    public static Object error(Throwable error) {
        return new ErrorNotification(error);
    }

    public static Object complete() {
        return COMPLETE;
    }

    /**
     * Hands the stored signal to the observer; true when it ended the stream.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean matches(Object o, Observer<? super T> observer) {
        if (o == COMPLETE) {
            observer.onComplete();
            return true;
        }
        if (o instanceof ErrorNotification) {
            observer.onError(((ErrorNotification) o).error);
            return true;
        }
        observer.onNext((T) o);
        return false;
    }
}
