/*
 * Opens and closes list rows by touch and hands taps on them on, watching the list from outside:
 * onInterceptTouchEvent records each DOWN (its point and the row under it) and acts only on the
 * matching UP. A small move on both axes counts as a tap (tap), and a mostly horizontal move as a
 * swipe, which opens, closes or fully swipes the row. At most one row is open at a time: open
 * always closes the previous one first, and openRow is the only record of it. The public fields
 * are the configuration and are read on every event, so callers set them after construction.
 */
package adapters;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import handlers.SizeSelectionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch handling of a list whose rows slide open: a row swiped towards the start (the end, right to
 * left) slides its foreground view aside and shows its background with the option views
 * (deleteViewIds); tapping an option hands its id and the row to sizeSelectionHandler. A tap on one
 * of the swipeableViewIds views of a closed row goes to swipeListener. With fullSwipeSupport a row
 * swiped past half its width is handed on as a tap on its first option.
 */
public final class SwipeHelper implements RecyclerView.OnItemTouchListener {
    /**
     * Gets the id of the swipeableViewIds view that a tap on a closed row hit, with the row's
     * adapter position; onRowClicked runs when such a tap hits none of them.
     */
    public interface SwipeActionListener {
        void onSwipeAction(int viewId, int position);

        void onRowClicked();
    }

    /** An activity that forwards its touches to the helper (to close an open row). */
    public interface ActivityListener {
        void onSwipeHelperAttached();
    }

    public final Activity activity;
    public final RecyclerView recyclerView;
    /**
     * True only for the language "ar", compared case-insensitively; it flips both the swipe
     * direction that opens a row and the sign of the slide.
     */
    public final boolean rtl;
    public boolean swipeEnabled;
    public boolean fullSwipeSupport;
    public SwipeActionListener swipeListener;
    /**
     * Searched in list order on a tap; the first view hit wins.
     */
    public List<Integer> swipeableViewIds = new ArrayList<>();
    /**
     * The option views of an open row; the first one is also the target of a full swipe.
     */
    public List<Integer> deleteViewIds = new ArrayList<>();
    public int foregroundViewId;
    public int backgroundViewId;
    public SizeSelectionHandler sizeSelectionHandler;

    /**
     * The platform's touch slop for this activity's display, in pixels; a move at most this far on
     * both axes is a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set on DOWN and cleared on UP, so an UP with no DOWN before it finds null and does nothing.
     */
    private View touchedRow;
    private View openRow;

    public SwipeHelper(Activity activity, RecyclerView recyclerView, String language) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.rtl = "ar".equalsIgnoreCase(language);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is only recorded and never consumed, so the list still scrolls and its
                // children still get the press.
                downX = e.getX();
                downY = e.getY();
                touchedRow = rv.findChildViewUnder(e.getX(), e.getY());
                return false;
            case MotionEvent.ACTION_UP:
                // Taken and cleared first, so every return path below leaves no stale row for the
                // next gesture.
                View row = touchedRow;
                touchedRow = null;
                if (row == null) {
                    return false;
                }
                // Can be RecyclerView.NO_POSITION for a row that is leaving the list;
                // optionClicked drops that case.
                int position = rv.getChildAdapterPosition(row);
                float dx = e.getX() - downX;
                // Example with a slop of 8 px: dx = 5 and dy = -3 is a tap, while dx = 5 and dy =
                // 12 is not.
                if (Math.abs(dx) <= touchSlop && Math.abs(e.getY() - downY) <= touchSlop) {
                    return tap(row, position, e);
                }
                // Only a move that is more horizontal than vertical is a swipe; for example dx =
                // -120 and dy = 30 qualifies, while a mostly vertical move falls through to return
                // false.
                if (swipeEnabled && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    boolean towardsOptions = rtl ? dx > 0 : dx < 0;
                    // A full swipe on a row 1080 px wide needs more than 540 px; the row is closed
                    // before the first option's id goes to the handler.
                    if (towardsOptions && fullSwipeSupport && Math.abs(dx) > row.getWidth() / 2f && !deleteViewIds.isEmpty()) {
                        close();
                        optionClicked(deleteViewIds.get(0), position);
                    } else if (towardsOptions) {
                        open(row);
                    } else {
                        close();
                    }
                    // Consuming the UP keeps the swipe from also reaching the row's views as a
                    // click.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * On the open row, a tap on an option closes the row and hands that option on, and a tap
     * anywhere else only closes it; both are consumed.
     */
    private boolean tap(View row, int position, MotionEvent e) {
        if (row == openRow) {
            for (int id : deleteViewIds) {
                View option = row.findViewById(id);
                if (option != null && hit(option, e)) {
                    close();
                    optionClicked(id, position);
                    return true;
                }
            }
            close();
            return true;
        }
        // A tap on a closed row first closes whichever other row is open.
        close();
        for (int id : swipeableViewIds) {
            View view = row.findViewById(id);
            if (view != null && hit(view, e) && swipeListener != null) {
                swipeListener.onSwipeAction(id, position);
                return true;
            }
        }
        if (swipeListener != null) {
            swipeListener.onRowClicked();
        }
        // Not consumed, so the row's own views still receive the click.
        return false;
    }

    private void optionClicked(int viewId, int position) {
        if (sizeSelectionHandler != null && position != RecyclerView.NO_POSITION) {
            sizeSelectionHandler.onSwipeOptionClicked(viewId, position);
        }
    }

    /**
     * The event's coordinates are relative to the list, so the list's on-screen origin is added
     * before testing them against the view's visible rectangle.
     */
    private boolean hit(View view, MotionEvent e) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int[] origin = new int[2];
        recyclerView.getLocationOnScreen(origin);
        return rect.contains((int) e.getX() + origin[0], (int) e.getY() + origin[1]);
    }

    private void open(View row) {
        close();
        View foreground = row.findViewById(foregroundViewId);
        View background = row.findViewById(backgroundViewId);
        if (foreground != null) {
            // The slide is a quarter of the background's width, or of the row's when the
            // background is missing or not yet measured; for example, an 800 px background gives
            // 200 px.
            int width = background == null || background.getWidth() == 0 ? row.getWidth() / 4 : background.getWidth() / 4;
            // Negative in left-to-right layouts, so the foreground slides left and uncovers the
            // options at the end.
            foreground.setTranslationX(rtl ? width : -width);
            // A row without the foreground view is never recorded as open.
            openRow = row;
        }
    }

    private void close() {
        if (openRow != null) {
            View foreground = openRow.findViewById(foregroundViewId);
            if (foreground != null) {
                foreground.setTranslationX(0);
            }
            openRow = null;
        }
    }

    /**
     * Left empty because onInterceptTouchEvent returns true only on UP, which is the gesture's
     * last event.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
