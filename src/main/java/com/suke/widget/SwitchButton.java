/*
 * Lets listeners receive the SwitchButton itself rather than a plain CompoundButton. The typed
 * listener is adapted onto SwitchCompat's single listener slot, so setting either kind of listener
 * replaces the other.
 */
package com.suke.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that tells its listener of each change (the app's SwitchButton widget, written
 * here: the library is not served from Maven Central).
 */
public class SwitchButton extends SwitchCompat {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null clears the listener. SwitchCompat's CompoundButton overload also exists, so the
     * compiler finds a bare null argument ambiguous, and a cast is needed to pick this method.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : (button, checked) -> listener.onCheckedChanged(this, checked));
    }
}
