package com.ads.sdk;

import java.util.HashSet;
import java.util.Set;

/**
 * The groups the user liked in this run, and which like and unlike of a group were already sent,
 * so that each is sent once.
 */
public final class LikeStore {

    public static final Set<Long> liked = new HashSet<>();
    public static final Set<Long> likeSynced = new HashSet<>();
    public static final Set<Long> unlikeSynced = new HashSet<>();

    public static synchronized boolean isLiked(long groupId) {
        return liked.contains(groupId);
    }

    public static synchronized void addLike(long groupId) {
        liked.add(groupId);
    }

    public static synchronized void removeLike(long groupId) {
        liked.remove(groupId);
    }

    public static synchronized boolean isLikeSynced(long groupId) {
        return likeSynced.contains(groupId);
    }

    public static synchronized void markLikeSynced(long groupId) {
        likeSynced.add(groupId);
    }

    public static synchronized boolean isUnlikeSynced(long groupId) {
        return unlikeSynced.contains(groupId);
    }

    public static synchronized void markUnlikeSynced(long groupId) {
        unlikeSynced.add(groupId);
    }
}
