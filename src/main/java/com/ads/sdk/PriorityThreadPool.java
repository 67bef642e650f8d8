/*
 * A fixed-size thread pool whose queue orders waiting tasks by priority, then by sequence. submit
 * wraps each RequestTask in a comparable PriorityFutureTask, so the PriorityBlockingQueue can sort
 * them. adjustPoolSize maps the current network type and subtype to a thread count from 1 to 4,
 * and setPoolSize keeps the core and maximum sizes equal.
 */
package com.ads.sdk;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 具有优先级的线程池
 */
public class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool() {
        // Core and maximum are both 3; with an unbounded queue the pool never grows past its core
        // size, so core size alone sets the concurrency.
        super(3, 3, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), new ExecutorUtils.WorkerThreadFactory());
    }

    /**
     * 将任务包装成FutureTask，返回的future可用于取消任务
     * **/
    @Override
    public Future<?> submit(Runnable runnable) {
        // The cast means only RequestTask instances can be submitted here; any other Runnable
        // throws ClassCastException.
        PriorityFutureTask futureTask = new PriorityFutureTask((RequestTask) runnable);
        this.execute(futureTask);
        return futureTask;
    }
    /**
     * 根据不同网络状况调整线程大小适配当前网络状况
     */
    public void adjustPoolSize(NetworkInfo info) {
        // With no network info or no connection, the default of 3 is used.
        if(null == info || !info.isConnectedOrConnecting()) {
            setPoolSize(3);
            return;
        }
        // For example, Wi-Fi, WiMAX or Ethernet give 4; mobile LTE gives 3; UMTS, CDMA or EVDO
        // give 2; GPRS or EDGE give 1; any other type or subtype gives 3.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                setPoolSize(4);
                break;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        setPoolSize(3);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        setPoolSize(2);
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        setPoolSize(1);
                        break;
                    default:
                        setPoolSize(3);
                        break;
                }
                break;
            default:
                setPoolSize(3);
                break;
        }
    }
    /**
     * When growing, maximum is raised before core; when shrinking, core is lowered before
     * maximum; this order never leaves core above max.
     */
    public final void setPoolSize(int size) {
        if (size > getMaximumPoolSize()) setMaximumPoolSize(size);
        setCorePoolSize(size);
        setMaximumPoolSize(size);
    }
    /**
     * 可排序的future
     */
    public static final class PriorityFutureTask
            extends FutureTask<RequestTask>
            implements Comparable<PriorityFutureTask> {
        public final RequestTask task;
        /**
         * The null result means get() completes with null; only the wrapped task's side effects
         * matter.
         */
        public PriorityFutureTask(final RequestTask runnable) {
            // 可以执行，但是取不到结果
            super(runnable, null);
            task = runnable;
        }
        // 排序
        @Override
        public int compareTo(PriorityFutureTask another) {
            LoadRequest.Priority lhsPriority = task.getPriority();
            // For example, with equal priorities and sequences 5 and 7 the result is -2, so 5 is
            // dequeued first. Otherwise the higher ordinal sorts earlier.
            LoadRequest.Priority rhsPriority = another.task.getPriority();
            // 同级比较sequence值，小的排在前面
            return lhsPriority == rhsPriority
                    ? task.sequence - another.task.sequence
                    // 高级排在前面
                    : rhsPriority.ordinal() - lhsPriority.ordinal();
        }
    }
}
