/*
 * Declares a buffered byte sink that is both an NIO WritableByteChannel and an Okio Sink. Its
 * typed write methods each return a BufferSink, so calls can be chained.
 */
package com.ads.sdk;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.Sink;

public abstract interface BufferSink
  extends WritableByteChannel, Sink
{
  public abstract Buffer buffer();
  
  public abstract BufferSink emit()
    throws IOException;
  
  @Override
  public abstract void flush()
    throws IOException;
  
  public abstract BufferSink writeBytes(byte[] paramArrayOfByte)
    throws IOException;
  
  public abstract BufferSink writeBytesRange(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    throws IOException;
  
  public abstract BufferSink writeByte(int paramInt)
    throws IOException;
  
  public abstract BufferSink writeInt(int paramInt)
    throws IOException;
  
  public abstract BufferSink writeLong(long paramLong)
    throws IOException;
  
  public abstract BufferSink writeShort(int paramInt)
    throws IOException;
  
  public abstract BufferSink writeUtf8(String paramString)
    throws IOException;
}
