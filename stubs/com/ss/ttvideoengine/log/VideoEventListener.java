// Stand-in for the TTVideoEngine SDK's VideoEventListener (not served by any registry): told when
// the engines have logged playback events.
package com.ss.ttvideoengine.log;

public interface VideoEventListener {
    void onEvent();
}
