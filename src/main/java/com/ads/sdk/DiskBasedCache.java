package com.ads.sdk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The request queue's cache: one file per entry in a folder, at most 5 MB in all; the entries
 * used least recently go first when it is full.
 */
public class DiskBasedCache implements NetworkConfig {
    public static final int DEFAULT_DISK_USAGE_BYTES = 5 * 1024 * 1024;
    public static final int CACHE_MAGIC = 0x20150306;

    /** Keys in the order they were last used, with their file sizes. */
    public final Map<String, Long> entries = new LinkedHashMap<>(16, .75f, true);
    public final File rootDirectory;
    public final int maxCacheSizeInBytes;
    public long totalSize = 0;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        this.rootDirectory = rootDirectory;
        this.maxCacheSizeInBytes = maxCacheSizeInBytes;
    }

    public DiskBasedCache(File rootDirectory) {
        this(rootDirectory, DEFAULT_DISK_USAGE_BYTES);
    }

    @Override
    public synchronized ConfigEntry get(String key) {
        if (!entries.containsKey(key)) return null;
        File file = getFileForKey(key);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != CACHE_MAGIC || !key.equals(in.readUTF())) {
                remove(key);
                return null;
            }
            return readEntry(in);
        } catch (IOException e) {
            remove(key);
            return null;
        }
    }

    @Override
    public synchronized void initialize() {
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
            return;
        }
        File[] files = rootDirectory.listFiles();
        if (files == null) return;
        for (File file : files) {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                if (in.readInt() != CACHE_MAGIC) throw new IOException("not a cache file");
                putIndex(in.readUTF(), file.length());
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        ConfigEntry entry = get(key);
        if (entry != null) {
            entry.softExpiry = 0;
            if (fullExpire) {
                entry.expiry = 0;
            }
            put(key, entry);
        }
    }

    @Override
    public synchronized void put(String key, ConfigEntry entry) {
        File file = getFileForKey(key);
        rootDirectory.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(CACHE_MAGIC);
            out.writeUTF(key);
            writeEntry(out, entry);
        } catch (IOException e) {
            file.delete();
            return;
        }
        putIndex(key, file.length());
        pruneIfNeeded();
    }

    @Override
    public synchronized void remove(String key) {
        getFileForKey(key).delete();
        Long size = entries.remove(key);
        if (size != null) totalSize -= size;
    }

    @Override
    public synchronized void clear() {
        File[] files = rootDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        entries.clear();
        totalSize = 0;
    }

    public File getFileForKey(String key) {
        int firstHalfLength = key.length() / 2;
        String name = String.valueOf(key.substring(0, firstHalfLength).hashCode())
                + String.valueOf(key.substring(firstHalfLength).hashCode());
        return new File(rootDirectory, name);
    }

    public void putIndex(String key, long size) {
        Long old = entries.put(key, size);
        totalSize += size - (old != null ? old : 0);
    }

    public void pruneIfNeeded() {
        for (Iterator<Map.Entry<String, Long>> i = entries.entrySet().iterator();
                i.hasNext() && totalSize > maxCacheSizeInBytes; ) {
            Map.Entry<String, Long> oldest = i.next();
            getFileForKey(oldest.getKey()).delete();
            totalSize -= oldest.getValue();
            i.remove();
        }
    }

    public static void writeEntry(DataOutputStream out, ConfigEntry entry) throws IOException {
        out.writeUTF(entry.etag != null ? entry.etag : "");
        out.writeLong(entry.serverDate);
        out.writeLong(entry.lastModified);
        out.writeLong(entry.expiry);
        out.writeLong(entry.softExpiry);
        List<Header> headers = entry.allResponseHeaders;
        if (headers == null) {
            headers = HttpResponse4.toHeaderList(entry.configs);
        }
        if (headers == null) {
            headers = Collections.emptyList();
        }
        out.writeInt(headers.size());
        for (Header header : headers) {
            out.writeUTF(header.getName());
            out.writeUTF(header.getValue());
        }
        byte[] data = entry.rawData != null ? entry.rawData : new byte[0];
        out.writeInt(data.length);
        out.write(data);
    }

    public static ConfigEntry readEntry(DataInputStream in) throws IOException {
        ConfigEntry entry = new ConfigEntry();
        String etag = in.readUTF();
        entry.etag = etag.isEmpty() ? null : etag;
        entry.serverDate = in.readLong();
        entry.lastModified = in.readLong();
        entry.expiry = in.readLong();
        entry.softExpiry = in.readLong();
        int headerCount = in.readInt();
        List<Header> headers = new ArrayList<>(headerCount);
        for (int i = 0; i < headerCount; i++) {
            headers.add(new Header(in.readUTF(), in.readUTF()));
        }
        entry.allResponseHeaders = headers;
        entry.configs = HttpResponse4.toHeaderMap(headers);
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        entry.rawData = data;
        return entry;
    }
}
