/*
 * Loads bitmaps asynchronously, either from an ImageCache or, on a miss, through one network
 * request per cache key that every caller with that key shares. enqueueLoad runs loadBitmap on the
 * executor. loadBitmap posts onStart to the main thread and builds the key from URL, size and
 * scale type. It then either posts a cache hit at once or attaches an ImageContainer to a
 * LoadTask. A task sits in inFlightRequests until its response arrives, then in deferredRequests
 * while delivery waits delayMillis; response handling caches on the executor, and delivery hands
 * each waiting container its bitmap or failure on the main thread.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCodecs {
    public final RequestQueue requestQueue;

    /**
     * Runs loadBitmap for every enqueued load and handles each network result, so cache lookups
     * and cache writes stay off the main thread.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public final ImageCache cache;

    /**
     * 分发结果前延迟的毫秒数
     */
    public int delayMillis = 50;

    /**
     * 用来缓存当前请求的map。.
     */
    public final Map<String, LoadTask> inFlightRequests = Collections
            .synchronizedMap(new HashMap<String, LoadTask>());

    /**
     * Holds tasks whose result is waiting out delayMillis before delivery. loadBitmap checks this
     * map too, so a same-key load arriving in that window joins the pending delivery instead of
     * starting a request.
     */
    public final Map<String, LoadTask> deferredRequests = Collections
            .synchronizedMap(new HashMap<String, LoadTask>());

    /**
     * 主线程的处理程序.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * 初始化加载器
     *
     * @param requestQueue request queue
     * @param imageCache   image cache，为空时使用默认缓存
     */
    public ImageCodecs(RequestQueue requestQueue, ImageCache imageCache) {
        this.requestQueue = requestQueue;
        // A null cache argument falls back to a DefaultImageCache.
        this.cache = imageCache == null ? new DefaultImageCache() : imageCache;
    }


    public void get2(String requestUrl, ImageListener imageListener) {
        getWithSize(requestUrl, imageListener, 0, 0);
    }


    public void getWithSize(String requestUrl, ImageListener imageListener,
                     int maxWidth, int maxHeight) {
        enqueueLoad(requestUrl, imageListener, null, maxWidth, maxHeight,
                ScaleType.CENTER_INSIDE);
    }


    public void enqueueLoad(final String url, final ImageListener listener,
                             final BitmapDecoder decoder, final int maxWidth,
                             final int maxHeight, final ScaleType scaleType) {
        // Returns at once; all lookup and queueing happen on an executor thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadBitmap(url, listener, decoder, maxWidth, maxHeight, scaleType);


            }
        });


    }

    /**
     * 在主线程回调开始加载，先查缓存，命中则直接回调 listener；
     * 否则合并到已有的相同请求，或创建新请求加入队列
     *
     * @param requestUrl  图片url
     * @param imageListener   imageListener
     */
    public final void loadBitmap(final String requestUrl, final ImageListener imageListener, final BitmapDecoder decoder, int maxWidth, int maxHeight, ScaleType scaleType) {

        // Posted before any result from this call, so listeners always see onStart first on the
        // main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                imageListener.onStart();
            }
        });

        // 创建缓存 key 运用url and 最大宽高
        final String cacheKey = buildCacheKey(requestUrl, maxWidth, maxHeight,
                scaleType);

        // 搜索缓存中已缓存的图像。
        Bitmap cachedBitmap = cache.getBitmap(cacheKey);
        // A hit needs either a bitmap or non-empty raw bytes, so a cache holding only bytes still
        // counts as a hit.
        byte[] cachedRaw = cache.getBytes(cacheKey);

        //如果我们能找到缓存的位图图像，我们就回调给 listener.
        // 只需返回没有请求的ImageContainer。
        if (cachedBitmap != null || cachedRaw.length > 0) {

            // This container has no cache key and no listener and joins no task; the listener is
            // called directly with immediate set to true.
            final ImageContainer container = new ImageContainer(
                    cache.getBytes(cacheKey), cachedBitmap, requestUrl, null, null);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    imageListener.onImage(container, true);
                    imageListener.onFinish();
                }
            });

            return;
        }

        // Starts with empty raw data and no bitmap; both are filled in at delivery.
        ImageContainer imageContainer = new ImageContainer(new byte[0], null, requestUrl, cacheKey, imageListener);

        // 查找是否包含缓存请求。
        synchronized (inFlightRequests) {
            LoadTask existingRequest = inFlightRequests.get(cacheKey);
            if (existingRequest == null) {
                // A task already waiting for delivery still accepts containers, since the delayed
                // runnable reads the list only when it runs.
                existingRequest = deferredRequests.get(cacheKey);
            }

            // If we found an existing request, add the container to it.
            if (existingRequest != null) {
                existingRequest.addContainer(imageContainer);
                // Joining means no second network request is made for this key.
                return;
            }

            //创建新的请求。
            Request4<Bitmap> newRequest = createRequest(requestUrl, maxWidth,
                    maxHeight, scaleType, cacheKey, decoder,imageListener);

            // Queueing and registering under one lock lets a concurrent same-key load find this
            // task rather than create another.
            requestQueue.add(newRequest);
            inFlightRequests.put(cacheKey, new LoadTask(newRequest,
                    imageContainer));
        }
    }


    /**
     * Creates the request.
     *
     * @param requestUrl the request url
     * @param maxWidth   the max width
     * @param maxHeight  the max height
     * @param scaleType  the scale type
     * @param cacheKey   the cache key
     * @param imageListener  imageListener
     * @return the request
     */

    public Request4<Bitmap> createRequest(String requestUrl, int maxWidth, int maxHeight, ScaleType scaleType, final String cacheKey, final BitmapDecoder decoder,final ImageListener imageListener) {

        // Both callbacks move their work onto the executor, so caching and map updates run on
        // executor threads.
        return new ImageRequest2(requestUrl, new NetResponse.ResponseListener<Bitmap>() {
            @Override
            public void onSuccess(final NetResponse<Bitmap> response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only the listener of the load that created the request is asked
                        // shouldCache; listeners that joined later are not asked.
                        onResponseWithListener(cacheKey, response, imageListener);
                    }
                });
            }

            @Override
            public void onFailure(final NetResponse<Bitmap> response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(cacheKey, response);
                    }
                });
            }

        }, maxWidth, maxHeight, scaleType, Bitmap.Config.ARGB_4444) {
            @Override
            public Bitmap decode(byte[] rawData) {
                // A caller-supplied decoder replaces the default decode for this request only.
                if (decoder != null) {
                    return decoder.decode(rawData);
                } else {
                    return super.decode(rawData);
                }
            }
        };

    }

    /***
     * Handling NetResponse
     *
     * @param cacheKey 缓存cacheKey
     * @param response 从网络请求返回
     * @param imageListener  imageListener
     */
    public void onResponseWithListener(String cacheKey, NetResponse<Bitmap> response, ImageListener imageListener) {

        // cache the bitmap.
        byte[] bytes = (response.config != null && imageListener.shouldCache(response.config.rawData)) ? response.config.rawData : new byte[0];
        // Raw bytes are kept only when the response config exists and the listener agrees;
        // otherwise an empty array is stored with the bitmap. Caching before removing the task
        // means a load that no longer finds the task in flight can find the result in the cache.
        cache.put(cacheKey, response.data, bytes);

        LoadTask loadTask = inFlightRequests.remove(cacheKey);

        // Null when the task was already taken out, in which case nothing is delivered.
        if (loadTask != null) {
            loadTask.bitmap = response.data;

            loadTask.setResponse(response);

            deliverRequest(cacheKey, loadTask);
        }
    }

    /**
     * 处理NetResponse
     *
     * @param cacheKey 缓存cacheKey
     * @param response 从网络返回
     */
    public void onResponse(String cacheKey, NetResponse<Bitmap> response) {
        // Remove the request from the in-flight map.
        LoadTask loadTaskTemp = inFlightRequests.remove(cacheKey);
        if (loadTaskTemp != null) {

            // A non-null error marks the task as failed at delivery; a null error is delivered as
            // a success with no bitmap.
            loadTaskTemp.setResponseHolder(response.error);

            loadTaskTemp.setResponse(response);

            deliverRequest(cacheKey, loadTaskTemp);
        }

    }

    public final void deliverRequest(final String cacheKey, LoadTask request) {

        // Parking the task here before posting keeps it joinable until the runnable removes it.
        deferredRequests.put(cacheKey, request);

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LoadTask request;
                // Taken out under the same lock loadBitmap uses to join, so the container list
                // no longer changes below, and later loads for this key go to the cache or a new
                // request.
                synchronized (inFlightRequests) {
                    request = deferredRequests.remove(cacheKey);
                }

                if (request != null) {
                    for (ImageContainer containerWrapper : request.containers) {
                        if (containerWrapper.listener != null) {
                            // No error holder means success: containers get the bitmap and, when
                            // the response has a config, its raw bytes.
                            if (request.getResponseHolder() == null) {
                                if (request.response.config != null) {
                                    containerWrapper.rawData = request.response.config.rawData;
                                }
                                containerWrapper.bitmap = request.bitmap;
                                containerWrapper.listener.onImage(containerWrapper, false);
                            } else {
                                // On failure the listener receives the whole response, not only
                                // the error.
                                containerWrapper.listener.onFailure(request.getResponse());
                            }

                            // onFinish follows onImage or onFailure for every container that has a
                            // listener.
                            containerWrapper.listener.onFinish();
                        }
                    }
                }
            }
        };
        // With delayMillis at 50, loads for this key that arrive within 50 ms join this same
        // delivery.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     *  创建url,maxWidth,maxHeight,scaleType 的 缓存key
     *
     * @return cacheKey
     */
    public final String buildCacheKey(String url, int maxWidth, int maxHeight, ScaleType scaleType) {
        String key = cache.createCacheKey(url, maxWidth, maxHeight, scaleType);
        // A non-empty key from the cache takes priority; a null or empty one falls back to the
        // built key.
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        // Example: url a.png, width 100, height 200 and a scale type with ordinal 3 give
        // #W100#H200#S3a.png.
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append("#S")
                .append(scaleType.ordinal()).append(url).toString();
    }

    public interface BitmapDecoder {

        /**
         * Called on the network request's decode path in place of the default decoder.
         */
        Bitmap decode(byte[] rawData);
    }

    public interface ImageCache {
        Bitmap getBitmap(String key);

        byte[] getBytes(String key);

        void put(String key, Bitmap data, byte[] rawData);

        /**
         * Returning null or an empty string here selects the built-in key format.
         */
        String createCacheKey(String url, int maxWidth, int maxHeight, ScaleType scaleType);
    }

    /**
     * 实现该接口可以手动选择缓存
     */
    public interface ImageListener extends NetResponse.ResponseListener<Bitmap> {
        /**
         * 开始加载 image
         */
        void onStart();

        /**
         * immediate is true for a cache hit delivered from loadBitmap and false for a network
         * result.
         */
        void onImage(ImageContainer imageContainer, boolean immediate);

        /**
         * 是否要缓存
         *
         * @param rawData bytes
         * @return true 缓存，否则不缓存
         */
        boolean shouldCache(byte[] rawData);

        void onFinish();
    }

    /**
     * The constructor keeps the raw data, bitmap and listener. rawData may be replaced at delivery.
     */
    public class ImageContainer {

        /**
         * The most recent Bitmap object delivered to the listener
         */
        public Bitmap bitmap;

        /**
         * Holds the cached raw bytes on a hit; on a network result it is replaced with the
         * response's raw data when its config exists.
         */
        public byte[] rawData;

        /**
         * Containers created for cache hits carry null here.
         */
        public final ImageListener listener;

        public ImageContainer(byte[] rawData, Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            this.rawData = rawData;
            this.bitmap = bitmap;
            this.listener = listener;
        }


        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * 管理正在进行的请求
     *
     */
    public static class LoadTask {
        /**
         * The response of the request
         */
        public NetResponse<Bitmap> response;
        public Bitmap bitmap;
        /**
         * Non-null means the request failed; deliverRequest reads it to choose onFailure over
         * onImage.
         */
        public AdException responseHolder;

        /**
         * 等待结果的容器
         */
        public final List<ImageContainer> containers = Collections
                .synchronizedList(new ArrayList<ImageContainer>());

        public LoadTask(Request4<?> request, ImageContainer imageContainer) {
            // The container of the load that created the task is first in the list.
            containers.add(imageContainer);
        }

        public NetResponse<Bitmap> getResponse() {
            return response;
        }

        public void setResponse(NetResponse<Bitmap> response) {
            this.response = response;
        }

        public void addContainer(ImageContainer container) {
            this.containers.add(container);
        }


        public AdException getResponseHolder() {
            return responseHolder;
        }

        public void setResponseHolder(AdException responseHolder) {
            this.responseHolder = responseHolder;
        }
    }


}
