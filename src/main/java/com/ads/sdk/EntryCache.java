/*
 * Extends SafeIterableMap with a HashMap index from each key to its node, so findNode, contains
 * and getEntry become hash lookups. putIfAbsent and remove update the index together with the base
 * map.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

/**
 * key 不重复
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class EntryCache<K, V> extends SafeIterableMap<K, V> {

	// findNode reads only this index, so a key absent here is treated as absent from the map.
	public HashMap<K, Node<K, V>> entries = new HashMap<>();

	@Override
	public Node<K, V> findNode(K k) {
		return entries.get(k);
	}

	@Override
	public V putIfAbsent(@NonNull K k, @NonNull V v) {
		Node<K, V> current = findNode(k);
		if (current != null) {
			return current.value;
		}
		// The node returned by put is indexed so that later findNode and getEntry calls can see
		// it.
		Node<K, V> newNode = put(k, v);
		entries.put(k, newNode);
		return null;
	}

	public boolean contains(K k) {
		return entries.containsKey(k);
	}

	@Override
	public V remove(@NonNull K key) {
		V v = super.remove(key);
		// The key is dropped from the index after the base removal so both stay in step.
		entries.remove(key);
		return v;
	}

	/**
	 * 获取该 key 的前一个条目
	 */
	public Map.Entry<K, V> getEntry(K k) {
		if (contains(k)) {
			return entries.get(k).prev;
		}
		return null;
	}
}
