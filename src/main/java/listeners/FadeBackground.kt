package listeners

import android.view.View

/** A dimming view behind a screen's panel, faded in and out by AnimationUpdater kind 1. */
class FadeBackground(val overlayView: View)
