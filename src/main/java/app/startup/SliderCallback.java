/*
 * Handles the slider list response. The first slide whose label equals "Mid Banner", ignoring
 * case, has its id stored as the mid slider id in AppCache. The presenter then always advances
 * with proceedToNextScreen(). A JSON error or a failed request stores an empty mid slider id
 * instead, and a response with no matching slide leaves the stored id unchanged.
 */
package app.startup;

import com.ixravel.solosdk.api.models.objects.Slider;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;

public final class SliderCallback implements ApiCallback {
    public final SplashPresenter presenter;

    @Override
    public final void onSuccess(Object res) {
        try {
            String resultJson = res.toString();
            JSONObject json = new JSONObject(resultJson);
            Objects.requireNonNull(presenter);

            // A missing or null "data" key skips the search without error and goes straight to
            // proceedToNextScreen().
            if (json.has("data") && !json.isNull("data")) {
                JSONArray data = json.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    JSONObject slideData = data.getJSONObject(i);
                    Slider slide = Slider.parse(slideData);
                    String label = slide.getLabel();

                    if (label.equalsIgnoreCase("Mid Banner")) {
                        AppCache.getInstance().setMidSliderId(slide.getId());
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppCache.getInstance().setMidSliderId("");
        }

        presenter.proceedToNextScreen();
    }

    public SliderCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Object error) {
        AppHelper.logObject(error.toString());
        AppCache.getInstance().setMidSliderId("");
        presenter.proceedToNextScreen();
    }
}
