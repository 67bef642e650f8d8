/*
 * A key made of an order number, a key and a value, parsed from and printed as "order:key:value",
 * and able to pass through a Parcel.
 */
package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordKey implements Parcelable {
    public final int order;
    public final String key;
    public final String value;

    public RecordKey(String keyInfo) throws NumberFormatException, IndexOutOfBoundsException {
        // "3:name:x" gives order 3, key "name", value "x"; "3:name:" has too few parts and throws,
        // and any parts after the third are dropped.
        String[] items = keyInfo.split(":");
        order = Integer.parseInt(items[0]);
        key = items[1];
        value = items[2];
    }

    @Override
    public String toString() {
        return String.format("%d:%s:%s", order, key, value);
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so the two must change together.
     */
    public RecordKey(Parcel in) {
        order = in.readInt();
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<RecordKey> CREATOR = new Creator<RecordKey>() {
        @Override
        public RecordKey createFromParcel(Parcel in) {
            return new RecordKey(in);
        }

        @Override
        public RecordKey[] newArray(int size) {
            return new RecordKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(key);
        dest.writeString(value);
    }
}
