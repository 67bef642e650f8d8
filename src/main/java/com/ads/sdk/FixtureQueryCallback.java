/*
 * Adapts a jbox2d broad-phase tree query to a fixture QueryCallback. For each tree node the query
 * hits, the FixtureProxy stored as that node's user data is looked up and its fixture is passed
 * on. Both public fields must be set before the query starts.
 */
package com.ads.sdk;

import org.jbox2d.callbacks.QueryCallback;
import org.jbox2d.callbacks.TreeCallback;
import org.jbox2d.collision.broadphase.BroadPhase;
import org.jbox2d.dynamics.FixtureProxy;

public class FixtureQueryCallback implements TreeCallback {
    public BroadPhase broadPhase;
    public QueryCallback queryCallback;

    @Override
    public boolean treeCallback(final int nodeId) {
        final FixtureProxy proxy = (FixtureProxy)this.broadPhase.getUserData(nodeId);
        // The callback's result tells the tree query whether to keep visiting nodes.
        return this.queryCallback.reportFixture(proxy.fixture);
    }
}
