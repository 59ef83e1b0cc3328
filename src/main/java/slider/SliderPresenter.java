package slider;

import com.ixravel.solosdk.api.models.objects.Slide;

/** What a slide hands on when it is tapped. */
public interface SliderPresenter {
    void onSlideClicked(Slide slide);
}
