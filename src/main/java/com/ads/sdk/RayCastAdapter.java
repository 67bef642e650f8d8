/*
 * Adapts broad-phase tree ray casts to a fixture-level RayCastCallback. For each tree node the ray
 * reaches, it gets the FixtureProxy, ray-casts that fixture child, and on a hit works out the hit
 * point and lets callback choose the new clip fraction. broadPhase and callback must be set before
 * use, and the output vectors are reused on every call.
 */
package com.ads.sdk;

import org.jbox2d.callbacks.RayCastCallback;
import org.jbox2d.callbacks.TreeRayCastCallback;
import org.jbox2d.collision.RayCastInput;
import org.jbox2d.collision.RayCastOutput;
import org.jbox2d.collision.broadphase.BroadPhase;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureProxy;

public class RayCastAdapter implements TreeRayCastCallback
{
    public final RayCastOutput rayOutput = new RayCastOutput();
    public final Vec2 hitPoint = new Vec2();
    public final Vec2 inputPoint = new Vec2();
    public BroadPhase broadPhase;
    public RayCastCallback callback;

    @Override
    public float raycastCallback(RayCastInput input, int nodeId)
    {
        FixtureProxy proxy = (FixtureProxy) this.broadPhase.getUserData(nodeId);
        Fixture fixture = proxy.fixture;
        int index = proxy.childIndex;
        boolean hit = fixture.raycast(this.rayOutput, input, index);
        if (hit)
        {
            float fraction = this.rayOutput.fraction;
            this.hitPoint.set(input.p2).mulLocal(fraction);
            // Interpolates the hit point as (1 - f) * p1 + f * p2; with p1 (0,0), p2 (10,0) and f
            // 0.3 this gives (3,0).
            this.inputPoint.set(input.p1).mulLocal(1.0F - fraction).addLocal(this.hitPoint);
            // The callback's return value becomes the tree's new maximum fraction for the rest of
            // the cast.
            return this.callback.reportFixture(fixture, this.inputPoint, this.rayOutput.normal, fraction);
        }
        else
        {
            // On a miss the current maxFraction is returned, so the ray is not clipped.
            return input.maxFraction;
        }
    }
}
