package com.ads.sdk;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * A form body, application/x-www-form-urlencoded, fields in the order they were added.
 */
public final class FormBody extends RequestBody {
    public static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    public final List<String> encodedNames;
    public final List<String> encodedValues;

    public FormBody(List<String> encodedNames, List<String> encodedValues) {
        this.encodedNames = encodedNames;
        this.encodedValues = encodedValues;
    }

    public String encoded() {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < encodedNames.size(); i++) {
            if (i > 0) form.append('&');
            form.append(encodedNames.get(i)).append('=').append(encodedValues.get(i));
        }
        return form.toString();
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        return encoded().getBytes().length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(encoded());
    }

    public static final class FormBuilder {
        public final List<String> names = new ArrayList<>();
        public final List<String> values = new ArrayList<>();

        /** A null value is sent empty. */
        public FormBuilder add(String name, String value) {
            names.add(encode(name));
            values.add(encode(value == null ? "" : value));
            return this;
        }

        public FormBody build() {
            return new FormBody(names, values);
        }

        public static String encode(String text) {
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }
}
