/*
 * Abstract base implementing VideoEngineListener, declaring no members of its own.
 */
package com.ads.sdk;

import com.ss.ttvideoengine.VideoEngineListener;

public abstract class VideoEngineAdapter implements VideoEngineListener {}
