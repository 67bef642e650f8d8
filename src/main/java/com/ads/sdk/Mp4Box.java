/*
 * Writes an MP4 box as a size-and-type header followed by its child boxes. getSize() picks the
 * header length from the content size, and buildHeader() encodes the matching form.
 */
package com.ads.sdk;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * mp4 文件内容组织是一定格式的字节组成的盒子，每个盒子包含 Header 和 Data。
 *
 * BOX Header 包括长度和类型 , Data 的内容格式不一样，有的是存放具体数据，有的可以嵌套盒子，可以理解为树形结构；
 */
public class Mp4Box extends BaseBox implements BoxWritable {
    public String type;//box类型

    public boolean largeSize;//是否要用64位表示box大小

    public Mp4Box(String type) {
        this.type = type;
    }

    /**
     * Box header = 32-bit size + type, or size 1 + type + 64-bit extended size
     */
    public ByteBuffer buildHeader() {
        ByteBuffer bb;
        // Example: content of 100 gives size 108 and an 8-byte header holding 108, then the four
        // type bytes. With content of 2^32-8 or more, or with largeSize set, the header holds size
        // 1, the type, then the 64-bit size at offset 8. The type needs at least four bytes.
        if (largeSize || getSize() >= 4294967296L) {
            byte[] header = new byte[]{
                    0, 0, 0, 1,
                    type.getBytes()[0], type.getBytes()[1], type.getBytes()[2], type.getBytes()[3],
                    0, 0, 0, 0,
                    0, 0, 0, 0
            };
            bb = ByteBuffer.wrap(header);
            ((Buffer) bb).position(8);
            BufferWriter.writeInt64(bb, getSize());
        } else {
            byte[] header = new byte[]{
                    0, 0, 0, 0,
                    type.getBytes()[0], type.getBytes()[1], type.getBytes()[2], type.getBytes()[3]
            };
            bb = ByteBuffer.wrap(header);
            BufferWriter.writeInt32(bb, getSize());
        }
        ((Buffer) bb).rewind();
        return bb;
    }

    @Override
    public void writeTo(WritableByteChannel channel) throws IOException {
        channel.write(buildHeader());
        writeChildren(channel);        //数据即子boxs
    }

    @Override
    public long getSize() {
        long size = getContentSize();
        // The header counts toward the size, so the test adds 8 before comparing with 2^32.
        size += largeSize || 8 + size >= 4294967296L ? 16 : 8;
        return size;
    }


    @Override
    public void parse(DataSource dataSource) {
    }
}
