/*
 * Represents a node in a circular doubly linked list of byte buffers, each holding a readable
 * window from pos to limit in an 8192-byte array. A segment can split off a prefix, or share its
 * array with a copy that does not own it. Through compact it can merge into the next node, moving
 * its bytes with writeTo and returning itself to SegmentPool. The owner and shared flags decide
 * which node may write and whether its bytes may be shifted.
 */
package com.ads.sdk;

public final class Segment {
    public Segment next;
    public Segment prev;
    public final byte[] data; // 这个是缓存数据的。
    public boolean owner; // 是否拥有data数组, 拥有时可向其写入.
    public boolean shared; // data数组是否与其他Segment共享.
    public int pos; // 可读数据的开始位置.
    public int limit; // 可读数据的结束位置,也是可写的初始位置.

    public Segment() {
        data = new byte[8192];
        owner = true;
        shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * 将自身从链表中移除, 返回相邻的prev节点; 如果链表中只剩自身则返回null.
     * prev --- current --- next
     */
    public final Segment pop() {
        // A lone node links to itself, so prev == this means the list is now empty.
        Segment result = (prev != this ? prev : null);
        next.prev = prev;
        prev.next = next;
        prev = null;
        next = null;
        return result;
    }

    /**
     * 将segment插入到prev与当前节点之间, 并返回segment.
     * prev --- segment --- this
     */
    public final Segment push(Segment segment) {
        segment.next = this;
        segment.prev = prev;
        prev.next = segment;
        prev = segment;
        return segment;
    }

    /**
     * 这里是将自己切分成两部分, 返回包含前byteCount字节的新Segment。
     * 如果byteCount小于1024的话， 就从回收池取出一个Segment并拷贝这部分数据。
     * 如果byteCount不小于1024，那么就共享data数组, 新对象owner=false。
     */
    public final Segment split(int byteCount) {
        if (byteCount <= 0 || byteCount > limit - pos) {
            throw new IllegalArgumentException();
        }

        Segment prefix;
        // For example, splitting 3000 of 5000 readable bytes shares the array, so the prefix
        // covers the first 3000 bytes and this node keeps the other 2000 without any copying.
        if (byteCount >= 1024) {
            prefix = share();
        } else {
            prefix = SegmentPool.take();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }

        // For a shared prefix, pos equals this node's old pos, so this limit marks the end of
        // exactly byteCount bytes.
        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        next.push(prefix);
        return prefix;
    }

    public final Segment share() {
        shared = true;
        return new Segment(data, pos, limit, true, false);
    }

    /**
     * 如果next可写且剩余空间足够容纳本Segment的可读数据, 就把数据写入next,
     * 然后将当前segment移出链表并放入回收池中。
     */
    public final void compact() {
        if (next == this) {
            throw new IllegalStateException();
        }
        if (!next.owner) {
            return;
        }

        int byteCount = limit - pos; // 可读数据长度
        // Free room in next is the tail after limit, plus the consumed space before pos unless
        // next is shared; for example, pos 1000 and limit 7000, not shared, gives 8192 - 7000 +
        // 1000 = 2192.
        int availableByteCount = 8192 - next.limit + (next.shared ? 0 : next.pos);

        // segmentSize == 8192;
        if (byteCount > availableByteCount) {
            return;
        }
        writeTo(next, byteCount);
        // After writeTo this node holds no readable bytes, so it leaves the list and goes back to
        // the pool.
        pop();
        SegmentPool.recycle(this);
    }

    // 将本Segment中byteCount字节的可读数据移动到sink中。
    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException(); // 你没有权限写哟
        }

        // When the tail cannot fit byteCount, the readable bytes are shifted to index 0. A shared
        // array cannot be shifted because other segments read from the same positions.
        if ((sink.limit + byteCount) > 8192) { // SIZE
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            // Even after shifting, the readable bytes plus byteCount must fit in the 8192-byte
            // array.
            if ((sink.limit + byteCount - sink.pos) > 8192) { // SIZE
                throw new IllegalArgumentException();
            }
            // 这一行是将sink的可读数据前移，挤出空间.
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        // 移动内容.
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
