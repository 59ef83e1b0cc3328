package slider;

import android.net.Uri;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

/** A view of the sliders: told when they load, fail or are empty, and what a slide links to. */
public interface SliderView {
    void onSlidesLoaded(ArrayList<Slide> slides);

    void onSlidesFailed(ArrayList<Slide> slides);

    void onSlidesEmpty();

    void onSlideTitleChanged(String title);

    void handleUri(Uri uri);

    void onSlideError(String message);
}
