/*
 * Append-only queue made of a chain of arrays. Each array holds capacity items, and its extra last
 * slot links to the next array. offer writes through producerBuffer, and anyMatch walks the chain
 * from consumerBuffer.
 */
package com.ads.sdk;

public class LinkedArrayQueue<T> {
    public final int capacity;

    public final Object[] consumerBuffer;

    public int producerIndex;

    public Object[] producerBuffer;

    public LinkedArrayQueue(int bufferSize) {
        capacity = bufferSize;
        consumerBuffer = new Object[bufferSize + 1];
        producerBuffer = consumerBuffer;
    }



    public void offer(T value) {
        final int c = capacity;
        int pi = producerIndex;
        // The current array is full. For example, with capacity 2, offering a and b gives [a,b,_],
        // then offering c makes a new array [c,_,_] linked from slot 2.
        if (pi == c) {
            Object[] next = new Object[c + 1];
            next[0] = value;
            producerIndex = 1;
            producerBuffer[c] = next;
            producerBuffer = next;
        } else {
            producerBuffer[pi] = value;
            producerIndex = pi + 1;
        }
    }



    public void setFirst(T value) {

        // Overwrites slot 0 of the head array in place, without shifting other items.
        consumerBuffer[0] = value;
    }

    public <U> boolean anyMatch(Observer<? super U> condition) {
        Object[] buf = consumerBuffer;
        final int c = capacity;

        while (buf != null) {
            for (int i = 0; i < c; i++) {
                Object o = buf[i];
                // A null slot ends the scan of this array, and the walk then follows the link
                // slot, which is null on the last array.
                if (o == null) {
                    break;
                }
                if (Notifications.matches(o, condition)) {
                    return true;
                }
            }
            buf = (Object[])buf[c];
        }
        return false;
    }
}
