/*
 * Finds the registrable domain (public suffix plus one label) of a host name, using a public
 * suffix list loaded lazily from the gzipped classpath resource publicsuffixes.gz. The first
 * caller of findMatchingRule loads the list on its own thread, while later callers wait on a
 * latch. The loaded data holds two sorted, newline-separated rule lists, one of suffixes and one
 * of exception rules. binarySearchBytes looks up candidate suffixes at the byte level, and
 * getEffectiveTldPlusOne turns the winning rule into a label offset.
 */
package com.ads.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.platform.Platform;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public final class PublicSuffixDatabase {
    /**
     * Stands in for any single label in wildcard rules.
     */
    private static final byte PREVAILING_RULE = '*';
    /**
     * Returned when no rule matches, acting as a default rule of one wildcard label.
     */
    public static final String[] WILDCARD_LABELS = { "*" };
    public static final byte[] WILDCARD_BYTES = { PREVAILING_RULE };
    public static final String[] EMPTY_RESULT = new String[0];

    /**
     * Set by compareAndSet so that only one thread reads the resource; the latch lets the other
     * threads wait for that read to finish.
     */
    public final AtomicBoolean listLoadStarted = new AtomicBoolean(false);
    public final CountDownLatch listLoaded = new CountDownLatch(1);

    public static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();
    /**
     * Both arrays are set together under the instance lock and stay null if the resource could not
     * be loaded.
     */
    public byte[] publicSuffixBytes;
    public byte[] exceptionBytes;

    public static PublicSuffixDatabase get() {
        return INSTANCE;
    }

    /**
     * Reads two length-prefixed blocks from the gzip stream, each a 4-byte big-endian length
     * followed by that many bytes: suffixes first, then exceptions.
     */
    public final void readTheList() throws IOException {
        byte[] publicSuffixBytes;
        byte[] exceptionBytes;
        InputStream resource = PublicSuffixDatabase.class.getResourceAsStream("publicsuffixes.gz");
        // A missing resource returns without setting the arrays, so findMatchingRule later throws
        // IllegalStateException.
        if (resource == null) return;
        BufferedSource bufferedSource = Okio.buffer(new GzipSource(Okio.source(resource)));
        try {
            int totalBytes = bufferedSource.readInt();
            publicSuffixBytes = new byte[totalBytes];
            bufferedSource.readFully(publicSuffixBytes);
            totalBytes = bufferedSource.readInt();
            exceptionBytes = new byte[totalBytes];
            bufferedSource.readFully(exceptionBytes);
        } finally {
            IpAddressChecker.closeQuietly(bufferedSource);
        }
        // Publishing under the lock pairs with the synchronized null check in findMatchingRule.
        synchronized (this) {
            this.publicSuffixBytes = publicSuffixBytes;
            this.exceptionBytes = exceptionBytes;
        }
        this.listLoaded.countDown();
    }

    /**
     * Retries the read after an interrupted I/O, remembers the interrupt and restores it at the
     * end; any other IOException is logged and stops the attempt. The finally block counts the
     * latch down even on failure, so waiting threads are released.
     */
    public final void readTheListUninterruptibly() {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    readTheList();
                    break;
                } catch (InterruptedIOException e) {
                    interrupted = true;
                } catch (IOException e) {
                    Platform.get().log(5, "Failed to read public suffix list", e);
                    break;
                }
            }
        } finally {
            this.listLoaded.countDown();
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    public String getEffectiveTldPlusOne(String domain) {
        if (domain == null) {
            throw new NullPointerException("domain == null");
        }
        String[] domainLabels = IDN.toUnicode(domain).split("\\.");
        String[] rule = findMatchingRule(domainLabels);
        // A non-exception rule that covers every label means no registrable part is left.
        if (domainLabels.length == rule.length && rule[0].charAt(0) != '!') {
            return null;
        }
        int offset = rule[0].charAt(0) == '!' ? domainLabels.length - rule.length : domainLabels.length - (rule.length + 1);
        StringBuilder result = new StringBuilder();
        // Labels are taken from the original input rather than the Unicode form, so the result
        // keeps the caller's encoding.
        String[] labels = domain.split("\\.");
        for (int i = offset; i < labels.length; i++) {
            result.append(labels[i]).append('.');
        }
        // Drops the dot appended after the last label.
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    public final String[] findMatchingRule(String[] domainLabels) {
        // If loading has started, or another thread wins the race, this thread waits on the latch;
        // otherwise it loads the list itself. An interrupt during the wait is swallowed and falls
        // through to the null check.
        if (this.listLoadStarted.get() || !this.listLoadStarted.compareAndSet(false, true)) {
            try {
                this.listLoaded.await();
            } catch (InterruptedException ignored) {

            }
        } else {
            readTheListUninterruptibly();
        }
        synchronized (this) {
            if (publicSuffixBytes == null) {
                throw new IllegalStateException("Unable to load publicsuffixes.gz resource from the classpath.");
            }
        }
        int oneString;
        byte[][] domainLabelsBytes = new byte[domainLabels.length][];
        for (int i = 0; i < domainLabelsBytes.length; ++i) {
            domainLabelsBytes[i] = domainLabels[i].getBytes(IpAddressChecker.UTF_8);
        }
        String exactMatch = null;
        // Tries suffixes from the whole domain downward, so the first hit is the longest exact
        // rule; for a.b.com it tries a.b.com, then b.com, then com.
        for (oneString = 0; oneString < domainLabelsBytes.length; ++oneString) {
            exactMatch = PublicSuffixDatabase.binarySearchBytes(publicSuffixBytes, domainLabelsBytes, oneString);
            if (exactMatch == null) continue;
            break;
        }
        String wildcardMatch = null;
        // Each pass turns one more leading label into * and searches from that label, so for
        // a.b.com it tries *.b.com and then *.com; the last label is never replaced.
        if (domainLabelsBytes.length > 1) {
            byte[][] labelsWithWildcard = domainLabelsBytes.clone();
            for (int label1 = 0; label1 < labelsWithWildcard.length - 1; ++label1) {
                labelsWithWildcard[label1] = WILDCARD_BYTES;
                wildcardMatch = PublicSuffixDatabase.binarySearchBytes(publicSuffixBytes, labelsWithWildcard, label1);
                if (wildcardMatch == null) continue;
                break;
            }
        }
        String exception = null;
        // Exception rules are consulted only after a wildcard match, and the last label alone is
        // never checked.
        if (wildcardMatch != null) {
            for (oneString = 0; oneString < domainLabelsBytes.length - 1; ++oneString) {
                exception = PublicSuffixDatabase.binarySearchBytes(exceptionBytes, domainLabelsBytes, oneString);
                if (exception == null) continue;
                break;
            }
        }
        if (exception != null) {
            // The ! prefix tells getEffectiveTldPlusOne that this is an exception rule.
            return ("!" + exception).split("\\.");
        }
        if (exactMatch == null && wildcardMatch == null) {
            // With no match, the single wildcard rule applies, treating the last label as the
            // suffix.
            return WILDCARD_LABELS;
        }
        String[] exactRuleLabels = exactMatch != null ? exactMatch.split("\\.") : EMPTY_RESULT;
        String[] wildcardRuleLabels = wildcardMatch != null ? wildcardMatch.split("\\.") : EMPTY_RESULT;
        // The rule with more labels wins; on a tie the wildcard rule is returned.
        return exactRuleLabels.length > wildcardRuleLabels.length ? exactRuleLabels : wildcardRuleLabels;
    }

    /**
     * Binary search over newline-terminated entries. The labels from labelIndex onward, joined by
     * dots, are compared with each entry as unsigned bytes. The bounds are byte offsets, and each
     * midpoint is moved back to the start of its entry. Returns the matching entry as a string, or
     * null.
     */
    public static String binarySearchBytes(byte[] bytesToSearch, byte[][] labels, int labelIndex) {
        int low = 0;
        int high = bytesToSearch.length;
        while (low < high) {
            int mid = (low + high) / 2;
            // Step back to the start of the newline-delimited entry that holds mid.
            while (mid > -1 && bytesToSearch[mid] != 10) --mid;
            // mid now points at the entry's first byte, just past the preceding newline, or at 0
            // when no newline came before it.
            ++mid;
            int publicSuffixLength = 1;
            while (bytesToSearch[mid + publicSuffixLength] != 10) ++publicSuffixLength;
            int compareResult = 0;
            int currentLabelIndex = labelIndex;
            int currentLabelByteIndex = 0;
            int publicSuffixByteIndex = 0;
            boolean expectDot = false;
            while (true) {
                int byte0;
                // Between labels, a dot (46) is compared in place of a label byte.
                if (expectDot) {
                    expectDot = false;
                    byte0 = 46;
                } else {
                    byte0 = labels[currentLabelIndex][currentLabelByteIndex] & 0xFF;
                }
                int publicSuffixByte = bytesToSearch[mid + publicSuffixByteIndex] & 0xFF;
                compareResult = byte0 - publicSuffixByte;
                if (compareResult != 0) break;
                ++publicSuffixByteIndex;
                ++currentLabelByteIndex;
                if (publicSuffixByteIndex == publicSuffixLength) break;
                if (labels[currentLabelIndex].length != currentLabelByteIndex) continue;
                // Stops once the last label is used up, even if the entry still has bytes left.
                if (currentLabelIndex == labels.length - 1) break;
                ++currentLabelIndex;
                expectDot = true;
                // Set to -1 so the increment after the dot comparison lands on byte 0 of the next
                // label.
                currentLabelByteIndex = -1;
            }
            if (compareResult < 0) {
                high = mid - 1;
                continue;
            }
            // On an equal prefix, the remaining lengths decide: fewer domain bytes left than entry
            // bytes searches lower, more searches higher, and an equal count is a match.
            if (compareResult <= 0) {
                int labelBytesLeft = publicSuffixLength - publicSuffixByteIndex;
                int labelLeft = labels[currentLabelIndex].length - currentLabelByteIndex;
                int i = currentLabelIndex + 1;
                while (i < labels.length) {
                    labelLeft += labels[i].length;
                    ++i;
                }
                if (labelLeft < labelBytesLeft) {
                    high = mid - 1;
                    continue;
                }
                if (labelLeft > labelBytesLeft) {
                    low = mid + publicSuffixLength + 1;
                } else {
                    return new String(bytesToSearch, mid, publicSuffixLength, IpAddressChecker.UTF_8);
                }
            }
            // A positive comparison skips past this entry and its newline.
            low = mid + publicSuffixLength + 1;
        }
        return null;
    }
}
