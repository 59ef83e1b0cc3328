/*
 * API callback that reads a store's coordinates from data.attributes.lat and data.attributes.long
 * in the JSON response and passes them to the presenter's view to show. Errors are only logged.
 */
package order.tracking;

import api.ApiCallback;

import app.AppHelper;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

public final class LatLngCallback implements ApiCallback {
    public final StoreSelectionPresenter presenter;

    @Override
    public final void onError(Object obj) {
        AppHelper.logObject(obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            JSONObject jSONObject = new JSONObject(obj.toString()).getJSONObject("data").getJSONObject("attributes");
            this.presenter.view.showStoreLocation(new LatLng(jSONObject.getDouble("lat"), jSONObject.getDouble("long")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LatLngCallback(StoreSelectionPresenter storeSelectionPresenter) {
        this.presenter = storeSelectionPresenter;
    }
}
