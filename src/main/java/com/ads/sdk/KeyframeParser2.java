/*
 * Reads Lottie keyframes from a JSON object whose "k" entry holds either one static value or an
 * array of animated keyframes, using KeyframeParser4 for each one and the given ValueParser for
 * values. A string in place of the object is taken as an expression, recorded as a warning and
 * answered with an empty list. After parsing, linkKeyframes sets each keyframe's end frame to the
 * next one's start frame and drops a trailing keyframe that has no start value.
 */
package com.ads.sdk;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeParser2 {

    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition,
                                                       float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();

        // The string is left unread, so the caller's reader still sits on it.
        if (reader.peek() == JsonToken.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "k":
                    // An array whose first element is a number is one static value such as a
                    // point, parsed whole with animated set to false; an array of objects is a
                    // list of animated keyframes.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        if (reader.peek() == JsonToken.NUMBER) {
                            // For properties in which the static value is an array of numbers.
                            keyframes.add(KeyframeParser4.parse(reader, composition, scale, valueParser, false));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeParser4.parse(reader, composition, scale, valueParser, true));
                            }
                        }
                        reader.endArray();
                    } else {
                        keyframes.add(KeyframeParser4.parse(reader, composition, scale, valueParser, false));
                    }
                    break;
                default:
                    // Every key other than "k" is skipped.
                    reader.skipValue();
            }
        }
        reader.endObject();

        linkKeyframes(keyframes);

        return keyframes;
    }

    /**
     * Make sure to set each keyframes' endFrame.
     */
    public static void linkKeyframes(List<? extends Keyframe<?>> keyframes) {
        // The list must hold at least one keyframe, since the last element is read without a size
        // check.
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe<?> keyframe = keyframes.get(i);
            Keyframe<?> nextKeyframe = keyframes.get(i + 1);
            // Start frames 0, 10 and 20 give end frames 10 and 20 to the first two keyframes; if
            // the third has a null startValue it is then removed.
            keyframe.endFrame = nextKeyframe.startFrame;
        }
        Keyframe<?> lastKeyframe = keyframes.get(size - 1);
        if (lastKeyframe.startValue == null) {
            // The only purpose the last keyframe has is to provide the end frame of the previous
            // keyframe.
            keyframes.remove(lastKeyframe);
        }
    }
}
