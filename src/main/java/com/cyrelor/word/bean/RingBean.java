/*
 * Describes one ring item (ids, name, source and thumbnail strings, counters, a showAd flag and an
 * attached NativerAdResponse) and can be sent through a Parcel. writeToParcel writes ten fields
 * and the showAd flag in a fixed order and the Parcel constructor reads them back in that same
 * order, so adding or reordering a field means changing both. The NativerAdResponse is not
 * written, so a copy rebuilt from a Parcel holds null there.
 */
package com.cyrelor.word.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zyt.mediation.NativerAdResponse;

public class RingBean implements Parcelable {

    public int id;
    public int source_id;
    /**
     * The three strings start empty with the no-argument constructor, but setters or a Parcel
     * holding null can still make them null.
     */
    public String name = "";
    public String src = "";
    public String thumb_src = "";
    public int time;
    public int hot;
    public int status;
    public int play;
    public int sort;
    public boolean showAd;
    /**
     * The field shares its type's simple name; it is filled only through the setter or direct
     * access and stays null otherwise.
     */
    public NativerAdResponse NativerAdResponse;

    public RingBean() {
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public NativerAdResponse getNativerAdResponse() {
        return NativerAdResponse;
    }

    public int getPlay() {
        return play;
    }

    public int getSort() {
        return sort;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setNativerAdResponse(NativerAdResponse NativerAdResponse) {
        this.NativerAdResponse = NativerAdResponse;
    }


    public String getSrc() {
        return src;
    }

    public int getStatus() {
        return status;
    }

    public String getThumb_src() {
        return thumb_src;
    }

    public int getTime() {
        return time;
    }

    public boolean isShowAd() {
        return this.showAd;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlay(int play) {
        this.play = play;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumb_src(String thumb_src) {
        this.thumb_src = thumb_src;
    }

    public void setTime(int time) {
        this.time = time;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.source_id);
        dest.writeString(this.name);
        dest.writeString(this.src);
        dest.writeString(this.thumb_src);
        dest.writeInt(this.time);
        dest.writeInt(this.hot);
        dest.writeInt(this.status);
        dest.writeInt(this.play);
        dest.writeInt(this.sort);
        // showAd is stored as byte 1 or 0 and read back with != 0, so any nonzero byte counts as
        // true.
        dest.writeByte(this.showAd ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; fields not read keep their Java defaults, so
     * NativerAdResponse is null.
     */
    public RingBean(Parcel in) {
        this.id = in.readInt();
        this.source_id = in.readInt();
        this.name = in.readString();
        this.src = in.readString();
        this.thumb_src = in.readString();
        this.time = in.readInt();
        this.hot = in.readInt();
        this.status = in.readInt();
        this.play = in.readInt();
        this.sort = in.readInt();
        this.showAd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RingBean> CREATOR = new Parcelable.Creator<RingBean>() {
        @Override
        public RingBean createFromParcel(Parcel source) {
            return new RingBean(source);
        }

        @Override
        public RingBean[] newArray(int size) {
            return new RingBean[size];
        }
    };
}
