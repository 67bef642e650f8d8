/*
 * Counts retries for a request. Each failure passed to write counts one retry and grows the
 * timeout, and the failure is rethrown once the retries exceed the maximum. The BufferCodec
 * getters expose the current timeout and the retry count.
 */
package com.ads.sdk;

public class RetryPolicy implements BufferCodec {
    public int timeoutMs;
    public int maxRetries;
    public final float backoffMultiplier;
    public int currentRetries;

    public RetryPolicy() {
        this(2500, 1, 1.0F);
    }

    public RetryPolicy setTimeoutMs(int timeoutMs) {
        this.timeoutMs=timeoutMs;
        return this;
    }

    public RetryPolicy setMaxRetries(int maxRetries) {
        this.maxRetries=maxRetries;
        return this;
    }

    @Override
    public int getLength() {
        return timeoutMs;
    }

    @Override
    public int getOffset() {
        return currentRetries;
    }

    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public void write(AdException adException) throws AdException {
        ++this.currentRetries;
        // The timeout grows by its own size times the multiplier, so with the defaults of 2500 ms
        // and 1.0 it becomes 5000 ms after the first retry.
        this.timeoutMs = this.timeoutMs + (int) (this.timeoutMs * this.backoffMultiplier);
        // With the default maximum of 1, the first write leaves the count at 1, which is allowed,
        // and the second makes it 2, so that write throws.
        if(!this.hasAttemptRemaining()) {
            throw adException;
        }
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    public boolean hasAttemptRemaining() {
        return currentRetries <= maxRetries;
    }
}
