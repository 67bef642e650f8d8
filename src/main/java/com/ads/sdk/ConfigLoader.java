/*
 * Loads one JSON config bean from one of four sources: a file in app-private storage, a bundled
 * asset of the same name, an external file, or a default bean. Gson parses every source into
 * currentBean, so each load helper replaces the bean as a side effect, and load() reads the bean's
 * version between calls. Reads and writes of the private file are serialized on lock. updateBean()
 * swaps in a validated bean and persists it with saveToFile().
 */
package com.ads.sdk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrelor.word.config.jsonbean.BaseConfigBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigLoader<T extends BaseConfigBean> {

  public static final String TAG = "l丨I1lL";
  /**
   * When true, load() skips the version comparison and reads a single source chosen by
   * FeatureSwitch.
   */
  public final AtomicBoolean loaded = new AtomicBoolean(false);
  /**
   * Volatile so that a bean swapped by load() or updateBean() is seen by other threads calling
   * getBean().
   */
  public volatile T currentBean;
  /**
   * Shared by loadFromFile and saveToFile so that reads and writes of the private file on one
   * instance do not interleave.
   */
  public Object lock = new Object();
  public final T defaultBean;
  public final String fileName;

  /**
   * @param defaultBean 默认实体bean
   * @param fileName 配置文件名称
   */
  public ConfigLoader(T defaultBean, String fileName) {
    this.defaultBean = defaultBean;
    this.currentBean = defaultBean;
    this.fileName = fileName;
  }

  /** check asset and local file, the local file is used when its version is newer */
  public void load() {

    String fileName = this.fileName;

    // Already-loaded path: the private file is not consulted here, only the external file, the
    // asset and the default.
    if (loaded.get()) {
      CleanLogger.logDebug(TAG, loaded.get() + "");
      if (FeatureSwitch.isEnabled()) {
        // 开关打开状态下，直接检查外部文件
        if (!loadFromExternalFile(fileName)) {
          if (!loadFromAssetFile(fileName)) {
            currentBean = defaultBean;
          }
        }
      } else {
        // 开关没打开，直接查看assets配置
        if (!loadFromAssetFile(fileName)) {
          currentBean = defaultBean;
        }
      }
      return;
    }

    CleanLogger.logDebug(TAG, "check config file.");
    boolean loadFromFileSuccess = false;
    long fileVersion = 0, assetFileVersion = 0;
    // Each successful load overwrites currentBean, so the file's version must be read before the
    // asset is parsed over it.
    if (loadFromFile(fileName)) {
      loadFromFileSuccess = true;
      fileVersion = currentBean.getVersion();
      CleanLogger.logDebug(TAG, "file version: " + fileVersion);

      // 先查看asset中的json版本
      if (loadFromAssetFile(fileName)) {
        assetFileVersion = currentBean.getVersion();
        CleanLogger.logDebug(TAG, "asset version: " + assetFileVersion);
      }
    }

    // 拷贝外部文件判断是否大于asset中的json版本，是则使用外部json
    if (fileVersion > assetFileVersion) {
      loadFromFileSuccess = loadFromFile(fileName);
      CleanLogger.logDebug(TAG, "file version is new");
    }

    // 如果外部文件加载失败则直接加载asset中的json
    if (!loadFromFileSuccess) {
      boolean loadFromAssetFileSuccess = loadFromAssetFile(fileName);
      CleanLogger.logDebug(TAG, "file not loaded, asset version: "
          + (loadFromAssetFileSuccess ? currentBean.getVersion() : "none"));
      if (!loadFromAssetFileSuccess) {
        // 如果asset中配置没有打包进去或者异常，则使用默认配置
        currentBean = defaultBean;
      }
    }

    CleanLogger.logDebug(TAG, "result version: " + currentBean.getVersion());
  }

  public final boolean loadFromFile(String fileName) {
    CleanLogger.logDebug(TAG, "loadFromFile++" + fileName);
    boolean result = false;
    InputStreamReader inputStreamReader = null;
    synchronized (lock) {
      try {
        inputStreamReader =
            new InputStreamReader(ApplicationHolder.get().openFileInput(fileName), "UTF-8");
      } catch (Exception e) {
        Log.e(TAG, e.getMessage());
      }
      if (null != inputStreamReader) {
        result = parseJson(inputStreamReader, defaultBean);

        if (!result) {
          // 读取不对,删除这个配置文件,防止以后加载出错
          File f = new File(ApplicationHolder.get().getFilesDir(), fileName);
          f.delete();
        }
      }
    }
    return result;
  }

  public final boolean loadFromAssetFile(String fileName) {
    CleanLogger.logDebug(TAG, "loadFromAssetFile++" + fileName);
    boolean result = false;
    InputStreamReader inputStreamReader = null;
    try {
      inputStreamReader =
          new InputStreamReader(ApplicationHolder.get().getAssets().open(fileName), "UTF-8");
      result = parseJson(inputStreamReader, defaultBean);
    } catch (Exception e) {
      CleanLogger.logDebug(TAG, e.getMessage());
    } finally {
      if (inputStreamReader != null) {
        try {
          inputStreamReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  public final boolean saveToFile() {
    CleanLogger.logDebug(TAG, "saveToFile++" + fileName);
    // serializeNulls writes null fields explicitly, so the saved file lists every field of the
    // bean.
    Gson gson = new GsonBuilder().serializeNulls().create();
    String json = gson.toJson(currentBean);
    boolean result = false;
    if (null != json) {
      synchronized (lock) {
        try {
          FileOutputStream fos =
              ApplicationHolder.get().openFileOutput(fileName, Context.MODE_PRIVATE);
          OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
          osw.write(json);
          // Closing the writer flushes the JSON; if writing throws, result stays false.
          osw.close();
          result = true;
        } catch (Exception e) {
          Log.e(TAG, e.getMessage());
        }
      }
    }
    return result;
  }

  public final boolean parseJson(Reader json, T defaultBean) {
    boolean result = false;
    try {
      Gson gson = new GsonBuilder().serializeNulls().create();
      // Parses into the runtime class of the default bean, so a subclass of T keeps its own
      // fields; an exception leaves the previous bean untouched.
      currentBean = (T) gson.fromJson(json, defaultBean.getClass());
      if (null != currentBean) {
        result = true;
      }
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
    return result;
  }

  public T getBean() {
    return currentBean;
  }

  public boolean updateBean(T newConfig) {
    if (newConfig != null && newConfig.isValid()) {
      // Returns true once the bean is swapped, whatever saveToFile reports.
      currentBean = newConfig;
      saveToFile();
      return true;
    }
    return false;
  }

  public interface Listener {
    void onChanged(Long value);
  }

  public final boolean loadFromExternalFile(String fileName) {
    CleanLogger.logDebug(TAG, "loadFromExternalFile++" + fileName);
    boolean result = false;
    // Unlike loadFromFile, this takes no lock and does not delete a file that fails to parse.
    File file = new File(CacheDirProvider.get(), fileName);
    InputStreamReader inputStreamReader = null;
    if (file.exists()) {
      try {
        CleanLogger.logDebug(TAG, "file = " + file.getAbsolutePath());
        inputStreamReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
      } catch (Exception e) {
        Log.w(TAG, e.getMessage());
      }
    }
    if (null != inputStreamReader) {
      result = parseJson(inputStreamReader, defaultBean);
    }
    return result;
  }
}
