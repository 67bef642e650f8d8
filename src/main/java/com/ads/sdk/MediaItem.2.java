package com.ads.sdk;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public Transformation primary;
    public ResponseData secondary;
    public String name;
    public String url;
    public String path;
}
