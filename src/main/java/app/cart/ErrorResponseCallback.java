/*
 * Wraps a cart API call. On success the response is pushed to the delegate as one onNext followed
 * by onComplete. On failure it resets the summary, then shows a message taken from the error body
 * if either dialog flag is set. The delegate is cast to Observer, so the Sink passed in must also
 * implement Observer.
 */
package app.cart;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;
import app.reactive.core.Observer;
import app.reactive.core.Sink;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards a successful response to the sink; on failure resets the summary and shows the error.
 */
public final class ErrorResponseCallback implements ApiCallback {
    public final Sink delegate;
    public final CartPresenter2 cartPresenter;
    /**
     * Both flags are unboxed in onError, so they must be non-null.
     */
    public final Boolean showErrorDialog;
    public final Boolean showMessageDialog;

    public ErrorResponseCallback(CartPresenter2 cartPresenter, Sink delegate, Boolean showErrorDialog, Boolean showMessageDialog) {
        this.cartPresenter = cartPresenter;
        this.delegate = delegate;
        this.showErrorDialog = showErrorDialog;
        this.showMessageDialog = showMessageDialog;
    }

    @Override
    public final void onSuccess(Object response) {
        ((Observer) delegate).onNext(response);
        ((Observer) delegate).onComplete();
    }

    @Override
    public final void onError(Object error) {
        AppHelper.logObject(error);
        cartPresenter.view.hideLoading();
        boolean hasActivePromotion = AppCache.getInstance().hasActivePromotion();
        double subtotal = cartPresenter.getSubtotal();
        // Subtotal and total are both taken from getSubtotal. The summary is then drawn with zeros
        // and an empty list for the remaining values.
        double total = cartPresenter.getSubtotal();
        AppCache.getInstance().getOrderType();
        cartPresenter.view.updateSummary(hasActivePromotion, subtotal, 0, total, new ArrayList<>(), 0);
        // Either flag enables the message; which flag is set does not change the text chosen.
        if (showErrorDialog || showMessageDialog) {
            if (error instanceof JSONObject) {
                try {
                    JSONObject jsonObject = (JSONObject) error;
                    // An "error" array uses the detail of its first entry, or the translated
                    // an_error_occurred if that entry has none or the value isn't an array. For
                    // example, {"error":[{"detail":"Item unavailable"}]} shows "Item unavailable".
                    if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                        JSONArray errors = jsonObject.optJSONArray("error");
                        String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                        if (errors != null && errors.length() > 0) {
                            JSONObject obj = errors.getJSONObject(0);
                            if (obj.has("detail") && !obj.isNull("detail")) {
                                errorMessage = obj.getString("detail");
                            }
                        }
                        cartPresenter.view.showError(errorMessage);
                    } else {
                        // A "messages" object adds every string from each key whose value is an
                        // array. For example, {"messages":{"email":["taken"],"name":["too long"]}}
                        // shows both strings. A messages value that isn't an object shows nothing.
                        if (jsonObject.has("messages") && !jsonObject.isNull("messages")) {
                            Object messages = jsonObject.get("messages");
                            if (messages instanceof JSONObject) {
                                JSONObject messageObject = ((JSONObject) messages);
                                ArrayList<String> errorMessages = new ArrayList<>();
                                Iterator<String> iter = messageObject.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    if (messageObject.get(key) instanceof JSONArray) {
                                        JSONArray arr = ((JSONArray) messageObject.get(key));
                                        Type type = new StringListToken().getType();
                                        errorMessages.addAll(AppHelper.createGson().fromJson(arr.toString(), type));
                                    }
                                }
                                cartPresenter.view.showMessages(errorMessages);
                            }
                        } else {
                            cartPresenter.view.showError(AppCache.getInstance().translate("an_error_occurred"));
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException, such as an error entry that isn't an object, falls back to
                    // the generic translated message.
                    e.printStackTrace();
                    cartPresenter.view.showError(AppCache.getInstance().translate("an_error_occurred"));
                }
            } else {
                // An error that isn't a JSONObject, such as a string or an exception, gets the
                // generic message.
                cartPresenter.view.showError(AppCache.getInstance().translate("an_error_occurred"));
            }
        }
    }
}
