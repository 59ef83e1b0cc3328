/*
 * Adapts the loyalty API callback to a single-value emitter. A successful body must hold a "data"
 * object whose "attributes.tier" is absent, null or an object; Gson maps that object to a Loyalty,
 * which is then emitted. Any other tier value, and any failure, becomes one Throwable, whose
 * message is the server's "detail" text or a translated generic message.
 */
package loyalty;

import app.AppHelper;
import app.cache.AppCache;

import com.ixravel.solosdk.api.models.objects.Loyalty;

import api.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reactive.SingleEmitter;

import operators.SingleCreate;

public final class LoyaltyCallback implements ApiCallback {
        public final SingleEmitter emitter;

        public LoyaltyCallback(SingleEmitter resultEmitter) {
            this.emitter = resultEmitter;
        }

        /**
         * The "error" value may be an object or an array, and an array uses its first element. For
         * example, {"error":[{"detail":"Card blocked"}]} gives Throwable("Card blocked"). Any
         * other shape keeps the translated default.
         */
        @Override
        public final void onError(Object obj) {
            String str;
            AppHelper.logObject(obj);
            if (obj instanceof JSONObject) {
                try {
                    Object obj2 = ((JSONObject) obj).get("error");
                    String translate = AppCache.getInstance().translate("an_error_occurred");
                    if (obj2 instanceof JSONObject) {
                        JSONObject object = (JSONObject) obj2;
                        translate = object.getString("detail");
                    } else if (obj2 instanceof JSONArray) {
                        JSONObject object2 = ((JSONArray) obj2).getJSONObject(0);
                        translate = object2.getString("detail");
                    }
                    ((SingleCreate.Emitter) this.emitter).onError(new Throwable(translate));
                    // Returning here keeps the fallback emit at the end of the method from sending
                    // a second error.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing "error" or "detail" key lands here, and the generic message is
                    // emitted below.
                    str = AppCache.getInstance().translate("an_error_occurred");
                }
            }else if (obj instanceof Throwable) {
                ((SingleCreate.Emitter) this.emitter).onError((Throwable) obj);
                // A Throwable is passed through with its own message.
                return;
            } else {
                str = AppCache.getInstance().translate("an_error_occurred");
            }
            ((SingleCreate.Emitter) this.emitter).onError(new Throwable(str));
        }

    @Override
    public final void onSuccess(Object obj) {
        try {
            JSONObject jSONObject = new JSONObject(obj.toString());
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            // org.json's isNull is true for a missing key as well as an explicit null. A string
            // tier such as "gold" therefore fails, while {"tier":{...}} or no tier at all passes.
            if (!(jSONObject2.getJSONObject("attributes").isNull("tier") || (jSONObject2.getJSONObject("attributes").get("tier") instanceof JSONObject))) {
                ((SingleCreate.Emitter) this.emitter).onError(new Throwable(AppCache.getInstance().translate("an_error_occurred")));
            }else {
                // Only the "data" object is mapped, not the whole body.
                Loyalty expense = (Loyalty) AppHelper.createGson().fromJson(jSONObject2.toString(), Loyalty.class);
                ((SingleCreate.Emitter) this.emitter).onSuccess(expense);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures re-enter onError and take its Throwable branch.
            onError(e);
        }
    }
}
