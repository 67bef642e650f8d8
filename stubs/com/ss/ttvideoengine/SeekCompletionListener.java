// Stand-in for the TTVideoEngine SDK's SeekCompletionListener (not served by any registry).
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
