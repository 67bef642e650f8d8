package com.ads.sdk;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * A box that holds other boxes: its content is its children, written in order.
 */
public abstract class BaseBox {

    public final List<BoxWritable> children = new ArrayList<>();

    public void addBox(BoxWritable box) {
        children.add(box);
    }

    public List<BoxWritable> getChildren() {
        return children;
    }

    public long getContentSize() {
        long size = 0;
        for (BoxWritable child : children) {
            size += child.getSize();
        }
        return size;
    }

    public void writeChildren(WritableByteChannel channel) throws IOException {
        for (BoxWritable child : children) {
            child.writeTo(channel);
        }
    }
}
