/*
 * Turns the tiers response into a single emission. The "data" array is mapped by Gson to a tier
 * list, sorted with TierComparator and then emitted. An error that is already a Throwable passes
 * through; anything else becomes a translated generic message.
 */
package loyalty;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppHelper;
import app.cache.AppCache;

import app.sorting.TierComparator;

import com.ixravel.solosdk.api.models.objects.Tier;

import api.ApiCallback;

import reactive.SingleEmitter;

import operators.SingleCreate;

public final class TiersCallback implements ApiCallback {
    public final SingleEmitter emitter;

    public TiersCallback(SingleEmitter resultEmitter) {
        this.emitter = resultEmitter;
    }

    @Override
    public final void onError(Object obj) {
        // Non-Throwable errors, such as a JSON error body, lose their detail text here.
        if (obj instanceof Throwable) {
            Throwable error = (Throwable) obj;
            ((SingleCreate.Emitter) this.emitter).onError(error);
            return;
        }
        Throwable error = new Throwable(AppCache.getInstance().translate("an_error_occurred"));
        ((SingleCreate.Emitter) this.emitter).onError(error);
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            JSONArray jSONArray = new JSONObject(obj.toString()).getJSONArray("data");
            List<Tier> list = (List)AppHelper.createGson().fromJson(jSONArray.toString(), new TierListToken().getType());
            // Sorting happens before emission, so the data consumer's threshold filter and its
            // last-tier fallback both work on this order.
            Collections.sort(list, TierComparator.COMPARATOR);

            ((SingleCreate.Emitter) this.emitter).onSuccess(list);
        } catch (JSONException e) {
            // A malformed body is logged and reported as an error so the zipped load can fall back.
            e.printStackTrace();
            ((SingleCreate.Emitter) this.emitter).onError(e);
        }
    }


}
