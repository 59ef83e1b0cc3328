/*
 * Turns raw touch events into a delayed pressed or released signal posted on a main-thread
 * Handler. Every down, up or cancel first clears whatever the handler still has pending, so only
 * the latest event's callback can fire.
 */
package touch;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells whether a view is being touched: true once a finger has stayed down for pressDelay ms,
 * false releaseDelay ms after it was lifted (a new touch in between cancels the release).
 */
public final class DelayedTouchListener implements View.OnTouchListener {
    private final long pressDelay;
    private final long releaseDelay;
    private final Function1<Boolean, Unit> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTouchListener(View view, long pressDelay, long releaseDelay, Function1<Boolean, Unit> callback) {
        this.pressDelay = pressDelay;
        this.releaseDelay = releaseDelay;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> callback.invoke(true), pressDelay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With pressDelay 300 and releaseDelay 500, a down at 0 and an up at 100 clear the
                // pending true, so the callback only gets false, at 600.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> callback.invoke(false), releaseDelay);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
