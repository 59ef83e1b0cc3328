/*
 * Finds the timeline, time and description views in a timeline row and assigns them to the
 * matching TimeLineViewHolder fields. It throws with the field's name when a view is missing or of
 * the wrong class.
 */
package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder_ViewBinding implements Unbinder {

    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {

        target.timelineView = Utils.castView(Utils.findRequiredView(source, R.id.timeline, "field 'timelineView'"),
                R.id.timeline, "field 'timelineView'", TimelineView.class);

        target.time = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.time, "field 'time'"),
                org.koin.android.R.id.time, "field 'time'", TextView.class);

        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"),
                R.id.description, "field 'description'", TextView.class);

    }

    /**
     * Nothing is released; the holder's fields stay set.
     */
    @Override
    public void unbind() {

    }
}
