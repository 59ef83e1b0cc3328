/*
 * Loads slider data through SliderService and routes the matching slides to a SliderView.
 * fetchSliders and fetchMidSliders read a slider id from AppCache preferences, request sliders
 * with it and keep only the entries whose id matches. They fill the presenter's own sliders or
 * midSliders list, and the view then receives that same list object. loadSliders fetches only the
 * top slider, so the mid banner needs a separate fetchMidSliders call.
 */
package slider;

import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiCallback;
import api.ApiClient;
import app.AppHelper;
import app.cache.AppCache;
import service.SliderService;

/**
 * The home banners: loads the application's sliders and hands the view the slides of the top
 * slider (the application's slider id) and of the mid banner (the id the start kept); a tapped
 * slide goes nowhere, as the slides carry only their image.
 */
public class SliderPresenter {
    public final SliderView view;
    public ArrayList<Slide> sliders = new ArrayList<>();
    public ArrayList<Slide> midSliders = new ArrayList<>();

    public SliderPresenter(SliderView view) {
        this.view = view;
    }

    public void loadSliders() {
        fetchSliders();
    }

    public void fetchSliders() {
        fetch(AppCache.getInstance().prefs.getString("SliderId", ""), false);
    }

    public void fetchMidSliders() {
        fetch(AppCache.getInstance().prefs.getString("MidSliderId", ""), true);
    }

    public void onSlideClicked(Slide slide) {
    }

    /** The slides of the slider with this id; an empty list (or a failure) tells the view it is empty. */
    private void fetch(String sliderId, boolean mid) {
        ApiClient client = ApiClient.getInstance();
        client.enqueue(client.create(SliderService.class).getSliders(sliderId), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The list is cleared and refilled in place, so a view that kept the earlier
                // reference sees its contents change on the next fetch.
                ArrayList<Slide> slides = mid ? midSliders : sliders;
                slides.clear();
                try {
                    JSONArray data = new JSONObject(response.toString()).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject slider = data.getJSONObject(i);
                        // Only an entry whose id equals the requested one contributes. With
                        // entries "3" and "5" and a request for "5", only the second entry's
                        // slides are added.
                        if (slider.optString("id").equals(sliderId)) {
                            JSONArray list = slider.getJSONObject("attributes").optJSONArray("slides");
                            for (int j = 0; list != null && j < list.length(); j++) {
                                slides.add(new Slide(list.getJSONObject(j).optString("id"), list.getJSONObject(j).optString("image-uri")));
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error keeps the slides added before it and still reports them below.
                    AppHelper.logObject(e);
                }
                // The mid list always goes to onSlidesFailed, empty or not. Only the top list has
                // an empty case.
                if (mid) {
                    view.onSlidesFailed(slides);
                } else if (slides.isEmpty()) {
                    view.onSlidesEmpty();
                } else {
                    view.onSlidesLoaded(slides);
                }
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                // On error the mid list is passed without clearing, so it still holds the slides
                // of the last successful mid fetch.
                if (mid) {
                    view.onSlidesFailed(midSliders);
                } else {
                    view.onSlidesEmpty();
                }
            }
        });
    }
}
