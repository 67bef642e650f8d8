package com.ads.sdk;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text asset through the app-wide context into one string.
 */
public class AssetReader {

    public static String readAsset(String name) {
        String line;
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assets = AppContextProvider.get().getAssets();
            InputStreamReader in = new InputStreamReader(assets.open(name));
            BufferedReader br = new BufferedReader(in);
            // readLine strips line terminators, so lines are joined with no separator. On
            // IOException the text read so far is returned, possibly empty.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

}
