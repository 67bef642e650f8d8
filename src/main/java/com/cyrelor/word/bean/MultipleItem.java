/*
 * Wraps a RingBean with an item type so a multi-type list adapter can tell entries apart through
 * getItemType, and lets the pair travel through a Parcel; writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package com.cyrelor.word.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity, Parcelable {
    /**
     * These are the type values defined here; the constructors store any int without checking it
     * against them.
     */
    public static final int WALLPER = 1;
    public static final int AD = 2;

    public int itemType;
    public RingBean ringBean;
    
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RingBean getRingBean() {
        return this.ringBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeParcelable(this.ringBean, flags);
    }

    public MultipleItem(int type, RingBean ring) {
        super();
        itemType = type;
        ringBean = ring;
    }

    public MultipleItem(Parcel in) {
        this.itemType = in.readInt();
        // RingBean's class loader lets readParcelable locate its CREATOR; ringBean comes back null
        // if null was written.
        this.ringBean = in.readParcelable(RingBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MultipleItem> CREATOR = new Parcelable.Creator<MultipleItem>() {
        @Override
        public MultipleItem createFromParcel(Parcel source) {
            return new MultipleItem(source);
        }

        @Override
        public MultipleItem[] newArray(int size) {
            return new MultipleItem[size];
        }
    };
}
