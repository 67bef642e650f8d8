/*
 * Identifies an OS process by pid and its command line, and can be passed between Android
 * components as a Parcelable. The name is read from procfs, with a fallback to the process
 * details. Status, details and owner are fetched on demand for the stored pid, not cached.
 */
package com.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;

public class ProcessInfo3 implements Parcelable {
    public final String cmdline;
    public final int pid;

    public static final Creator<ProcessInfo3> CREATOR = new Creator<ProcessInfo3>() {
        @Override
        public ProcessInfo3 createFromParcel(Parcel source) {
            return new ProcessInfo3(source);
        }

        @Override
        public ProcessInfo3[] newArray(int size) {
            return new ProcessInfo3[size];
        }
    };

    public ProcessInfo3(int pid) throws IOException {
        this.pid = pid;
        this.cmdline = getProcessName(pid);
    }

    /**
     * A read failure is swallowed and an empty or whitespace-only command line is treated as
     * missing; in both cases the name comes from ProcessDetails. That lookup can still throw
     * IOException.
     */
    public static String getProcessName(int pid) throws IOException {
        String str = null;
        try {
            // The file contents are trimmed before the emptiness check, so surrounding whitespace
            // is dropped from the stored name.
            str = FileUtils.readFile(String.format("/proc/%d/cmdline", Integer.valueOf(pid))).trim();
        } catch (IOException e) {
            // falls back to the name from ProcessDetails below
        }
        return !TextUtils.isEmpty(str) ? str : ProcessDetails.get(pid).getName();
    }

    public ProcessStatus getStatus() throws IOException {
        return ProcessStatus.get(this.pid);
    }

    public ProcessDetails getDetails() throws IOException {
        return ProcessDetails.get(this.pid);
    }

    public ProcessOwner getOwner() throws IOException {
        return ProcessOwner.get(this.pid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below: cmdline first, then pid.
        dest.writeString(this.cmdline);
        dest.writeInt(this.pid);
    }

    public ProcessInfo3(Parcel in) {
        this.cmdline = in.readString();
        this.pid = in.readInt();
    }
}
