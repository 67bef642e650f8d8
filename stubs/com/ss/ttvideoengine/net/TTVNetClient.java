// Stand-in for the TTVideoEngine SDK's TTVNetClient (not served by any registry): the base of the
// network client the video engine is given. The engine hands it requests through startTask; the
// app's subclass sends them and reports each result to the listener.
package com.ss.ttvideoengine.net;

import com.ss.ttvideoengine.utils.Error;

import java.util.Map;

import org.json.JSONObject;

public abstract class TTVNetClient {

    /** Method 1 posts the JSON body; others send none. */
    public abstract void startTask(String url, Map<String, String> headers, JSONObject body,
            int method, CompletionListener listener);

    public abstract void cancel();

    public interface CompletionListener {
        /** The parsed answer, or null; error is null on success. */
        void onCompletion(JSONObject json, Error error);
    }
}
