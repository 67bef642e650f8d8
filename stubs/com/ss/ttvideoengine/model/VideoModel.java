// Stand-in for the TTVideoEngine SDK's VideoModel (not served by any registry): the model an engine
// plays from.
package com.ss.ttvideoengine.model;

public class VideoModel {
    private VideoRef videoRef;

    public void setVideoRef(VideoRef videoRef) {
        this.videoRef = videoRef;
    }

    public VideoRef getVideoRef() {
        return videoRef;
    }
}
