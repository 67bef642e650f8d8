/*
 * Holds the one-byte version and three-byte flags header shared by full boxes, and reads and
 * writes it as four bytes. The setters build a join point from static markers created once at
 * class load and record it in the registry before storing the value. The getters call parseDetails
 * on first access when the box is not yet parsed, so the values they return come from the lazily
 * parsed content.
 */
package com.ads.sdk;

import com.googlecode.mp4parser.annotations.DoNotParseDetail;

import java.nio.ByteBuffer;

/**
 * Parent for all boxes containing a version and flags field.
 */
public abstract class AbstractFullBox extends Box implements Refreshable {
    /**
     * Created by initJoinPoints in the static block and used by setVersion to describe each call
     * it records.
     */
    public static Targeted.TargetMarker setVersionJoinPoint;
    public static Targeted.TargetMarker setFlagsJoinPoint;

    public int version;
    public int flags;

    public AbstractFullBox(String type) {
        super(type);
    }

    static {
        // Runs once at class load, so both markers exist before any setter can use them.
        initJoinPoints();
    }

    public static void initJoinPoints()
    {
        JoinPointFactory factory = new JoinPointFactory("AbstractFullBox.java", AbstractFullBox.class);
        setVersionJoinPoint = factory.createExecution("method-execution", factory.createSignature("1", "setVersion", "com.googlecode.mp4parser.AbstractFullBox", "int", "version", "", "void"), 51);
        setFlagsJoinPoint = factory.createExecution("method-execution", factory.createSignature("1", "setFlags", "com.googlecode.mp4parser.AbstractFullBox", "int", "flags", "", "void"), 64);
    }

    /**
     * Sets the version of this FullBox.
     */
    public void setVersion(int version)
        {
            // Wraps the receiver and the boxed new value into a join point, which is recorded
            // before the field changes.
            Targeted joinPoint = JoinPointFactory.makeCall(setVersionJoinPoint, this, this, BoxingHelper.box(version));
            JoinPointRegistry.getInstance().record(joinPoint);
            this.version = version;
        }

    /**
     * Sets the flags of this FullBox.
     */
    public void setFlags(int flags)
        {
            Targeted joinPoint = JoinPointFactory.makeCall(setFlagsJoinPoint, this, this, BoxingHelper.box(flags));
            JoinPointRegistry.getInstance().record(joinPoint);
            this.flags = flags;
        }

    public final void writeVersionAndFlags(ByteBuffer bb) {
        // The version takes one unsigned byte and the flags the next three, four bytes in all,
        // which matches the count parseVersionAndFlags returns.
        BufferWriter.writeUInt8(bb, version);
        BufferWriter.writeUInt24(bb, flags);
    }

    public final long parseVersionAndFlags(ByteBuffer byteBuffer) {
        version = ByteReader.readUInt8(byteBuffer);
        flags = ByteReader.readUInt24(byteBuffer);
        // Returns the number of bytes consumed: one for the version plus three for the flags.
        return 4;
    }

    @DoNotParseDetail
    public int getVersion() {
        if (!isParsed) {
            parseDetails();
        }
        return version;
    }

    @DoNotParseDetail
    public int getFlags() {
        if (!isParsed) {
            parseDetails();
        }
        return flags;
    }


}
