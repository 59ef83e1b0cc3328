/*
 * Captures the generic type List<OrderFeedback> so Gson can deserialize a JSON array into that
 * list.
 */
package app.orders;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class FeedbackListTypeToken extends TypeToken<List<OrderFeedback>> {
    public FeedbackListTypeToken() {
    }
}
