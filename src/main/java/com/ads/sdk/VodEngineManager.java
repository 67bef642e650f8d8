/*
 * Sets up the TTVideoEngine video library once and creates configured player engines and preload
 * tasks from news items. init() registers app info, the cache directory and loader settings,
 * starts the data loader and installs an event listener. createEngine() and preload() call init()
 * first, so callers need not. News items become play or preload requests either from their video
 * sources or from ad JSON converted into a VideoModel.
 */
package com.ads.sdk;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.log.VideoEventListener;
import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VodEngineManager
{
  public static AtomicBoolean initialized = new AtomicBoolean(false);

  public static void init()
  {
    if (initialized.get())
      return;
    if (ApiConstants.debug)
      TTVideoEngineLog.turnOn(1, 1);
    // Each block catches Throwable separately, so an app-info failure does not stop the cache and
    // loader setup.
    try
    {
      Map appInfos = new HashMap();
      appInfos.put("appid", Integer.valueOf(ApiConstants.appId));
      appInfos.put("appname", TimeFormatter2.getAppName());
      appInfos.put("appchannel", "default_channel");
      appInfos.put("appversion", TimeFormatter2.getAppVersion());

      TTVideoEngine.setAppInfo(AppContextProvider.getContext(), appInfos);
    } catch (Throwable e) {
      AdLog2.error("DPVodManager", "DPVod init error1: ", e);
    }

    try
    {
      TTVideoEngine.setStringValue(0, CacheDirs.getVodDir(AppContextProvider.getContext()).getAbsolutePath());
      TTVideoEngine.setIntValue(1, 209715200);

      int connectTimeout = 151000;
      TTVideoEngine.setIntValue(3, connectTimeout);
      TTVideoEngine.setIntValue(2, connectTimeout);

      TTVideoEngine.startDataLoader(AppContextProvider.getContext());
    } catch (Throwable e) {
      AdLog2.error("DPVodManager", "DPVod init error2", e);
    }

    // Each notification only logs and pops all queued events.
    VideoEventManager.instance.setListener(new VideoEventListener()
    {
      @Override
      public void onEvent()
      {
        AdLog2.error("DPVodManager", "==onEvent==");
        VideoEventManager.instance.popAllEvents();
      }
    });
    // Set only after both setup blocks, whose errors are logged and swallowed, so a setup that
    // threw is not run again.
    initialized.set(true);
    AdLog2.info("DPVodManager", "DPVod init success");
  }

  public static TTVideoEngine createEngine()
  {
    init();
    TTVideoEngine engine = new TTVideoEngine(AppContextProvider.getContext(), 0);
    engine.configResolution(Resolution.SuperHigh);
    engine.setIntOption(4, 2);
    engine.setIntOption(8, 1);
    // Hardware decoding follows ConfigManager, read anew each time an engine is created.
    engine.setIntOption(7, ConfigManager.getInstance().isHardwareDecodeEnabled() ? 1 : 0);
    engine.setIntOption(216, 1);
    engine.setIntOption(204, 1);
    engine.setLooping(true);
    engine.setIntOption(160, 1);
    engine.setIntOption(21, 1);
    engine.setNetworkClient(new PlayerNetClient());
    engine.setSubTag("feedcoop");
    return engine;
  }

  public static VideoModel toVideoModel(NewsItem item)
  {
    // Only ad-backed items convert; items without ad data give null.
    if (item.getAdData() != null) {
      return convertToVideoModel(item.getAdData());
    }
    return null;
  }

  public static VideoModel convertToVideoModel(AdData adData) {
    try {
      VideoRef valueAdder = new VideoRef();
      // Any failure while reading the ad JSON is logged and yields null.
      valueAdder.extractFields(adData.getJson());
      VideoModel vm = new VideoModel();
      vm.setVideoRef(valueAdder);
      return vm;
    } catch (Throwable e) {
      AdLog2.error("DPVodManager", "convert2VM error: ", e);
    }
    return null;
  }

  public static void preload(NewsItem item, long size)
  {
    // Null items and non-positive sizes return before init() runs.
    if ((item == null) || (size <= 0L)) {
      return;
    }
    init();
    try
    {
      if (item.getVideo() != null) {
        // Only the first source is used; an empty list throws, and the catch below swallows it
        // like any other failure.
        VideoSource source = item.getVideo().getSources().get(0);
        TTVideoEngine.addTask(source.getVideoId(), item.getResolution(), source.getPlayAuth(), size);
      } else if (item.getAdData() != null) {
        // Ad items preload at SuperHigh, while video items use the item's own resolution.
        VideoModel vm = toVideoModel(item);
        if (vm != null)
          TTVideoEngine.addTask(vm, Resolution.SuperHigh, size);
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }
}
