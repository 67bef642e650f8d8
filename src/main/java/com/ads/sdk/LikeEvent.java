package com.ads.sdk;

/**
 * A video's like switched: its group, whether it is liked now and its like count.
 */
public class LikeEvent extends DrawEvent {
    public long groupId;
    public boolean liked;
    public int likeCount;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void post() {
        enqueue();
    }
}
