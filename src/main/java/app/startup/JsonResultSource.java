package app.startup;

import org.json.JSONObject;

import reactive.SingleEmitter;
import reactive.SingleOnSubscribe;

/** Emits a JSONObject as a single value */
public final class JsonResultSource implements SingleOnSubscribe {
    // Captured JSON object
    public final JSONObject json;

    public JsonResultSource(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void subscribe(SingleEmitter t) {
        // Succeeds with the captured object each time someone subscribes; it never signals an
        // error.
        t.onSuccess(json);
    }
}
