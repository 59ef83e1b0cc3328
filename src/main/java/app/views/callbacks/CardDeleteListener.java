/*
 * Carries out the confirm step of deleting a saved payment card on the edit profile screen.
 * onDelete closes the confirmation dialog, shows a loading dialog and sends the delete request. On
 * success the callback removes the card from the activity's list, refreshes the adapter and
 * rewrites the cached card list. On error it shows a server-supplied or translated message. Both
 * callbacks change the activity's fields directly.
 */
package app.views.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallback;
import api.ApiConfig;
import app.cache.AppCache;
import app.cache.AuthState;
import app.payment.dialogs.DeleteCardDialog;
import api.ApiClient;
import mh.AddressService;
import app.AppHelper;

public final class CardDeleteListener implements DeleteCardDialog.DeleteCardListener {
    public final EditProfileActivity activity;
    public final CustomerCard card;
    /**
     * Position in activity.cards captured when the dialog opened; it must still point at this
     * card when the response arrives.
     */
    public final int index;

    public CardDeleteListener(EditProfileActivity activity, CustomerCard card, int index) {
        this.activity = activity;
        this.card = card;
        this.index = index;
    }

    @Override
    public void onClose() {
        // Cancelling only closes the dialog; no request is sent and the list is untouched.
        activity.deleteCardDialog.dismiss();
    }

    @Override
    public void onDelete() {
        activity.deleteCardDialog.dismiss();
        activity.showLoadingDialog();

        ApiClient client = ApiClient.getInstance();
        String customerId = AuthState.instance.getCustomer().getId();
        // String concatenation turns the id, whatever its declared type, into the string the
        // service takes.
        String cardId = "" + card.getId();
        ApiCallback callback = new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        activity.dismissDialogs();
                        // Removal is by position, so a list that changed since the dialog opened
                        // drops a different card or throws IndexOutOfBoundsException.
                        activity.cards.remove(index);
                        activity.adapter.notifyDataSetChanged();

                        // Example: with three cards, deleting one leaves two, so the cache stores
                        // those two as a JSON array and the label stays visible. Deleting the last
                        // card clears the cache to null and hides the label.
                        if (activity.cards.isEmpty()) {
                            AppCache.getInstance().setCustomerCards(null);
                            activity.savedCardsLabel.setVisibility(View.GONE);
                        } else {
                            AppCache.getInstance().setCustomerCards(new Gson().toJson(activity.cards));
                            activity.savedCardsLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        activity.dismissDialogs();
                        AppHelper.logObject(error);

                        // The body is read as {error: {detail}} or {error: [{detail}, ...]}; any
                        // other shape keeps the translated fallback. A missing key, or an empty
                        // array that makes getJSONObject(0) throw, lands in the catch and then the
                        // generic alert below.
                        if (error instanceof JSONObject) {
                            try {
                                Object errorValue = ((JSONObject) error).get("error");
                                String message = AppCache.getInstance().translate("sorry_error_payment");

                                if (errorValue instanceof JSONObject) {
                                    message = ((JSONObject) errorValue).getString("detail");
                                } else if (errorValue instanceof JSONArray) {
                                    message = ((JSONArray) errorValue).getJSONObject(0).getString("detail");
                                }

                                activity.showAlertDialog("", message);
                                // Returning here keeps the generic alert below from showing a
                                // second dialog.
                                return;
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        }

                        activity.showAlertDialog("", AppCache.getInstance().translate("sorry_error_payment"));
                    }
                };
        client.enqueue(
                client.create(AddressService.class).deleteCard(ApiConfig.instance.getAuthToken(), customerId, cardId),
                callback
        );
    }
}
