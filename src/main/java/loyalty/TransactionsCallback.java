/*
 * Converts a transactions page response into a list for the emitter. Each "data" element is given
 * a details object when it lacks one, mapped with Gson, and kept only when its details carry an
 * amount. Error bodies with an "error" field are shown on the view rather than emitted, so in that
 * case the emitter receives no call. JSON exceptions and other inputs are emitted as errors.
 */
package loyalty;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransactionDetails;

import app.AppHelper;
import app.cache.AppCache;

import java.util.ArrayList;

import api.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reactive.SingleEmitter;

import operators.SingleCreate;

public final class TransactionsCallback implements ApiCallback {
        public final LoyaltyPresenterImpl presenter;
        public final SingleEmitter emitter;

        public TransactionsCallback(LoyaltyPresenterImpl loyaltyPresenterImpl, SingleEmitter singleEmitter) {
            this.presenter = loyaltyPresenterImpl;
            this.emitter = singleEmitter;
        }

        @Override
        public final void onError(Object obj) {
            AppHelper.logObject(obj);
            // JSONExceptions from onSuccess arrive here and are emitted as they are. Any other
            // Throwable falls to the "API Error" branch.
            if (obj instanceof JSONException) {
                ((SingleCreate.Emitter) this.emitter).onError((Throwable) obj);
            } else if (obj instanceof JSONObject) {
                try {
                    Object obj2 = ((JSONObject) obj).get("error");
                    String translate = AppCache.getInstance().translate("an_error_occurred");
                    // An object is read directly, and an array is read from its first element, as
                    // in the loyalty error handling.
                    if (obj2 instanceof JSONObject) {
                        JSONObject object = (JSONObject) obj2;
                        translate = object.getString("detail");
                    } else if (obj2 instanceof JSONArray) {
                        JSONObject object2 = ((JSONArray) obj2).getJSONObject(0);
                        translate = object2.getString("detail");
                    }
                    // Only the view is told here; the emitter is left without a result.
                    this.presenter.view.showError(translate);
                } catch (JSONException e) {
                    // A body missing "error" or "detail" is emitted as this JSONException.
                    e.printStackTrace();
                    ((SingleCreate.Emitter) this.emitter).onError(e);
                }
            } else {
                ((SingleCreate.Emitter) this.emitter).onError(new Throwable("API Error"));
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            try {
                JSONArray jSONArray = new JSONObject(obj.toString()).getJSONArray("data");
                int i = 0;
                ArrayList<LoyaltyTransaction> arrayList = new ArrayList<>();
                while (i < jSONArray.length()) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    Object opt = jSONObject.opt("details");
                    // Details that are missing, null, or not an object (for example the string
                    // "n/a") are replaced with serialized default details whose amount is 0.0.
                    if (!jSONObject.has("details") || jSONObject.isNull("details") || !(opt instanceof JSONObject)) {
                        LoyaltyTransactionDetails details = new LoyaltyTransactionDetails();
                        details.setAmount(0.0);
                        jSONObject.put("details", new JSONObject(new Gson().toJson((Object) details)));
                    }
                    // Mapping happens after normalization, so a details object exists here.
                    LoyaltyTransaction loyaltyTransaction = (LoyaltyTransaction) AppHelper.createGson().fromJson(jSONObject.toString(), LoyaltyTransaction.class);
                    i++;
                    arrayList.add(loyaltyTransaction);
                }
                // keep only transactions whose details carry an amount
                ArrayList<LoyaltyTransaction> filtered = new ArrayList<>();
                for (LoyaltyTransaction transaction: arrayList) {
                    // An element whose own details object lacks an amount is dropped, while
                    // normalized elements pass with 0.0.
                    if(transaction.getDetails() != null && transaction.getDetails().getAmount() != null) {
                        filtered.add(transaction);
                    }
                }
                ((SingleCreate.Emitter) this.emitter).onSuccess((Object) filtered);
                // The view is redrawn from the presenter's stored list and sort flag, not from the
                // filtered list.
                presenter.view.showTransactions(presenter.ascending, presenter.transactions);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure goes through onError's JSONException branch.
                onError(e);
            }
        }
    }
