/*
 * Mp4Box subclass fixed to box type "dinf", adding no content.
 */
package com.ads.sdk;

public class DataInformationBox extends Mp4Box {
    public DataInformationBox() {
        super("dinf");
    }
}
