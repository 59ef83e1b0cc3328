/*
 * The callbacks SliderPresenter drives: the top slides, the mid slides through onSlidesFailed, or
 * an empty top slider. The title, URI and error callbacks are never called by that presenter.
 */
package slider;

import android.net.Uri;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

/**
 * A view of the home banners: onSlidesLoaded gets the top slider's slides, onSlidesFailed the mid
 * banner's (the name the first commit's views give it), onSlidesEmpty says the top slider has none.
 */
public interface SliderView {
    void onSlidesLoaded(ArrayList<Slide> slides);

    void onSlidesFailed(ArrayList<Slide> slides);

    void onSlidesEmpty();

    void onSlideTitleChanged(String title);

    void handleUri(Uri uri);

    void onSlideError(String message);
}
