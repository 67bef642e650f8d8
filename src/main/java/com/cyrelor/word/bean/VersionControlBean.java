package com.cyrelor.word.bean;

/**
 * The version-control part of the remote config (ConfigStore "key_version_control"): the newest
 * version, whether updating to it is forced, where to get it and what it brings.
 */
public class VersionControlBean {
    public int versionCode;
    public String versionName;
    public boolean forceUpdate;
    public String downloadUrl;
    public String content;
}
