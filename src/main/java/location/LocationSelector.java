/*
 * Stateless chain step that parses the value's text as a JSON object, so one shared INSTANCE is
 * enough.
 */
package location;

import functions.Transform;

import org.json.JSONObject;

/**
 * Reads downloaded JSON text into a JSONObject; text that is not a JSON object fails the chain.
 */
public final class LocationSelector implements Transform {
    public static final LocationSelector INSTANCE = new LocationSelector();

    @Override
    public Object apply(Object value) throws Exception {
        // Text that is not a JSON object throws JSONException, which fails the chain.
        return new JSONObject(value.toString());
    }
}
