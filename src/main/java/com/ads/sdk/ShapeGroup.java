/*
 * Builds position, scale and rotation animations from a ShapeGroupData, registers each one with
 * the given layer, and relays their changes. The group listens to all three animations, so a
 * change in any of them triggers onValueChanged, which calls every listener added through
 * addListener in the order they were added.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup implements DataItem, ValueAnimation2.AnimationListener {
  public final List<ValueAnimation2.AnimationListener> listeners = new ArrayList<>();
  public final String name;
  public final ShapeGroupData.ShapeType type;
  public final ValueAnimation2<?, Float> positionAnimation;
  public final ValueAnimation2<?, Float> scaleAnimation;
  public final ValueAnimation2<?, Float> rotationAnimation;

  public ShapeGroup(BaseLayer layer, ShapeGroupData data) {
    name = data.getName();
    type = data.getType();
    positionAnimation = data.getPosition().createLoader();
    scaleAnimation    = data.getScale().createLoader();
    rotationAnimation = data.getRotation().createLoader();

    layer.addAnimation(positionAnimation);
    layer.addAnimation(scaleAnimation);
    layer.addAnimation(rotationAnimation);

    positionAnimation.addListener(this);
    scaleAnimation.addListener(this);
    rotationAnimation.addListener(this);
  }

  public ValueAnimation2<?, Float> getRotationAnimation() {
    return rotationAnimation;
  }

  @Override public void onValueChanged() {
    // The loop is indexed over the live list, so a listener added during dispatch is also called
    // in the same pass.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  public ValueAnimation2<?, Float> getScaleAnimation() {
    return scaleAnimation;
  }

  public ShapeGroupData.ShapeType getType() {
    return type;
  }

  public ValueAnimation2<?, Float> getPositionAnimation() {
    return positionAnimation;
  }

  @Override public String getName() {
    return name;
  }

  public void addListener(ValueAnimation2.AnimationListener listener) {
    listeners.add(listener);
  }

  @Override public void attachNodes(List<DataItem> extraItems, List<DataItem> allItems) {

  }
}
