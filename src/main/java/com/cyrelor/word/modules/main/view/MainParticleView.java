/*
 * Particle animation whose background thread spawns a pooled particle about every 150 ms and,
 * every 16 ms, moves each particle toward its target, drops shrunken ones and requests a redraw;
 * the UI thread stops and restarts that thread on detach and attach.
 */
package com.cyrelor.word.modules.main.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;

import com.ads.sdk.DisplayUtils;
import com.cyrelor.word.view.BaseParticleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainParticleView extends BaseParticleView implements Runnable {
    public volatile boolean running = true;
    public volatile boolean paused = false;
    /**
     * The loop keeps running only on the thread stored here, so starting a new worker makes any
     * older one exit.
     */
    private volatile Thread worker;

    public long lastSpawnTime = 0;

    public Random random = new Random();
    public List<Particle> deadParticles = new ArrayList<>();

    public MainParticleView(Context context) {
        this(context, null);
    }

    public MainParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        worker = new Thread(this);
        worker.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!running) {
            running = true;
            worker = new Thread(this);
            worker.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        Particle.clearPool();
    }

    @Override
    public void run() {
        // Either a cleared running flag or a newer worker ends this loop.
        while (running && Thread.currentThread() == worker){
            // Before layout the width is 0 and the random bounds below would be meaningless, so
            // the loop just waits.
            if (getMeasuredWidth() == 0 || paused){
                SystemClock.sleep(16);
                continue;
            }

            if (System.currentTimeMillis() - lastSpawnTime > 150){
                lastSpawnTime = System.currentTimeMillis();
                float x = random.nextInt(getMeasuredWidth() + 1);
                float y;
                // keep new particles out of the middle band of the view
                if (x > (getMeasuredWidth() / 4) && x < (getMeasuredWidth() / 4) * 3) {
                    y = random.nextInt(getMeasuredHeight() / 2 + 1);
                    if (y > (getMeasuredHeight() / 4)) {
                        y = y + getMeasuredHeight() / 2;
                    }
                } else {
                    y = random.nextInt(getMeasuredHeight() + 1);
                }
                int radius = random.nextInt(DisplayUtils.dp2px(getContext(), 10)) + 10;
                // White (-1) with a random alpha from 0 to 254.
                int color = ColorUtils.setAlphaComponent(-1, random.nextInt(255));
                Particle particle = Particle.obtain(radius, getMeasuredWidth() / 2, getMeasuredHeight() / 2, x, y, color);
                particles.add(particle);
            }

            deadParticles.clear();
            for (Particle particle : particles){
                // Each tick covers 16/1300 of the remaining distance; from x = 0 toward 650, the
                // first step is 8.
                particle.x += (particle.targetX - particle.x) * 16f / 1300f;
                particle.y += (particle.targetY - particle.y) * 16f / 1300f;

                if (particle.x > particle.targetX - particle.x){
                    // Loses 16/2600 of its radius per tick, 0.123 for radius 20, and is removed
                    // once below 5.
                    particle.radius -= particle.radius * 16 / 2600F;
                    if (particle.radius < 5) {
                        deadParticles.add(particle);
                    }
                }
            }
            particles.removeAll(deadParticles);
            // postInvalidate is used because this runs off the UI thread.
            postInvalidate();
            SystemClock.sleep(16);

        }
    }
}
