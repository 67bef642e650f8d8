package com.ads.sdk;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A path of content names ("layer", "group", "fill") that picks the contents a value callback is
 * added to. "*" stands for one name at its depth, "**" for any number of names. The root group
 * "__container" is passed through without a name.
 */
public class KeyPath {
    public static final String WILDCARD = "*";
    public static final String GLOBSTAR = "**";
    public static final String CONTAINER = "__container";

    public final List<String> keys;
    @Nullable
    public Object resolvedElement;

    public KeyPath(String... keys) {
        this.keys = new ArrayList<>(Arrays.asList(keys));
    }

    public KeyPath(KeyPath keyPath) {
        keys = new ArrayList<>(keyPath.keys);
        resolvedElement = keyPath.resolvedElement;
    }

    /**
     * A copy with one more name.
     */
    public KeyPath addKey(String key) {
        KeyPath keyPath = new KeyPath(this);
        keyPath.keys.add(key);
        return keyPath;
    }

    /**
     * A copy that points at the content it resolved to.
     */
    public KeyPath keyPathWith(Object element) {
        KeyPath keyPath = new KeyPath(this);
        keyPath.resolvedElement = element;
        return keyPath;
    }

    @Nullable
    public Object getResolvedElement() {
        return resolvedElement;
    }

    /**
     * Whether the name can stand at depth: it equals the key there, or the key is a wildcard.
     */
    public boolean fullyResolvesTo(String key, int depth) {
        if (isContainer(key)) {
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        String keyAtDepth = keys.get(depth);
        return keyAtDepth.equals(key) || keyAtDepth.equals(GLOBSTAR) || keyAtDepth.equals(WILDCARD);
    }

    /**
     * Whether the name at depth ends the path, so the content it names is one the path picks.
     */
    public boolean matchesName(String key, int depth) {
        if (depth >= keys.size()) {
            return false;
        }
        boolean isLastDepth = depth == keys.size() - 1;
        String keyAtDepth = keys.get(depth);
        if (!keyAtDepth.equals(GLOBSTAR)) {
            boolean matches = keyAtDepth.equals(key) || keyAtDepth.equals(WILDCARD);
            return (isLastDepth || (depth == keys.size() - 2 && endsWithGlobstar())) && matches;
        }
        boolean nextKeyMatches = !isLastDepth && keys.get(depth + 1).equals(key);
        if (nextKeyMatches) {
            return depth == keys.size() - 2 || (depth == keys.size() - 3 && endsWithGlobstar());
        }
        if (isLastDepth) {
            return true;
        }
        if (depth + 1 < keys.size() - 1) {
            return false;
        }
        return keys.get(depth + 1).equals(key);
    }

    /**
     * Whether the children of the content named key at depth are searched too.
     */
    public boolean hasFurtherKeys(String key, int depth) {
        if (isContainer(key)) {
            return true;
        }
        return depth < keys.size() - 1 || keys.get(depth).equals(GLOBSTAR);
    }

    /**
     * How many keys the name at depth uses up: none for the root container, two when it ends a
     * "**", else one (a "**" can also stay for the next depth).
     */
    public int skipCount(String key, int depth) {
        if (isContainer(key)) {
            return 0;
        }
        if (!keys.get(depth).equals(GLOBSTAR)) {
            return 1;
        }
        if (depth == keys.size() - 1) {
            return 0;
        }
        return keys.get(depth + 1).equals(key) ? 2 : 0;
    }

    public boolean isContainer(String key) {
        return CONTAINER.equals(key);
    }

    public boolean endsWithGlobstar() {
        return keys.get(keys.size() - 1).equals(GLOBSTAR);
    }

    public List<String> getKeys() {
        return Collections.unmodifiableList(keys);
    }

    @Override
    public String toString() {
        return "KeyPath{keys=" + keys + ",resolved=" + (resolvedElement != null) + '}';
    }
}
