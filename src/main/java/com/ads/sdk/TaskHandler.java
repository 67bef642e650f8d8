/*
 * Runs a queue of QueuedTask objects one at a time on this Handler's looper. The head is shown,
 * then ended after its duration by a delayed message with code 2, and the next task is then
 * chosen. At most one code-2 message is pending, because each send first removes earlier ones.
 * When a later task's delay is at least the head's, the head is cut short or skipped, so tasks
 * with larger delays take precedence.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.util.LinkedList;

public class TaskHandler extends Handler {
    public final LinkedList<QueuedTask> tasks = new LinkedList<>();

    /**
     * The no-arg Handler binds to the looper of the constructing thread, which is whichever thread
     * first calls getInstance.
     */
    public TaskHandler() {
        super();
    }

    public static class SingletonHolder {
        public static final TaskHandler INSTANCE = new TaskHandler();

        public static TaskHandler getInstance() {
            return INSTANCE;
        }
    }

    public static TaskHandler getInstance() {
        return TaskHandler.SingletonHolder.getInstance();
    }

    /**
     * Queues a clone, so the caller's own object is never shown or cancelled here; a null task or
     * null clone is dropped.
     */
    public void postTask(QueuedTask runnable) {
        if (runnable == null) return;
        QueuedTask realRunnable = runnable.clone();
        if (realRunnable == null) return;
        this.addTask(realRunnable);
    }


    /**
     * 加入就绪队列
     */
    public final void addTask(@NonNull QueuedTask task) {
        // Example: if the shown head has delay 3, adding delay 5 ends the head at once, while
        // adding delay 1 lets it run its full duration. With two or more tasks already queued, the
        // new one is just appended.
        boolean hasAnyTask = hasTasks();
        tasks.add(task);
        if (hasAnyTask) {
            if (tasks.size() == 2) {
                QueuedTask head = tasks.peek();
                long delay1 = head.getDelay();
                long delay2 = task.getDelay();
                if (delay2 >= delay1) {
                    sendFinishMessage(head);
                }
            }
            return;
        }
        processNext();
    }

    public final boolean hasTasks() {
        return tasks.size() > 0;
    }

    /**
     * 取消所有任务
     */
    public void cancelAll() {
        // Only the head is cancelled because it is the one that was shown; the others were never
        // started.
        this.removeMessages(2);
        if (!tasks.isEmpty()) {
            QueuedTask current = tasks.peek();
            current.cancel();
        }
        tasks.clear();
    }

    public final void sendFinishMessage(QueuedTask task) {
        this.removeMessages(2);
        Message message = this.obtainMessage(2);
        message.obj = task;
        this.sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) return;
        if (msg.what == 2) {
            finishTask((QueuedTask) msg.obj);
        }
    }

    /**
     * 延时尽量大的优先
     */
    public final void processNext() {
        // Example with delays [2, 5, 4]: 2 is removed without show or cancel because 5 ≥ 2, then 5
        // is started because 4 < 5.
        if (tasks.isEmpty()) return;
        QueuedTask runnable = tasks.peek();
        if (runnable == null) {
            tasks.poll();
            processNext();
        } else if (tasks.size() > 1) {
            QueuedTask peeked = tasks.get(1);
            long peekedDelay = peeked.getDelay();
            long delay = runnable.getDelay();
            if (peekedDelay >= delay) {
                tasks.remove(runnable);
                processNext();
            } else {
                startTask(runnable);
            }
        } else {
            startTask(runnable);
        }
    }


    public final void startTask(@NonNull QueuedTask runnable) {
        runnable.show();
        scheduleDelayed(runnable);
    }

    public final void scheduleDelayed(QueuedTask task) {
        this.removeMessages(2);
        Message message = this.obtainMessage(2);
        message.obj = task;
        // The duration is a delay in milliseconds before the task is finished.
        this.sendMessageDelayed(message, task.getDuration());
    }


    public final void finishTask(QueuedTask task) {
        tasks.remove(task);
        // The task is removed before processNext runs, so it is not chosen again.
        task.cancel();
        processNext();
    }
}
