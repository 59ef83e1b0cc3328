/*
 * Fills a TimeLineViewHolder's seven view fields by looking each one up by resource id inside the
 * item view. Each lookup checks the view exists and has the expected class.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.github.vipulasri.timelineview.TimelineView;

import butterknife.internal.Utils;

public class TimeLineViewHolder_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws if an id is absent from the layout, and castView throws if the found
     * view is of a different class, naming the field in the message.
     */
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
        target.timelineView = Utils.castView(Utils.findRequiredView(source, R.id.timeline, "field 'timelineView'"), R.id.timeline, "field 'timelineView'", TimelineView.class);
        target.dummyTimeline = Utils.castView(Utils.findRequiredView(source, R.id.timelineDummy, "field 'dummyTimeline'"), R.id.timelineDummy, "field 'dummyTimeline'", TimelineView.class);
        target.chatDriverLabel = Utils.castView(Utils.findRequiredView(source, R.id.chatDriverLabel, "field 'chatDriverLabel'"), R.id.chatDriverLabel, "field 'chatDriverLabel'", TextView.class);
        target.driverChatButton = Utils.castView(Utils.findRequiredView(source, R.id.driverChatButton, "field 'driverChatButton'"), R.id.driverChatButton, "field 'driverChatButton'", ConstraintLayout.class);
        target.driverChat = Utils.castView(Utils.findRequiredView(source, R.id.driverChat, "field 'driverChat'"), R.id.driverChat, "field 'driverChat'", ConstraintLayout.class);
        // This id comes from the Koin library's R class rather than the app's, so the layout must
        // use that resource id.
        target.time = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.time, "field 'time'"), org.koin.android.R.id.time, "field 'time'", TextView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    }

    /**
     * Does nothing, so the fields stay assigned after unbinding.
     */
    @Override
    public void unbind() {
    }
}
