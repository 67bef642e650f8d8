package com.ads.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A config's last downloaded bytes, kept in one file of the app's files folder per key, tag and
 * config key.
 */
public class ConfigFileStore<T extends ByteSerializable> {
    public final File file;

    public ConfigFileStore(String key, String tag, String configKey) {
        file = new File(ApplicationHolder.get().getFilesDir(), "config_" + tag + "_" + key + "_" + configKey);
    }

    /**
     * The stored config, or the parser's empty one when nothing is stored or it cannot be read.
     */
    public T load(BytesParser<T> parser) {
        if (file.length() > 0) {
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                T data = parser.parse(bytes);
                if (data != null) {
                    return data;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return parser.createEmpty();
    }

    public void save(T data) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
