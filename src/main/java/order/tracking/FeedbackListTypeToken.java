/*
 * Gson type token that captures List<OrderFeedback>, so fromJson can build a typed list despite
 * generic erasure.
 */
package order.tracking;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;

import java.util.List;

class FeedbackListTypeToken extends TypeToken<List<OrderFeedback>> {
    public FeedbackListTypeToken() {
    }
}
