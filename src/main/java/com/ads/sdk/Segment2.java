/*
 * A node of a circular doubly linked list of byte chunks, each covering data from pos up to limit
 * in an 8192-byte array. Segments can share one array: shared marks a segment whose array another
 * segment also reads, and owner marks the segment allowed to append to it. split, compact and
 * writeTo move bytes between neighbours within these rules, and they take and return segments
 * through SegmentPool.
 */
package com.ads.sdk;

public final class Segment2 {


    public final byte[] data;


    public int pos;

    public int limit;

    public boolean shared;

    public boolean owner;

    public Segment2 next;

    public Segment2 prev;

    public Segment2() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }


    public Segment2(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Both this segment and the copy become shared, but only this one stays owner, so only it can
     * be the target of writeTo.
     */
    public final Segment2 sharedCopy() {
        shared = true;
        return new Segment2(data, pos, limit, true, false);
    }


    /**
     * For example, with pos 0 and limit 3000, split(1500) makes a shared prefix covering 0..1500
     * and links it in right after this segment, which then starts at 1500. split(100) instead
     * copies the bytes into a pooled segment.
     */
    public final Segment2 split(int byteCount) {
        if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();
        Segment2 prefix;

        // large prefixes share the byte array instead of copying it
        if (byteCount >= 1024) {
            prefix = sharedCopy();
        } else {
            prefix = SegmentPool.take();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }

        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        next.push(prefix);
        return prefix;
    }


    /**
     * Links segment in just before this one and returns it.
     */
    public final Segment2 push(Segment2 segment) {
        segment.next = this;
        segment.prev = prev;
        prev.next = segment;
        prev = segment;
        return segment;
    }


    /**
     * Unlinks this segment and returns its predecessor, or null when it was the only node.
     */
    public final Segment2 pop() {
        Segment2 result = prev != this ? prev : null;
        next.prev = prev;
        prev.next = next;
        prev = null;
        next = null;
        return result;
    }


    public final void compact() {
        if (next == this) throw new IllegalStateException();
        if (!next.owner) return;
        int byteCount = limit - pos;
        // The free space in next is its unused tail plus, when next is not shared, its consumed
        // head, which writeTo can reclaim by shifting; limit 8000 and pos 500, unshared, give 692
        // bytes.
        int availableByteCount = 8192 - next.limit + (next.shared ? 0 : next.pos);
        if (byteCount > availableByteCount) return;

        writeTo(next, byteCount);
        pop();
        SegmentPool.recycle(this);
    }


    public final void writeTo(Segment2 sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();

        if (sink.limit + byteCount > 8192) {
            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > 8192) throw new IllegalArgumentException();
            // Moves the unread bytes to index 0 to make room. This is refused for shared arrays
            // because other segments read those positions.
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
