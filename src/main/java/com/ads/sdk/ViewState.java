/*
 * Offers boolean and int setters for visible, enabled, selected, pressed and checked state, all
 * with empty bodies, so calls do nothing unless a subclass overrides them.
 */
package com.ads.sdk;

public class ViewState {

    public void setVisible(boolean visible) {
    }

    public void setVisible(int visible) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setEnabled(int enabled) {
    }

    public void setSelected(boolean selected) {
    }

    public void setSelected(int selected) {
    }

    public void setPressed(boolean pressed) {
    }

    public void setPressed(int pressed) {
    }

    public void setChecked(boolean checked) {
    }

    public void setChecked(int checked) {
    }

}
