package com.cyrelor.word.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Draws its particles as filled circles. Subclasses move them on their own thread, so the list
 * may change while a frame is drawn.
 */
public class BaseParticleView extends View {

    public List<Particle> particles = new CopyOnWriteArrayList<>();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle particle : particles) {
            paint.setColor(particle.color);
            canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
        }
    }

    /**
     * One circle moving from (x, y) toward (targetX, targetY). Instances come from a pool.
     */
    public static class Particle {
        public static final List<Particle> pool = new ArrayList<>();

        public float x;
        public float y;
        public float targetX;
        public float targetY;
        public float radius;
        public int color;

        public static Particle obtain(float radius, float targetX, float targetY, float x, float y, int color) {
            Particle particle;
            synchronized (pool) {
                particle = pool.isEmpty() ? new Particle() : pool.remove(pool.size() - 1);
            }
            particle.radius = radius;
            particle.targetX = targetX;
            particle.targetY = targetY;
            particle.x = x;
            particle.y = y;
            particle.color = color;
            return particle;
        }

        public static void clearPool() {
            synchronized (pool) {
                pool.clear();
            }
        }
    }
}
