package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Chains of the Rx-like copy: a created source through take and a serializing observer, and a
 * timed interval on a pool scheduler.
 */
public class RxChainTest {

    @Test
    public void anErrorEndsTheChainAfterTheItemsBeforeItAndReleasesTheSource() {
        final List<ObservableCreate.CreateEmitter<Integer>> emitters = new ArrayList<>();
        Observable<Integer> source = new ObservableCreate<>(emitter -> {
            emitters.add((ObservableCreate.CreateEmitter<Integer>) emitter);
            emitter.onSuccess(1);
            emitter.onSuccess(2);
            emitter.onError(new IOException("down"));
            emitter.onSuccess(3);
        });
        Recorder recorder = new Recorder();

        new TakeObservable<>(source, 5).subscribe(new SerializedObserver<>(recorder));

        assertEquals(Arrays.asList("1", "2", "error down"), recorder.events);
        assertTrue(emitters.get(0).isReleased());
    }

    @Test
    public void takeCompletesAtItsLimitAndReleasesTheSource() {
        final List<ObservableCreate.CreateEmitter<Integer>> emitters = new ArrayList<>();
        Observable<Integer> source = new ObservableCreate<>(emitter -> {
            emitters.add((ObservableCreate.CreateEmitter<Integer>) emitter);
            for (int i = 1; i <= 4 && !emitter.isReady(); i++) {
                emitter.onSuccess(i);
            }
        });
        Recorder recorder = new Recorder();

        new TakeObservable<>(source, 2).subscribe(recorder);

        assertEquals(Arrays.asList("1", "2", "complete"), recorder.events);
        assertTrue(emitters.get(0).isReleased());
    }

    @Test
    public void anIntervalCountsFromStartToEndOnThePoolThenCompletes() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            Recorder recorder = new Recorder();
            new IntervalObservable(3, 5, 0, 5, TimeUnit.MILLISECONDS, new PoolScheduler(pool)).subscribe(recorder);

            assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
            assertEquals(Arrays.asList("3", "4", "5", "complete"), recorder.events);
        } finally {
            pool.shutdownNow();
        }
    }

    @Test
    public void latestKeepsOnlyTheNewestValueWhileNoneIsRequested() {
        final List<String> events = new ArrayList<>();
        final ProgressUpdate[] link = new ProgressUpdate[1];
        ObservableBuilder<Integer> source = ObservableBuilder.create(emitter -> {
            emitter.onNext(1);
            emitter.onNext(2);
            emitter.onNext(3);
            emitter.onComplete();
        }, BackpressureMode.LATEST);

        new LatestFlowable<>(source).subscribe(new AdCallback2<Integer>() {
            @Override
            public void onStart() {
                events.add("complete");
            }

            @Override
            public void onProgress(ProgressUpdate update) {
                link[0] = update;
                update.request(1);
            }

            @Override
            public void onSuccess(Integer value) {
                events.add(String.valueOf(value));
            }

            @Override
            public void onError(Throwable throwable) {
                events.add("error");
            }
        });
        assertEquals(Arrays.asList("1"), events);

        link[0].request(5);
        assertEquals(Arrays.asList("1", "3", "complete"), events);
    }

    static final class Recorder implements Observer<Object> {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(Object value) {
            events.add(String.valueOf(value));
        }

        @Override
        public void onError(Throwable error) {
            events.add("error " + error.getMessage());
            done.countDown();
        }

        @Override
        public void onComplete() {
            events.add("complete");
            done.countDown();
        }
    }
}
