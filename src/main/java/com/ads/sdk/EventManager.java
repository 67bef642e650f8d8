/*
 * Buffers tracker events in memory, filters them, and either sends them from worker-side tasks or
 * broadcasts them to the Collector receiver, depending on settings.isRealtimeEnabled(). The
 * constructor starts the "bd_tracker_w" thread, whose mainHandler runs buffer drains and flushes.
 * Message 1 starts a second "bd_tracker_n" thread, whose workerHandler runs task setup, the
 * periodic task loop, user id switches and the AB and channel toggles. Both handlers route into
 * the same handleMessage, so each message code depends on which handler it was posted to. Callers
 * on any thread add events through enqueueEvent, which shares eventBuffer with the flush code
 * under the list's own lock.
 */
package com.ads.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.collector.Collector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so both handler threads share handleMessage, and Comparator so
 * flushEvents can sort events by timestamp.
 */
public class EventManager
implements Handler.Callback, Comparator
{
    /**
     * Assigned only at the end of the constructor; while it is null, enqueueEvent parks events in
     * RecordQueue and isLogCollectEnabled reports true.
     */
    public static EventManager instance;
    public Application app;
    public EventDispatcher dispatcher;
    /**
     * Filled by enqueueEvent from any thread and emptied by flushEvents, so every read or write
     * locks on the list itself.
     */
    public final ArrayList<TrackerEvent> eventBuffer = new ArrayList<TrackerEvent>(32);
    public ConfigHolder header;
    public Handler mainHandler;
    /**
     * Stays null until message 1 finds the header ready with realtime enabled; scheduleTask and
     * requestFlush do nothing while it is null, and setUserId queues its requests instead.
     */
    public volatile Handler workerHandler;
    public Settings settings;
    public JsonSink extraSink;
    public AbConfigKeys configTask;
    public SessionTask sessionTask;
    public RealtimeTask realtimeTask;
    public ActivatorTask flushTask;
    public volatile AbTestConfiger abConfigTask;
    public ChannelTask channelTask;
    /**
     * An unsynchronized list that the message 6 loop iterates; in the shown code, only handler
     * messages add to it or remove from it.
     */
    public ArrayList<AbstractTask> tasks = new ArrayList<AbstractTask>(4);
    public volatile boolean startupFlag;
    /**
     * Wall-clock time of the last session scheduling caused by a terminate flush; it limits that
     * scheduling to once per 10 seconds.
     */
    public volatile long lastSendTime;
    public volatile boolean userIdChanged;
    /**
     * Once set, requestFlush posts message 11 again only when it is forced.
     */
    public boolean flushRequested;
    /**
     * Zero after a successful realtime send; set to the current time after a retryable failure,
     * which holds back realtime copies in flushEvents for 900000 ms (15 minutes).
     */
    public long lastRealTimeSend;
    public SdkConfig2 config;
    /**
     * Read by message 9 without a null check, so it must be assigned before message 9 is posted.
     */
    public AbstractTask pendingTask;
    public volatile IpcSender.SendCallback ipcSender;
    public volatile DataSender sender;
    public volatile EventFilter eventFilter;
    /**
     * User id changes requested before workerHandler exists; message 6 replays them once the
     * worker loop runs.
     */
    public final List<ValueHolder> pendingRecords = new ArrayList<ValueHolder>();

    /**
     * Threads and listeners are set up before any message is posted, because the messages posted
     * here may run on the new thread right away.
     */
    public EventManager(Application app, Settings settings, ConfigHolder header) {
        this.app = app;
        this.settings = settings;
        this.header = header;
        this.dispatcher = new EventDispatcher(this);
        HandlerThread thread = new HandlerThread("bd_tracker_w");
        thread.start();
        this.mainHandler = new Handler(thread.getLooper(), this);
        this.extraSink = new JsonSink(this);
        // Header updates are delivered to mainHandler, so they are handled on the same thread as
        // the buffer flushes.
        this.header.headerStore.listeners.registerOnUpdateListener(this.mainHandler);
        if (this.settings.source.hasUserId()) {
            this.header.headerStore.storeUserId(this.header.context, this.settings.source.getUserId());
        }
        // The IPC callback is kept only when realtime is off, because only the broadcast branch of
        // flushEvents uses ipcSender.
        if (this.settings.source.getIpcCallback() != null && !this.settings.isRealtimeEnabled()) {
            this.ipcSender = this.settings.source.getIpcCallback();
        }
        // Message 10 moves events that were recorded before this instance existed out of
        // RecordQueue and into eventBuffer.
        this.mainHandler.sendEmptyMessage(10);
        if (this.settings.source.isStartupEnabled()) {
            this.startupFlag = true;
            this.mainHandler.sendEmptyMessage(1);
        }
        // Published last, so events enqueued during construction still go to RecordQueue and are
        // picked up by message 10.
        instance = this;
    }

    /**
     * logCollect is 1 only after message 1 has read a true "bav_log_collect" preference, and
     * isCollectAllowed must also hold.
     */
    public static boolean isLogCollectEnabled() {
        return instance == null || (instance.settings.logCollect == 1 && instance.settings.isCollectAllowed());
    }

    /**
     * Double-checked locking on a volatile field creates one DataSender per manager, even when
     * several threads call this at once.
     */
    public DataSender getSender() {
        if (this.sender == null) {
            synchronized (this) {
                if (this.sender == null) {
                    this.sender = new DataSender(this, this.settings.source.getSenderConfig());
                }
            }
        }
        return this.sender;
    }

    /**
     * Caches the source's config, or ConfigFactory.create(0) when the source returns null; the
     * check and assignment are not locked.
     */
    public SdkConfig2 getConfig() {
        if (this.config == null && (this.config = this.settings.source.getSdkConfig()) == null) {
            this.config = ConfigFactory.create(0);
        }
        return this.config;
    }

    /**
     * Orders events by ascending timestamp using the sign of the long difference rather than an
     * int cast, so a gap of 5000000000 ms yields 1 instead of a truncated value.
     */
    @Override  // java.util.Comparator
    public int compare(Object first, Object second) {
        TrackerEvent firstEvent = (TrackerEvent) first;
        TrackerEvent secondEvent = (TrackerEvent) second;
        long diff = firstEvent.timestamp - secondEvent.timestamp;
        return diff < 0L ? -1 : diff > 0L ? 1 : 0;
    }

    /**
     * Every branch breaks to the final return true, so each message counts as handled, including
     * unknown codes.
     */
    @Override  // android.os.Handler$Callback
    public boolean handleMessage(Message message) {
        String[] allKeys = null;
        EventFilter filter = null;
        switch (message.what) {
        // Reloads logCollect, then starts the worker once the header is ready; until then it
        // reposts itself every 1000 ms, with removeMessages keeping only one retry pending.
        case 1: {
            Settings settings = this.settings;
            settings.logCollect = settings.prefs.getBoolean("bav_log_collect", false) ? 1 : 0;
            if (this.header.isReady()) {
                // Without realtime no worker is created, so the task loop never runs and
                // flushEvents takes the broadcast branch.
                if (this.settings.isRealtimeEnabled()) {
                    HandlerThread worker = new HandlerThread("bd_tracker_n");
                    worker.start();
                    this.workerHandler = new Handler(worker.getLooper(), this);
                    this.workerHandler.sendEmptyMessage(2);
                    // Events buffered before the worker existed get a flush one second later.
                    if (this.eventBuffer.size() > 0) {
                        this.mainHandler.removeMessages(4);
                        this.mainHandler.sendEmptyMessageDelayed(4, 1000L);
                    }
                    Application app = this.app;
                    NetMonitor.enabled = true;
                    BackgroundExecutor.execute(new NetMonitorTask(app));
                    DebugLogger.log("net|worker start", null);
                }
                break;
            }
            // header not ready yet, retry shortly
            this.mainHandler.removeMessages(1);
            this.mainHandler.sendEmptyMessageDelayed(1, 1000L);
            break;
        }
        // Builds the task list on the worker thread; realtime and extra tasks exist only when
        // their URL or key is configured. Message 13 then decides the AB task, and message 6
        // starts the loop once the filter is loaded.
        case 2: {
            this.configTask = new AbConfigKeys(this);
            this.tasks.add(this.configTask);
            this.sessionTask = new SessionTask(this);
            this.tasks.add(this.sessionTask);
            SdkConfig2 config = this.getConfig();
            if (!TextUtils.isEmpty(config.getRealtimeUrl())) {
                this.realtimeTask = new RealtimeTask(this);
                this.tasks.add(this.realtimeTask);
            }
            if (!TextUtils.isEmpty(config.getExtraKey())) {
                this.tasks.add(new ExtraTask(this));
            }
            this.workerHandler.removeMessages(13);
            this.workerHandler.sendEmptyMessage(13);
            if (this.settings.source.isFilterEnabled()) {
                // The stored filter is used only when the recorded version_code equals the current
                // app version; otherwise the realtime task is prepared and a new filter is created
                // with a null argument.
                if (this.header.prefs.getInt("version_code", 0) == this.header.getVersionCode()) {
                    Context context = this.app;
                    try {
                        // In "sp_filter_name", "is_block" holds an int mode, "events" holds a set
                        // of event names, and every other non-empty key maps to a set of parameter
                        // names.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_filter_name", 0);
                        HashSet<String> events = new HashSet<String>();
                        HashMap<String, HashSet<String>> params = new HashMap<String, HashSet<String>>();
                        Map<String, ?> all;
                        // If getAll throws, the store is treated as empty, so the filter stays
                        // null.
                        try {
                            all = sharedPreferences.getAll();
                        } catch (Throwable e) {
                            all = null;
                        }
                        if (all != null && all.size() > 0) {
                            Iterator<? extends Map.Entry<String, ?>> iterator = all.entrySet().iterator();
                            int isBlock = 0;
                            while (iterator.hasNext()) {
                                Map.Entry<String, ?> entry = iterator.next();
                                if (entry == null) {
                                    continue;
                                }
                                String key = entry.getKey();
                                if ("is_block".equals(key)) {
                                    isBlock = sharedPreferences.getInt("is_block", 0);
                                    continue;
                                }
                                if ("events".equals(key)) {
                                    Set<String> value;
                                    try {
                                        // A value that is not a Set throws ClassCastException
                                        // here; it is caught, and the entry contributes nothing.
                                        value = (Set<String>) entry.getValue();
                                    } catch (Throwable e) {
                                        value = null;
                                    }
                                    if (value != null && value.size() > 0) {
                                        events.addAll(value);
                                    }
                                    continue;
                                }
                                if (!TextUtils.isEmpty(key)) {
                                    HashSet<String> names = new HashSet<String>();
                                    Set<String> value;
                                    try {
                                        value = (Set<String>) entry.getValue();
                                    } catch (Throwable e) {
                                        value = null;
                                    }
                                    if (value != null && value.size() > 0) {
                                        names.addAll(value);
                                    }
                                    // Keys with empty or unreadable sets are left out of params.
                                    if (names.size() > 0) {
                                        params.put(key, names);
                                    }
                                }
                            }
                            // A positive is_block selects StringSetFilter and anything else
                            // selects ExcludeFilter; an empty store leaves filter null.
                            filter = isBlock > 0 ? new StringSetFilter(events, params) : new ExcludeFilter(events, params);
                        }
                    } catch (Throwable e) {
                        // an unreadable filter store leaves the filter unset
                    }
                    // A null filter here means flushEvents applies only the client filter.
                    this.eventFilter = filter;
                } else {
                    AbstractTask task = this.realtimeTask;
                    if (task != null) {
                        task.prepare();
                    }
                    this.eventFilter = EventFilter.create(this.app, null);
                }
            }
            this.workerHandler.removeMessages(6);
            this.workerHandler.sendEmptyMessage(6);
            break;
        }
        case 4: {
            this.flushEvents((String[]) message.obj, false);
            break;
        }
        // The periodic loop. Each unfinished task's work() returns its next due wall time, and the
        // earliest one sets the delay, capped at 5000 ms. For example, a due time 1200 ms away
        // reposts after 1200 ms, while one 8000 ms away reposts after 5000. A past due time gives
        // a negative delay, which Handler treats as immediate. With no tasks, Long.MAX_VALUE keeps
        // the delay at 5000.
        case 6: {
            // Removing first keeps a single pending loop message, even when scheduleTask also
            // posted one.
            this.workerHandler.removeMessages(6);
            boolean delayedFlush = this.settings.source.isDelayedFlush();
            long delay = 5000L;
            // With delayed flush on and the network not allowed, tasks are skipped and the check
            // repeats in 5 seconds.
            if (!delayedFlush || this.dispatcher.isNetworkAllowed()) {
                long nextTime = Long.MAX_VALUE;
                for (AbstractTask task : this.tasks) {
                    if (!task.isFinished()) {
                        long next = task.work();
                        if (next < nextTime) {
                            nextTime = next;
                        }
                    }
                }
                long wait = nextTime - System.currentTimeMillis();
                if (wait <= 5000L) {
                    delay = wait;
                }
            }
            this.workerHandler.sendEmptyMessageDelayed(6, delay);
            // The size check outside the lock is only a quick skip. Because workerHandler is now
            // set, setUserId posts message 12 and does not add to the list being iterated.
            if (this.pendingRecords.size() > 0) {
                synchronized (this.pendingRecords) {
                    for (ValueHolder holder : this.pendingRecords) {
                        if (holder != null) {
                            PendingRecord record = (PendingRecord) holder;
                            this.setUserId(record.value);
                        }
                    }
                    this.pendingRecords.clear();
                }
            }
            break;
        }
        // The shared FlushEvent gets timestamp 0, so it sorts ahead of every dated event before
        // the flush.
        case 7: {
            synchronized (this.eventBuffer) {
                ArrayList<TrackerEvent> allRecord = this.eventBuffer;
                if (EventDispatcher.flushEvent == null) {
                    EventDispatcher.flushEvent = new EventDispatcher.FlushEvent(null);
                }
                EventDispatcher.flushEvent.setTimestamp(0L);
                allRecord.add(EventDispatcher.flushEvent);
            }
            this.flushEvents(null, false);
            break;
        }
        // Runs on the worker; if the realtime send fails, the same list goes through the normal
        // sender.
        case 8: {
            ArrayList<TrackerEvent> list = (ArrayList<TrackerEvent>) message.obj;
            if (!this.sendRealTimeEvents(list)) {
                this.getSender().send(list);
            }
            break;
        }
        // Reposts itself at the task's own next due time until the task reports it is finished.
        case 9: {
            AbstractTask task = this.pendingTask;
            if (!task.isFinished()) {
                long next = task.work();
                if (!task.isFinished()) {
                    this.workerHandler.sendEmptyMessageDelayed(9, next - System.currentTimeMillis());
                }
            }
            break;
        }
        // Drains events parked in RecordQueue into the buffer; queued name strings become extra
        // events that flushEvents parses.
        case 10: {
            synchronized (this.eventBuffer) {
                RecordQueue.drainRecords(this.eventBuffer);
            }
            int count = RecordQueue.pendingNames.size();
            if (count > 0) {
                allKeys = new String[count];
                RecordQueue.pendingNames.toArray(allKeys);
                RecordQueue.pendingNames.clear();
            }
            this.flushEvents(allKeys, false);
            break;
        }
        // Creates the ActivatorTask the first time; later requests re-enable the existing task
        // instead of adding a duplicate.
        case 11: {
            AbstractTask task = this.flushTask;
            if (task == null) {
                this.flushTask = new ActivatorTask(this);
                this.tasks.add(this.flushTask);
            } else {
                task.setStop(false);
            }
            this.scheduleTask(this.flushTask);
            break;
        }
        // Switches user. The active launch is closed with its elapsed duration, the id is stored,
        // and a copy is reopened one millisecond later with duration -1. For example, a launch
        // stamped 1000 with now at 4000 yields events at 4000 (duration 3000) and 4001 (duration
        // -1).
        case 12: {
            Object[] user = (Object[]) message.obj;
            String userId = (String) user[0];
            LaunchEvent launchEvent = (LaunchEvent) user[1];
            this.scheduleTask(this.sessionTask);
            if (launchEvent == null) {
                // When the caller passed no launch, a clone of the current one is used, so the
                // tracker's own record is not altered.
                launchEvent = ActivityTracker.getActiveRecord();
                if (launchEvent != null) {
                    launchEvent = (LaunchEvent) launchEvent.clone();
                }
            }
            ArrayList<TrackerEvent> list = new ArrayList<TrackerEvent>();
            long timeMillis = System.currentTimeMillis();
            if (launchEvent != null) {
                long duration = timeMillis - launchEvent.timestamp;
                launchEvent.setTimestamp(timeMillis);
                // Clamped to zero in case the clock moved backwards since the launch.
                launchEvent.duration = duration >= 0L ? duration : 0L;
                launchEvent.sessionId = this.dispatcher.sessionId;
                this.dispatcher.onLaunch(launchEvent);
                list.add(launchEvent);
            }
            ConfigHolder pref = this.header;
            boolean changed = false;
            // The preference is written only when updateValue reports a change, so repeating the
            // same id writes nothing.
            if (pref.updateValue("user_unique_id", (Object) userId)) {
                StringPrefsUtil.savePreference(pref.dataStore.sharedPrefs, "user_unique_id", userId);
                changed = true;
            }
            // A changed id refetches config, forces an activation request and reschedules AB
            // config; scheduleTask ignores a null abConfigTask.
            if (changed) {
                this.userIdChanged = true;
                this.scheduleTask(this.configTask);
                this.requestFlush(true);
                this.scheduleTask(this.abConfigTask);
            }
            if (launchEvent != null) {
                LaunchEvent ev = (LaunchEvent) launchEvent.clone();
                ev.setTimestamp(timeMillis + 1L);
                ev.duration = -1L;
                // Stamps the session id the dispatcher holds after this dispatch onto the returned
                // event.
                this.dispatcher.dispatch(ev, list, true).sessionId = this.dispatcher.sessionId;
                this.dispatcher.onLaunch(ev);
                list.add(ev);
            }
            // These launch events go straight to the sender, skipping eventBuffer and the filters.
            if (!list.isEmpty()) {
                this.getSender().send(list);
            }
            this.scheduleTask(this.sessionTask);
            break;
        }
        // The AB task exists only while the "bav_ab_config" preference, the source's AB switch and
        // a non-empty AB key all hold. Otherwise it is stopped and removed, and the header JSON,
        // device id and extra data are cleared.
        case 13: {
            if (this.settings.prefs.getBoolean("bav_ab_config", false) && this.settings.source.isAbTestEnabled()
                    && !TextUtils.isEmpty(this.getConfig().getAbKey())) {
                if (this.abConfigTask == null) {
                    this.abConfigTask = new AbTestConfiger(this);
                    this.tasks.add(this.abConfigTask);
                    this.scheduleTask(this.abConfigTask);
                }
                break;
            }
            if (this.abConfigTask != null) {
                this.abConfigTask.setStop(true);
                this.tasks.remove(this.abConfigTask);
                this.abConfigTask = null;
            }
            ConfigHolder holder = this.header;
            holder.setHeaderJson(null);
            holder.setDeviceId("");
            holder.dataStore.setExtra((JSONObject) null);
            holder.setExtraJson((JSONObject) null);
            break;
        }
        // The terminate flush, which also lets flushEvents schedule the session task.
        case 14: {
            this.flushEvents(null, true);
            break;
        }
        // The message carries {Boolean enabled, String}. Enabling creates a ChannelTask only once
        // and wakes the loop; disabling stops and drops it.
        case 15: {
            Object[] objects = (Object[]) message.obj;
            boolean enabled = (Boolean) objects[0];
            String string = (String) objects[1];
            if (enabled) {
                if (this.channelTask == null) {
                    this.channelTask = new ChannelTask(this, string);
                    this.tasks.add(this.channelTask);
                    this.workerHandler.removeMessages(6);
                    this.workerHandler.sendEmptyMessage(6);
                }
                break;
            }
            AbstractTask task = this.channelTask;
            if (task != null) {
                task.setStop(true);
                this.tasks.remove(this.channelTask);
                this.channelTask = null;
            }
            break;
        }
        default: {
            DebugLogger.log("U SHALL NOT PASS!", null);
            break;
        }
        }
        return true;
    }

    /**
     * Takes a snapshot of the buffer and clears it under the lock, so producers are not blocked
     * during filtering and sending. Queued strings are then appended, filters are applied, and the
     * batch is sent or broadcast.
     */
    public void flushEvents(String[] events, boolean isTerminated) {
        ArrayList<TrackerEvent> list;
        synchronized (eventBuffer) {
            list = (ArrayList<TrackerEvent>) this.eventBuffer.clone();
            this.eventBuffer.clear();
        }

        if (events != null) {
            list.ensureCapacity(list.size() + events.length);
            for (String event : events) {
                list.add(TrackerEvent.fromString(event));
            }
        }

        if (!list.isEmpty()) {
            boolean filterEnabled = this.settings.source.isFilterEnabled();
            EventFilter filter = this.eventFilter;
            EventFilter clientFilter = AppLog.sEventFilterFromClient;
            // Filtering runs when the server filter is enabled and loaded, or when a client filter
            // is set. A V3Event must pass both, a CustomEvent is checked only against the client
            // filter, and other types are kept.
            if (filterEnabled && filter != null || clientFilter != null) {
                Iterator<TrackerEvent> iterator = list.iterator();
                while (iterator.hasNext()) {
                    TrackerEvent ev = iterator.next();
                    if (ev instanceof V3Event) {
                        V3Event v3Event = (V3Event) ev;
                        String name = v3Event.eventName;
                        String category = v3Event.getCategory();
                        if ((clientFilter == null || clientFilter.isAllowed(name, category))
                                && (filter == null || filter.isAllowed(name, category))) {
                            continue;
                        }
                    } else {
                        if (!(ev instanceof CustomEvent)) {
                            continue;
                        }
                        CustomEvent customEvent = (CustomEvent) ev;
                        if (clientFilter == null || clientFilter.isAllowed(customEvent.eventName, customEvent.category)) {
                            continue;
                        }
                    }
                    iterator.remove();
                }
            }
        }

        // Evaluated even for an empty list; its result chooses between deferring and sending.
        boolean realTime = this.settings.sendRealTime(list);
        if (list.size() > 0) {
            boolean sendBroadcast = true;
            if (this.settings.isRealtimeEnabled()) {
                // A batch of up to 100 events that is not flagged realtime goes back through
                // enqueueEvent, which may post message 4 again rather than sending now.
                if (!realTime && list.size() <= 100) {
                    for (TrackerEvent item : list) {
                        enqueueEvent(item);
                    }
                } else {
                    // When EtReporter is on, each event's payload is also reported under a label
                    // chosen by its type; unlisted types are skipped.
                    if (EtReporter.isEnabled()) {
                        for (TrackerEvent evTmp : list) {
                            String jstr;
                            if (evTmp instanceof CustomEvent) {
                                jstr = "event";
                            } else if (evTmp instanceof V3Event) {
                                jstr = "event_v3";
                            } else if (evTmp instanceof LogDataEvent) {
                                jstr = "log_data";
                            } else if (evTmp instanceof AppStartEvent) {
                                jstr = "launch";
                            } else if (evTmp instanceof AppExitEvent) {
                                jstr = "terminate";
                            } else {
                                jstr = null;
                            }

                            if (jstr != null) {
                                JSONArray array = new JSONArray();
                                array.put(evTmp.getPayload());
                                EtReporter.report(jstr, array);
                            }
                        }
                    }

                    // Sorting by time lets the dispatcher see launches and ordinary events in
                    // order and report session changes.
                    Collections.sort(list, this);
                    ArrayList<TrackerEvent> dispatched = new ArrayList<TrackerEvent>(list.size());
                    boolean sessionChanged = false;
                    boolean hasLaunch = false;
                    boolean launchHandled = false;
                    for (TrackerEvent item : list) {
                        sessionChanged |= this.dispatcher.dispatch(item, dispatched);
                        if (item instanceof LaunchEvent) {
                            launchHandled = EventDispatcher.handleLaunch(item);
                            hasLaunch = true;
                        }
                        if (item instanceof V3Event && this.channelTask != null) {
                            ResponseDecoder.applyChannel(item.getPayload(), this.channelTask.payload);
                        }
                    }

                    // A realtime copy goes out only when the worker exists, device keys are
                    // configured, and more than 900000 ms have passed since lastRealTimeSend.
                    String[] deviceKeys = this.getConfig().getDeviceKeys();
                    if (this.workerHandler != null && deviceKeys != null && deviceKeys.length > 0
                            && System.currentTimeMillis() - this.lastRealTimeSend > 900000L) {
                        ArrayList<TrackerEvent> realtimeEvents = this.settings.buildRealtime(dispatched);
                        if (realtimeEvents != null && realtimeEvents.size() > 0) {
                            this.workerHandler.obtainMessage(8, realtimeEvents).sendToTarget();
                        }
                    }

                    this.getSender().send(dispatched);
                    // A launch the dispatcher did not handle arms message 7 after the flush
                    // interval; a handled launch cancels any pending message 7.
                    if (hasLaunch) {
                        if (launchHandled) {
                            this.mainHandler.removeMessages(7);
                        } else {
                            this.mainHandler.sendEmptyMessageDelayed(7, this.settings.getFlushInterval());
                        }
                    }

                    if (sessionChanged) {
                        this.scheduleTask(this.sessionTask);
                    }

                    // After realtime dispatch, activation is requested once, unless a request was
                    // already made.
                    if (!this.flushRequested && this.dispatcher.realtimeEnabled && this.workerHandler != null
                            && this.settings.source.isRealtimeFlushEnabled()) {
                        this.requestFlush(false);
                    }
                }
            } else {
                // hand the events to the collecting process via broadcast
                Intent intent = new Intent(this.app, Collector.class);
                // Each event is serialized to a JSON string, and the total character count decides
                // whether IPC is tried.
                int size = list.size();
                String[] payloads = new String[size];
                int totalLength = 0;
                for (int i = 0; i < size; i++) {
                    payloads[i] = list.get(i).toJson().toString();
                    totalLength += payloads[i].length();
                }
                // From 307200 characters up, the IPC callback is tried. The broadcast is skipped
                // only when it returns false; if it throws, sendBroadcast keeps its true value.
                if (totalLength >= 307200 && this.ipcSender != null) {
                    try {
                        sendBroadcast = this.ipcSender.send(payloads);
                    } catch (Throwable e) {
                        DebugLogger.log("check ipc data", e);
                    }
                    DebugLogger.log("U SHALL NOT PASS!", null);
                }

                if (sendBroadcast) {
                    intent.putExtra("K_DATA", payloads);
                    this.app.sendBroadcast(intent);
                }
            }
        }

        // Math.abs lets a backwards clock change also count as more than 10 seconds, so the
        // session task still gets scheduled.
        if (isTerminated && this.settings.isRealtimeEnabled()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (Math.abs(currentTimeMillis - this.lastSendTime) > 10000L) {
                this.lastSendTime = currentTimeMillis;
                this.scheduleTask(this.sessionTask);
            }
        }
    }

    /**
     * Forwards the switch to the EtReporter callback when one is registered; otherwise it only
     * logs.
     */
    public void setTrackingEnabled(boolean enabled) {
        EtCallback callback = EtReporter.callback;
        if (callback != null) {
            callback.setEnabled(enabled);
        } else {
            DebugLogger.log("can't find ET, should compile with ET", null);
        }
    }

    /**
     * Callable from any thread. The buffer size is taken before the add, and a flush is posted
     * when that size is a multiple of 10 or the event is a launch. An empty buffer delays the
     * flush 300 ms to gather a batch. The 11th event (size 10) and any launch flush at once, while
     * other additions rely on an already pending message 4.
     */
    public static void enqueueEvent(TrackerEvent event) {
        // A zero timestamp is only logged; the event is still buffered.
        if (event.timestamp == 0L) {
            DebugLogger.log("U SHALL NOT PASS!", null);
        }
        EventManager manager = instance;
        if (manager == null) {
            RecordQueue.addRecord(event);
        } else {
            int size;
            synchronized (manager.eventBuffer) {
                size = manager.eventBuffer.size();
                manager.eventBuffer.add(event);
            }

            boolean isLaunch = event instanceof LaunchEvent;
            if (size % 10 == 0 || isLaunch) {
                // Removing first keeps one pending message 4, so the new timing replaces any
                // earlier one.
                manager.mainHandler.removeMessages(4);
                if (!isLaunch && size == 0) {
                    manager.mainHandler.sendEmptyMessageDelayed(4, 300L);
                } else {
                    manager.mainHandler.sendEmptyMessage(4);
                }
            }
        }
    }

    /**
     * Builds signed URLs and a payload that includes the AB config diff. HTTP 200 resets
     * lastRealTimeSend to 0; a retryable code stamps it with the current time, which pauses
     * realtime copies for 15 minutes. Any other failure, or no URLs at all, returns false without
     * pausing.
     */
    public final boolean sendRealTimeEvents(ArrayList<TrackerEvent> events) {
        JSONObject extra = header.getExtra();
        boolean success = true;
        String[] urls = RequestSigner2.sign(this, extra, true);
        JSONObject diff = AbConfigDiffer.diff(header.getExtra());
        if (urls.length > 0) {
            int code = ResponseDecoder.send(urls, PayloadBuilder.build(events, diff), this.settings);
            if (code == 200) {
                this.lastRealTimeSend = 0L;
            } else {
                if (ResponseDecoder.isRetryable(code)) {
                    this.lastRealTimeSend = System.currentTimeMillis();
                }
                success = false;
            }
        } else {
            success = false;
        }

        DebugLogger.log("sendRealTime, " + success, null);
        return success;
    }

    /**
     * Acts only when clearing a non-empty id or setting a different non-empty one, so repeated or
     * doubly empty ids are ignored.
     */
    public void setUserId(String userId) {
        String current = this.header.getUserId();
        if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(current) || !TextUtils.isEmpty(userId) && !TextUtils.equals(userId, current)) {
            if (this.workerHandler != null) {
                TrackerEvent active = ActivityTracker.getActiveRecord();
                if (active != null) {
                    // The clone gives message 12 a snapshot of the launch, unaffected by later
                    // changes to the tracker's record.
                    active = (LaunchEvent) active.clone();
                }

                Message msg = this.workerHandler.obtainMessage(12, new Object[]{userId, active});
                // Any older pending switch is dropped, so the last id wins.
                this.workerHandler.removeMessages(12);
                // The switch is sent at once when a launch and a session id exist; otherwise it
                // waits 300 ms so a session can form.
                if (active != null && !TextUtils.isEmpty(this.dispatcher.sessionId)) {
                    msg.sendToTarget();
                } else {
                    this.workerHandler.sendMessageDelayed(msg, 300L);
                }
            } else {
                // Before the worker exists the id is queued; message 6 replays it later.
                synchronized (this.pendingRecords) {
                    this.pendingRecords.add(new PendingRecord(userId));
                }
            }
        }
    }

    /**
     * Null or empty objects are dropped before reaching extraSink; the other add methods below
     * follow the same rule.
     */
    public void addExtraData(JSONObject data) {
        if (data != null && data.length() != 0) {
            this.extraSink.addExtraData(data);
        }
    }

    /**
     * Prepares the task, then runs it directly when already on the worker looper, or wakes the
     * loop otherwise. It does nothing before the worker exists or when the task is null.
     */
    public final void scheduleTask(AbstractTask task) {
        if (this.workerHandler != null && task != null) {
            task.prepare();
            if (Looper.myLooper() == this.workerHandler.getLooper()) {
                task.work();
            } else {
                this.workerHandler.removeMessages(6);
                this.workerHandler.sendEmptyMessage(6);
            }
        }
    }

    public void addCustomData(JSONObject data) {
        if (data != null && data.length() != 0) {
            this.extraSink.addCustomData(data);
        }
    }

    /**
     * Returns the flag after the attempt; without a worker it returns the current value unchanged,
     * which can be false.
     */
    public boolean requestFlush(boolean force) {
        if ((!this.flushRequested || force) && this.workerHandler != null) {
            this.flushRequested = true;
            this.workerHandler.removeMessages(11);
            this.workerHandler.sendEmptyMessage(11);
        }

        return this.flushRequested;
    }

    public void addHeaderData(JSONObject data) {
        if (data != null && data.length() != 0) {
            this.extraSink.addHeaderData(data);
        }
    }

    public void addDeviceData(JSONObject data) {
        if (data != null && data.length() != 0) {
            this.extraSink.addDeviceData(data);
        }
    }

    public void addSessionData(JSONObject data) {
        if (data != null && data.length() != 0) {
            this.extraSink.addSessionData(data);
        }
    }

    /**
     * Holds a user id queued by setUserId before workerHandler existed.
     */
    public class PendingRecord extends ValueHolder<String> {
        public PendingRecord(String value) {
            super(value);
        }
    }

    /**
     * A single mutable value; message 6 reads it back as a PendingRecord.
     */
    public abstract class ValueHolder<T> {
        public T value;

        public ValueHolder(T value) {
            this.value = value;
        }
    }
}
