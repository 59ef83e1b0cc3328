/*
 * Runs when the request that saves an edited address ends, holding the presenter for its view and
 * the edited address from construction. Success ignores the response and shows that address's
 * first line. A failure is logged, then its message is picked from the response body.
 */
package order.tracking;

import api.ApiCallback;

import app.AppHelper;
import app.cache.AppCache;

import com.ixravel.solosdk.api.models.objects.Address;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer to a saved address's edit (label, phone, notes): the screen hears the address's line
 * on success, else the server's error detail.
 */
public final class AddressUpdateCallback implements ApiCallback {
    public final StoreSelectionPresenter presenter;
    public final Address address;

    public AddressUpdateCallback(StoreSelectionPresenter presenter, Address address) {
        this.presenter = presenter;
        this.address = address;
    }

    @Override
    public void onSuccess(Object response) {
        presenter.view.showPhone(address.getAttributes().getLine1());
    }

    @Override
    public void onError(Object response) {
        AppHelper.logObject(response);
        String message = AppCache.getInstance().translate("unable_to_save_address");
        // The error may be an array (the first entry's detail is used) or one object. Any other
        // shape keeps the translated default. {"error":[{"detail":"Bad phone"}]} gives "Bad
        // phone", and {"error":{}} gives the default.
        if (response instanceof JSONObject) {
            Object error = ((JSONObject) response).opt("error");
            if (error instanceof JSONArray && ((JSONArray) error).length() > 0) {
                message = ((JSONArray) error).optJSONObject(0).optString("detail", message);
            } else if (error instanceof JSONObject) {
                message = ((JSONObject) error).optString("detail", message);
            }
        }
        presenter.view.showSubtitle(message);
    }
}
