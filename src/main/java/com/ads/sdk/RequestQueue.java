package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks every added request in currentRequests until finish() and routes it to the cache queue or
 * straight to the network queue. The dispatcher threads exist only after start().
 */
public class RequestQueue {
	public final AtomicInteger sequenceGenerator = new AtomicInteger();

	public interface RequestEventListener {
		public void onRequestEvent(Request4<?> request, int event);
	}

	/**
	 * Callback interface for completed requests.
	 */
	@Deprecated
	public static interface RequestFinishedListener<T> {
		/**
		 * Called when a request has finished processing.
		 */
		public void onRequestFinished(Request4<T> request);
	}

	/**
	 * The set of all requests currently being processed by this RequestQueue. A
	 * Request will be in this set if it is waiting in any queue or currently
	 * being processed by any dispatcher.
	 */
	public final Set<Request4<?>> currentRequests = new HashSet<>();

	/** The cache triage queue. */
	public final PriorityBlockingQueue<Request4<?>> cacheQueue = new PriorityBlockingQueue<>();

	/** The queue of requests that are actually going out to the network. */
	public final PriorityBlockingQueue<Request4<?>> networkQueue = new PriorityBlockingQueue<>();

	/** The list of finished listeners. */
	public final List<RequestFinishedListener> finishedListeners = new ArrayList<>();

	public final List<RequestEventListener> eventListeners = new ArrayList<>();

	/**
	 * The network interface for processing requests.
	 */
	public final Network network;

	/**
	 * Response delivery mechanism.
	 */
	public final ResponseDelivery delivery;

	/**
	 * The network dispatchers.
	 */
	public final NetworkDispatcher[] networkDispatchers;

	/**
	 * The cache dispatcher.
	 */
	public CacheDispatcher cacheDispatcher;

	public final NetworkConfig config;

	/**
	 * 网络请求队列
	 * 
	 * @param config
	 * @param network
	 *            network implementation to use
	 * @param threadPoolSize
	 *            number of network dispatcher threads to create
	 * @param delivery
	 *            response delivery mechanism to use
	 */
	public RequestQueue(NetworkConfig config, Network network, int threadPoolSize, ResponseDelivery delivery) {
		this.config = config;
		this.network = network;
		this.networkDispatchers = new NetworkDispatcher[threadPoolSize];
		this.delivery = delivery;
	}

	/**
	 * Numbers start at 1 and rise by one per call, atomically, so concurrent add() calls never
	 * share a sequence.
	 */
	public int getSequenceNumber() {
		return sequenceGenerator.incrementAndGet();
	}

	/**
	 * 网络请求队列
	 * 
	 * @param config
	 * @param network
	 *            network implementation to use
	 * @param threadPoolSize
	 *            number of network dispatcher threads to create
	 */
	public RequestQueue(NetworkConfig config, Network network, int threadPoolSize) {
		// By default, responses are delivered on the main thread.
		this(config, network, threadPoolSize, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
	}

	/**
	 * 网络请求队列
	 * 
	 * @param config
	 * @param network
	 */
	public RequestQueue(NetworkConfig config, Network network) {
		// Uses the default pool of four network dispatcher threads.
		this(config, network, 4);
	}

	/**
	 * Starts the dispatchers in this queue.
	 */
	public void start() {
		// Calling start() again quits the previous dispatchers first, so repeated starts do not
		// leave extra threads running.
		stop(); // Make sure any currently running dispatchers are stopped.
		// Create the cache dispatcher and start it.
		cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, config, delivery);
		cacheDispatcher.setName("tt_pangle_thread_CacheDispatcher");
		cacheDispatcher.start();

		// Create network dispatchers (and corresponding threads) up to the pool
		// size.
		for (int i = 0; i < networkDispatchers.length; i++) {
			NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, network, config, delivery);
			// Names carry the slot index, so a pool of 4 gives NetworkDispatcher0 through
			// NetworkDispatcher3.
			networkDispatcher.setName("tt_pangle_thread_NetworkDispatcher" + i);
			networkDispatchers[i] = networkDispatcher;
			networkDispatcher.start();
		}
	}

	/**
	 * 停止线程池 Stops the cache and network dispatchers.
	 */
	public void stop() {
		if (cacheDispatcher != null) {
			cacheDispatcher.quit();
		}
		for (int i = 0; i < networkDispatchers.length; i++) {
			if (networkDispatchers[i] != null) {
				networkDispatchers[i].quit();
			}
		}
	}

	/**
	 * 经过处理的请求从当前网络队列中有效地移除出去
	 * 
	 * @param request
	 *            The request that has finished.
	 */
	public <T> void finish(Request4<T> request) {
		// Remove from the set of requests currently being processed.
		synchronized (currentRequests) {
			currentRequests.remove(request);
		}

		// Listeners run while the list lock is held. A callback that adds or removes a listener
		// would modify the list during iteration.
		synchronized (finishedListeners) {
			for (RequestFinishedListener<T> listener : finishedListeners) {
				listener.onRequestFinished(request);
			}
		}

		// Event 5 marks a finished request; add() sends event 0.
		sendEvent(request, 5);
	}

	/**
	 * A null request or empty URL is left as is. An empty result from the rewriter keeps the
	 * original URL.
	 */
	public <T> void rewriteUrl(Request4<T> request) {
		if (request == null || TextUtils.isEmpty(request.getUrl())) {
			return;
		}
		String url = request.getUrl();
		if (GlobalConfig.getUrlRewriter() != null) {
			String rewrite = GlobalConfig.getUrlRewriter().rewrite(url);
			if (!TextUtils.isEmpty(rewrite)) {
				request.setUrl(rewrite);
			}
		}
	}

	/**
	 * 使请求进入处理队列
	 * 
	 * @param request
	 * @return 被放入队列中的请求将被返回
	 */
	public <T> Request4<T> add(Request4<T> request) {
		// The URL is rewritten before queueing, so dispatchers only see the final URL. The request
		// must be non-null, since it is dereferenced right after.
		rewriteUrl(request);
		// 计算请求处理总时长开始时间
		request.setStartTime();

		// 将此请求添加到当前请求队列中
		request.setRequestQueue(this);
		synchronized (currentRequests) {
			currentRequests.add(request);
		}

		// Process requests in the order they are added.
		request.setSequence(getSequenceNumber());
		// The sequence is set before the request enters either priority queue, because both queues
		// hold it from then on.
		request.addMarker("add-to-queue");

		sendEvent(request, 0);

		// If the request is uncacheable, skip the cache queue and go straight
		// to the network.
		if (!request.shouldCache()) {
			networkQueue.add(request);
			return request;
		}

		// Otherwise the cache dispatcher looks it up first.
		cacheQueue.add(request);
		return request;
	}

	public void sendEvent(Request4<?> request, int event) {
		synchronized (eventListeners) {
			for (RequestEventListener listener : eventListeners) {
				listener.onRequestEvent(request, event);
			}
		}
	}
}
