package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One check of the virus screen's scan: label is the row shown while it runs, name what the clean
 * page optimizes ("优化" + name). state is the row's icon (0 loading, 1 ok, 2 not ok); done is set
 * when the check found a risk, so the row settles on the not-ok icon. Parcelable because the found
 * risks go to the clean page in its arguments.
 */
public class ScanItem implements Parcelable {
    public String name;
    public String label;
    public int state;
    public boolean done;

    public ScanItem() {
    }

    public ScanItem(Parcel in) {
        name = in.readString();
        label = in.readString();
        state = in.readInt();
        done = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeInt(state);
        dest.writeByte((byte) (done ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanItem> CREATOR = new Creator<ScanItem>() {
        @Override
        public ScanItem createFromParcel(Parcel in) {
            return new ScanItem(in);
        }

        @Override
        public ScanItem[] newArray(int size) {
            return new ScanItem[size];
        }
    };
}
