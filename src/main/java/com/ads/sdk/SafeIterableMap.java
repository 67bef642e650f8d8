/*
 * A doubly linked map that keeps entries in insertion order and whose iterators stay usable while
 * entries are removed. put links each new node after head, so head is the newest entry and tail
 * the eldest, and next pointers lead from older to newer nodes. Each iterator is registered in the
 * weak-keyed iterators map. remove notifies every registered iterator before unlinking the node,
 * so each one can move its cursor or end past it. Key lookup is a linear scan from tail.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Newest entry; both head and tail are null while the map is empty.
     */
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Weak keys let iterators that are no longer referenced drop out of this registry, so remove
     * stops notifying them.
     */
    public WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    public Map.Entry<K, V> eldest() {
        return tail;
    }

    public Map.Entry<K, V> newest() {
        return head;
    }

    /**
     * Returns the value already stored for key without replacing it; otherwise stores v and
     * returns null.
     */
    public V putIfAbsent(@NonNull K key, @NonNull V v) {
        Node<K, V> entry = findNode(key);
        if (entry != null) {
            return entry.value;
        }
        put(key, v);
        return null;
    }

    /**
     * Creates a descending iterator; its first step returns the {@link #newest()} entry.
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> iterator = new DescendingIterator<>(head, tail);
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        // Equal only when both maps hold pairwise equal entries in the same insertion order;
        // Node.equals compares both key and value.
        SafeIterableMap map = (SafeIterableMap) obj;
        if (size() != map.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    @NonNull
    public Iterator<Map.Entry<K, V>> iterator() {
        // Starts at tail (the eldest) and stops at the node that was head when the iterator was
        // created, so entries put later are not visited.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(tail, head);
        iterators.put(iterator, false);
        return iterator;
    }

    public V remove(@NonNull K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        size--;
        // Listeners run before unlinking because they read the removed node's prev and next to
        // step past it.
        if (!iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> iter : iterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }

        if (toRemove.prev != null) {
            toRemove.prev.next = toRemove.next;
        } else {
            tail = toRemove.next;
        }

        if (toRemove.next != null) {
            toRemove.next.prev = toRemove.prev;
        } else {
            head = toRemove.prev;
        }

        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            builder.append(it.next().toString());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Walks from eldest to newest and returns the first node whose key equals k, or null, so the
     * cost grows with size.
     */
    public Node<K, V> findNode(K k) {
        Node<K, V> iterator = tail;
        while (iterator != null && !iterator.key.equals(k)) {
            iterator = iterator.next;
        }
        return iterator;
    }

    public HeadIterator headIterator() {
        HeadIterator iterator = new HeadIterator();
        iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Appends without looking up key, so a repeated put creates two nodes for one key, and
     * findNode, remove and putIfAbsent then act on the elder node.
     */
    public Node<K, V> put(@NonNull K key, @NonNull V v) {
        Node<K, V> newNode = new Node<>(key, v);
        size++;
        if (head == null) {
            tail = newNode;
            head = tail;
            return newNode;
        }

        head.next = newNode;
        newNode.prev = head;
        head = newNode;
        return newNode;
    }

    /**
     * Walks from head toward tail by following prev links.
     */
    public static class DescendingIterator<K, V> extends AbstractIterator<K, V> {
        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> nextOf(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> previousOf(Node<K, V> node) {
            return node.next;
        }
    }

    public static class AscendingIterator<K, V> extends AbstractIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> nextOf(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> previousOf(Node<K, V> node) {
            return node.prev;
        }
    }

    public static class Node<K, V> implements Map.Entry<K, V> {

        @NonNull
        public final K key;

        @NonNull
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node entry = (Node) obj;
            return key.equals(entry.key) && value.equals(entry.value);
        }

        @NonNull
        @Override
        public K getKey() {
            return key;
        }

        @NonNull
        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V v) {
            // Entries cannot be changed because value is final.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Holds the shared cursor logic. cursor is the node next() returns, and end is the last node
     * it may return; nextOf and previousOf give the direction of the walk.
     */
    public abstract static class AbstractIterator<K, V>
            implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {

        public Node<K, V> end;

        public Node<K, V> cursor;

        public AbstractIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            end = expectedEnd;
            cursor = start;
        }

        public abstract Node<K, V> nextOf(Node<K, V> node);

        public abstract Node<K, V> previousOf(Node<K, V> node);

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // If the node being removed is both cursor and end, both are cleared and iteration
            // ends. Otherwise a removed end steps back one node and a removed cursor advances.
            // Example: ascending over A, B, C with cursor at B, removing C moves end to B, so
            // next() returns B and then hasNext() is false.
            if (end == node && node == cursor) {
                cursor = null;
                end = null;
            }
            if (end == node) {
                end = previousOf(end);
            }

            if (cursor == node) {
                cursor = advance();
            }
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            Map.Entry<K, V> result = cursor;
            cursor = advance();
            return result;
        }

        public final Node<K, V> advance() {
            // Returning null once cursor reaches end makes hasNext false after the end node has
            // been returned.
            if (cursor == end || end == null) {
                return null;
            }
            return nextOf(cursor);
        }
    }

    /**
     * Walks from tail toward newer nodes, reading tail and next at each step. Unlike the other
     * iterators it therefore also visits entries put after it was created.
     */
    public class HeadIterator implements Iterator<Map.Entry<K, V>>, NodeRemovalListener<K, V> {
        public Node<K, V> current;
        public boolean beforeFirst = true;

        @Override
        public void onNodeRemoved(@NonNull Node<K, V> node) {
            // Steps back to prev, which is still linked because remove notifies first. With no
            // prev it returns to the before-first state, so the next call restarts at tail.
            if (node == current) {
                current = current.prev;
                beforeFirst = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeFirst) {
                return tail != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            if (beforeFirst) {
                beforeFirst = false;
                current = tail;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    /**
     * Called by Iterator when Node is removed from SafeIterableMap
     */
    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(@NonNull Node<K, V> node);
    }
}
