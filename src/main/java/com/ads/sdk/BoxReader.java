/*
 * Reads top-level boxes one at a time from a SeekableChannel between position and endPosition, and
 * serves them through the Iterator methods. The BoxParser does the parsing, and this reader is
 * passed to it as the source. hasNext and next share the peeked slot: hasNext pulls a box ahead
 * into it, and next hands that box out before reading again. The EOF_BOX sentinel in peeked marks
 * that reading has finished. boxes holds boxes added through addBox, and getBoxes also returns
 * them, tied to this reader, while reading is unfinished.
 */
package com.ads.sdk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class BoxReader implements BoxSource, Iterator<Box>, Closeable {

    /**
     * Sentinel with zero content size. It is compared by identity against peeked to mark the end
     * of input, and it is never returned from next.
     */
    public static final Box EOF_BOX = new BaseBox("eof ") {
        @Override
        public void parseDetails(ByteBuffer bb) {
        }


        @Override
        public void writeContent(ByteBuffer byteBuffer) {
        }

        @Override
        public long getContentSize() {
            return 0;
        }
    };
    public BoxParser parser;

    public SeekableChannel channel;


    /**
     * Holds one box that hasNext read ahead, or EOF_BOX once input is finished, or null when
     * nothing is buffered.
     */
    public Box peeked = null;

    /**
     * Channel offset where the next box is parsed. next sets it to the channel position after each
     * parse, so reading stops once it reaches endPosition.
     */
    public long position = 0;

    public long endPosition = 0;
    public List<Box> boxes = new ArrayList<>();

    static {
        LogFactory.getLogger(BoxReader.class);
    }

    /**
     * While a channel is set and EOF has not been seen, this returns a BoxListView over boxes and
     * this reader. Otherwise it returns the boxes list itself.
     */
    public List<Box> getBoxes() {
        if (channel != null && peeked != EOF_BOX) {
            return new BoxListView<Box>(boxes, this);
        } else {
            return boxes;
        }
    }

    /**
     * Sums getSize over the list. The bound comes from getBoxes().size() on each pass, but the
     * elements are read from boxes directly.
     */
    public long totalSize() {
        long size = 0;
        for (int i = 0; i < getBoxes().size(); i++) {
            size = size + boxes.get(i).getSize();
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    @Override
    public boolean hasNext() {
        // Once peeked holds EOF_BOX, every later call answers false without touching the channel.
        if (peeked == EOF_BOX) return false;
        if (peeked != null) return true;
        try {
            // Reads ahead, so the following next call returns this same box. A
            // NoSuchElementException from next is what turns peeked into EOF_BOX.
            peeked = next();
            return true;
        } catch (NoSuchElementException e) {
            peeked = EOF_BOX;
            return false;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Pull only first level of boxes.
     *
     * @return box parsed
     */
    @Override
    public Box next() {
        // A box buffered by hasNext is handed out first, and the slot is cleared so the next call
        // reads from the channel.
        if (peeked != null && peeked != EOF_BOX) {
            Box box = peeked;
            peeked = null;
            return box;
        }
        // For example, with position 100 and endPosition 100, no read happens, EOF is recorded and
        // the iterator ends.
        if (channel == null || position >= endPosition) {
            peeked = EOF_BOX;
            throw new NoSuchElementException();
        }
        try {
            // Locking on the shared channel keeps the seek, the parse and the read-back of the
            // position together, so another user cannot move the channel in between.
            synchronized (channel) {
                channel.position(position);
                Box box = parser.parseBox(channel, this);
                position = channel.position();
                return box;
            }
        } catch (EOFException e) {
            // Both EOF and other I/O failures surface as NoSuchElementException. This path does
            // not set peeked, and hasNext records EOF_BOX when it catches the exception.
            throw new NoSuchElementException();
        } catch (IOException e) {
            throw new NoSuchElementException();
        }
    }

    public final void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        for (Box box : getBoxes()) {
            box.writeTo(writableByteChannel);
        }
    }

    public void addBox(Box b) {
        if (b != null) {
            // Copies the current view into a fresh ArrayList before appending. The box's callback
            // is set to this reader, and a null box is ignored.
            boxes = new ArrayList<Box>(getBoxes());
            b.setCallback(this);
            boxes.add(b);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb1 = new StringBuilder();
        sb1.append(getClass().getSimpleName());
        sb1.append("[");
        // Uses boxes directly rather than getBoxes, so only the entries already in the list are
        // printed, joined by ';'.
        for (int i = 0; i < boxes.size(); i++) {
            if (i > 0) {
                sb1.append(";");
            }
            sb1.append(boxes.get(i).toString());
        }
        sb1.append("]");
        return sb1.toString();
    }

}
