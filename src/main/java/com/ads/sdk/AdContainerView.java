/*
 * Composite ad view: a FrameLayout holding child AdViewHolder3 instances and relaying start,
 * resume, pause, size, measure, time, listener and error calls to each non-null child in the order
 * added. Children get the container's context and dispatcher at the moment addChild runs, so
 * bindAd must come first for them to receive non-null values. A later bindAd does not rebind
 * children already added. Each child's view is stretched to fill the container.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AdContainerView extends FrameLayout implements AdViewHolder3 {

    public MessageDispatcher messageDispatcher;
    public AdContext adContext;
    /**
     * LinkedList keeps insertion order, which is the order every relayed call reaches the
     * children.
     */
    public List<AdViewHolder3> children = new LinkedList<>();

    public AdContainerView(@NonNull Context context) {
        super(context);
        setupContext(context);
    }

    /**
     * Empty hook run from the constructor; a subclass override runs before that subclass's own
     * field initializers.
     */
    public void setupContext(Context context) {
    }

    @Override
    public void bindAd(@NonNull AdContext adContext, @NonNull MessageDispatcher messageDispatcher) {
        this.adContext = adContext;
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public void onStart() {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.onStart();
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.onPause();
                }
            }
        }
    }

    /**
     * Binds the child with the current context and dispatcher, then adds its view as MATCH_PARENT
     * in both directions, so later children draw over earlier ones. A child with no view still
     * receives every relayed call.
     */
    public void addChild(AdViewHolder3 child) {
        if (child != null) {
            children.add(child);
            child.bindAd(adContext, messageDispatcher);
            if (child.getView() != null) {
                addView(child.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * This two-argument method implements the AdViewHolder3 call; it is an overload and does not
     * override View's protected four-argument onSizeChanged.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.onSizeChanged(width, height);
                }
            }
        }
    }

    @Override
    public void onMeasured(int width, int height) {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.onMeasured(width, height);
                }
            }
        }
    }

    @Override
    public void onTimeUpdate(long timeMillis) {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.onTimeUpdate(timeMillis);
                }
            }
        }
    }

    @Override
    public void setAdListener(AdEvent event) {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.setAdListener(event);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String message, Throwable error) {
        if (children != null) {
            Iterator<AdViewHolder3> i = children.iterator();
            while (i.hasNext()) {
                AdViewHolder3 child = i.next();
                if (child != null) {
                    child.onError(errorCode, message, error);
                }
            }
        }
    }
}
