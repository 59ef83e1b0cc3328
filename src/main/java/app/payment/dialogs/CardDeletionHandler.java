/*
 * Handles the two answers of the delete-card confirmation for one card in the saved-cards dialog.
 * Closing only dismisses the confirmation. Deleting dismisses it, shows a non-cancelable loading
 * dialog, and queues a delete request carrying the auth token, the signed-in user's id and the
 * card id. On success the card at the stored position leaves the dialog's list and the cached card
 * list is rewritten or cleared. On error the server's detail message, or a translated fallback, is
 * shown through the dialog's shared alert and loading fields.
 */
package app.payment.dialogs;

import androidx.core.content.ContextCompat;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;


import com.foodbasics.hamburgini.R;
import com.google.gson.Gson;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import api.ApiCallback;
import api.ApiConfig;

import api.ApiClient;

import mh.AddressService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CardDeletionHandler implements DeleteCardDialog.DeleteCardListener {
    public final SavedCardsDialog dialog;
    public final CustomerCard card;
    /**
     * Index of the card in dialog.cards at construction; the success callback reads and removes by
     * this index, so it has to still point at the same card when the request finishes.
     */
    public final int position;

    @Override
    public void onClose() {
        dialog.deleteDialog.dismiss();
    }

    @Override
    public void onDelete() {
        dialog.deleteDialog.dismiss();

        // loading dialog shown while the card is being deleted
        try {
            // Any earlier loading or alert dialog is closed first, because the new loading dialog
            // overwrites the shared field and the old one could no longer be dismissed.
            dialog.dismissDialogs();
            AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(dialog.requireActivity());
            // Not cancelable so it stays up while the request runs; dismissDialogs in either
            // callback closes it.
            loadingBuilder.setCancelable(false);
            loadingBuilder.setView(dialog.getLayoutInflater().inflate(R.layout.loading, null));
            dialog.loadingDialog = loadingBuilder.create();
            dialog.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Colour 0 is fully transparent, so only the inflated loading layout is visible.
            dialog.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient apiClient = ApiClient.getInstance();
        String userId = AuthState.instance.getUser().getId();
        // String concatenation turns the card id into text for the request.
        String cardId = "" + card.getId();
        final ApiCallback listener = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                dialog.dismissDialogs();

                // If the deleted card is the selected one (compared ignoring case), the selection
                // is cleared and the apply button gets the same secondary-text tint
                // resetToCardSelection uses when nothing is selected.
                if (dialog.cards.get(position).id.equalsIgnoreCase(dialog.adapter.selectedCardId)) {
                    dialog.adapter.selectedCardId = "";
                    dialog.selectedCard = null;
                    int colorToUse = ContextCompat.getColor(dialog.requireDialog().getContext(),R.color.secondary_text);
                    dialog.applyButton.setBackgroundTintList(ColorStateList.valueOf(colorToUse));
                }
                // Removal comes after the selection check because that check reads the card at
                // this same position.
                dialog.cards.remove(position);
                dialog.adapter.notifyDataSetChanged();
                // With no cards left, the activity's saved-cards dialog is dismissed, the activity
                // gets the payment data through onSavedCardsEmpty, and the cache is cleared.
                // Otherwise the remaining list is serialized with Gson and cached.
                if (dialog.cards.isEmpty()) {
                    ((PaymentActivity.SavedCardsHandler) dialog.listener).activity.savedCardsDialog.dismiss();
                    ((PaymentActivity.SavedCardsHandler) dialog.listener).activity.onSavedCardsEmpty(((PaymentActivity.SavedCardsHandler) dialog.listener).paymentData);
                    AppCache.getInstance().setCustomerCards(null);
                } else
                    AppCache.getInstance().setCustomerCards(new Gson().toJson(dialog.cards));
            }

            @Override
            public void onError(Object error) {
                dialog.dismissDialogs();
                AppHelper.logObject(error);
                // The message comes from the "error" member. An object gives its "detail", an
                // array gives the first element's "detail", and anything else keeps the translated
                // fallback.
                if (error instanceof JSONObject) {
                    try {
                        JSONObject json = (JSONObject) error;
                        Object jsonError = json.get("error");
                        String dialogMessage = AppCache.getInstance().getTranslation("sorry_error_payment");

                        if (jsonError instanceof JSONObject) {
                            JSONObject errorObject = (JSONObject) jsonError;
                            dialogMessage = errorObject.getString("detail");
                        } else if (jsonError instanceof JSONArray) {
                            JSONArray array = (JSONArray) jsonError;
                            JSONObject errorObject = array.getJSONObject(0);
                            dialogMessage = errorObject.getString("detail");
                        }

                        dialog.showAlertDialog("", dialogMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.showAlertDialog("", AppCache.getInstance().getTranslation("sorry_error_payment"));
            }
        };

        // The request runs asynchronously; the loading dialog stays up until one of the callbacks
        // above dismisses it.
        apiClient.enqueue(apiClient.create(AddressService.class).deleteCard(ApiConfig.instance.getAuthToken(), userId, cardId), listener);
    }

    public CardDeletionHandler(SavedCardsDialog dialog, CustomerCard customerCard, int position) {
        this.dialog = dialog;
        this.card = customerCard;
        this.position = position;
    }
}
