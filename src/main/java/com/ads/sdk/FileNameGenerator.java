/*
 * Names a file after an image URI: the name from FileNameUtils.generateName, plus "." and the
 * URI's extension when one is found.
 */
package com.ads.sdk;

import android.text.TextUtils;

public class FileNameGenerator implements StringTransformer {
    public final String getExtension(String url) {
        int dotPos = url.lastIndexOf('.');
        int slashPos = url.lastIndexOf('/');
        // Needs the last dot to come after the last slash with at most four characters after it:
        // "a/b.jpeg" gives "jpeg", "a.b/c" gives "".
        return dotPos != -1 && dotPos > slashPos && dotPos + 2 + 4 > url.length() ? url.substring(dotPos + 1, url.length()) : "";
    }

    @Override
    public String transform(String imageUri) {
        String extension = this.getExtension(imageUri);
        String name = FileNameUtils.generateName(imageUri);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }
}
