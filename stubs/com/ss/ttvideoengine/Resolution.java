// Stand-in for the TTVideoEngine SDK's Resolution (not served by any registry): the video
// definitions an engine can be asked for.
package com.ss.ttvideoengine;

public enum Resolution {
    Standard, High, SuperHigh, ExtremelyHigh
}
