package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * The cart's routes: the cart priced from the application's menu (items at the store's prices, sizes
 * and extras, the coupon or campaign's discount, the delivery fee, service charges, VAT by the
 * concept's rate and type, loyalty redemptions), the campaigns a cart may use, the menu's upsell
 * suggestions, placing the order (kept by the order book), and paying it: the card gateway and the
 * PeldaLio payment page are stand-ins that decline unless a test sets {@link #approve}; the
 * loyalty provider (Mukafaa) sends a code (to the outbox) and holds a redemption for it. Data:
 * cart.json (coupons, campaigns and their promotions, service charges, upsell items).
 */
public final class CartApi {
    /** Set by a test's own call: card payments (and PeldaLio payments) are approved. */
    public volatile boolean approve;
    /** Card payments asked for, newest last (for a test to look at). */
    public final JsonArray payments = new JsonArray();
    /** Loyalty codes sent, by customer id. */
    public final Map<String, String> loyaltyCodes = new HashMap<>();
    /** Loyalty redemptions held for orders, by transaction id. */
    public final Map<String, JsonObject> loyaltyTransactions = new HashMap<>();
    /** PeldaLio payment intents: order id and amount, by intent id. */
    public final Map<String, JsonObject> intents = new HashMap<>();

    private final Store store;
    private final JsonObject data;
    private int next = 1;

    private CartApi(Store store) throws IOException {
        this.store = store;
        this.data = Store.read("cart.json").getAsJsonObject();
    }

    static CartApi register(StubServer server) {
        CartApi api;
        try {
            api = new CartApi(server.store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.store.cart = api;
        server.route("POST", "/carts", r -> api.price(r));
        server.route("POST", "/carts/campaigns", r -> api.campaigns(r));
        server.route("GET", "/menus/([^/]+)/upsell-items", r -> api.upsell(r));
        server.route("GET", "/menus/([^/]+)/promotion-items/([^/]+)", r -> api.promotionItem(r));
        server.route("POST", "/orders", r -> api.place(r));
        server.route("POST", "/orders/([^/]+)/payments", r -> api.pay(r));
        server.route("POST", "/peldalio/intents", r -> api.intent(r));
        server.route("GET", "/api/v1/client/payments/intents/([^/]+)", r -> api.intentInfo(r));
        server.route("POST", "/loyalty-providers/([^/]+)/authorize", r -> api.authorizeLoyalty(r));
        server.route("POST", "/loyalty-providers/([^/]+)/redeem", r -> api.redeemLoyalty(r));
        server.route("GET", "/mukafaa/transactions/([^/]+)", r -> api.transaction(r, false));
        server.route("DELETE", "/mukafaa/transactions/([^/]+)", r -> api.transaction(r, true));
        return api;
    }

    private String appKey(Request r) {
        String key = r.header("Solo-App");
        return key == null || key.isEmpty() || store.application(key) == null ? "app-sa" : key;
    }

    private JsonObject app(Request r) {
        return store.application(appKey(r));
    }

    private JsonObject settings(Request r) {
        return data.getAsJsonObject(appKey(r));
    }

    private JsonObject concept(Request r) {
        return app(r).getAsJsonObject("concept").getAsJsonObject("attributes");
    }

    private JsonObject menu(Request r) throws IOException {
        String ref = app(r).getAsJsonObject("application").getAsJsonObject("attributes").get("menu-ref").getAsString();
        return Store.read("menus/" + ref + ".json").getAsJsonObject();
    }

    private static JsonObject menuItem(JsonObject menu, String id) {
        for (JsonElement category : menu.getAsJsonArray("data")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonObject("attributes").getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject included(JsonObject menu, String kind, String id) {
        for (JsonElement e : menu.getAsJsonObject("included").getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double number(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A line's unit price from the menu at the store: a chosen size's price replaces the item's, extras
     * add, and so do a combo's chosen components (but a sandwich-only one's) with their extras.
     */
    private static double unitPrice(JsonObject menu, JsonObject item, JsonObject line, String storeId) {
        double price = number(item, "price");
        for (JsonElement p : item.getAsJsonArray("location-prices")) {
            if (p.getAsJsonObject().get("location-id").getAsString().equals(storeId)) {
                price = number(p.getAsJsonObject(), "price");
            }
        }
        JsonArray modifiers = line.has("modifiers") ? line.getAsJsonArray("modifiers").deepCopy() : new JsonArray();
        double components = 0;
        for (JsonElement c : line.has("combo-items") ? line.getAsJsonArray("combo-items") : new JsonArray()) {
            String id = c.getAsJsonObject().get("id").getAsString();
            // The app sends the chosen variant's items: an item is priced once, though another variant lists it too.
            search:
            for (JsonElement variant : item.getAsJsonArray("combo")) {
                for (JsonElement component : variant.getAsJsonObject().getAsJsonArray("components")) {
                    JsonObject chosen = find(component.getAsJsonObject().getAsJsonArray("items"), id);
                    if (chosen != null) {
                        components += number(chosen, "price");
                        break search;
                    }
                }
            }
            if (c.getAsJsonObject().has("modifiers")) {
                modifiers.addAll(c.getAsJsonObject().getAsJsonArray("modifiers"));
            }
        }
        for (JsonElement m : modifiers) {
            String id = m.getAsJsonObject().get("id").getAsString();
            JsonObject modifier = included(menu, "modifiers", id);
            if (modifier == null) {
                continue;
            }
            int quantity = m.getAsJsonObject().has("quantity") ? m.getAsJsonObject().get("quantity").getAsInt() : 1;
            if (isSize(menu, id)) {
                price = number(modifier.getAsJsonObject("attributes"), "price");
            } else {
                price += number(modifier.getAsJsonObject("attributes"), "price") * quantity;
            }
        }
        boolean sandwichOnly = item.has("is-sandwich-only") && item.get("is-sandwich-only").getAsBoolean();
        return sandwichOnly ? price : price + components;
    }

    private static boolean isSize(JsonObject menu, String modifierId) {
        for (JsonElement g : menu.getAsJsonObject("included").getAsJsonArray("modifierGroups")) {
            JsonObject attributes = g.getAsJsonObject().getAsJsonObject("attributes");
            if ("sizes".equals(attributes.get("code").getAsString())) {
                for (JsonElement m : attributes.getAsJsonArray("modifiers")) {
                    if (m.getAsString().equals(modifierId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The cart priced: its attributes (subtotal, discount, loyalty-discount, delivery-fee, vat,
     * vat-type, service-charges, total, coupon-name, unavailable-items, lines), or an error reply
     * when its coupon or campaign doesn't apply.
     */
    Object priceCart(Request r, JsonObject cart) throws IOException {
        JsonObject menu = menu(r);
        JsonObject concept = concept(r);
        JsonObject settings = settings(r);
        String storeId = cart.has("location") ? cart.get("location").getAsString() : "";
        JsonArray lines = new JsonArray();
        JsonArray unavailable = new JsonArray();
        double subtotal = 0;
        for (JsonElement e : cart.has("items") ? cart.getAsJsonArray("items") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            String id = line.get("id").getAsString();
            JsonObject item = menuItem(menu, id);
            if (item == null || containsId(item.getAsJsonArray("excluded-locations"), storeId)
                    || containsId(item.getAsJsonArray("out-of-stock-locations"), storeId)) {
                unavailable.add(id);
                continue;
            }
            int quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
            boolean promotion = line.has("is-promotion") && line.get("is-promotion").getAsBoolean();
            double unit = promotion ? number(line, "price") : unitPrice(menu, item, line, storeId);
            subtotal += unit * quantity;
            lines.add(orderLine(menu, item, line, quantity, unit));
        }
        double discount = 0;
        boolean freeDelivery = false;
        String couponName = "";
        String code = cart.has("coupon-code") ? cart.get("coupon-code").getAsString().trim().toLowerCase() : "";
        if (!code.isEmpty()) {
            JsonObject coupon = null;
            for (JsonElement c : settings.getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("code").getAsString().equals(code)) {
                    coupon = c.getAsJsonObject();
                }
            }
            if (coupon == null) {
                return Reply.error(422, "invalid_coupon", "The coupon code " + code + " is not valid.");
            }
            if (LocalDate.parse(coupon.get("expires").getAsString()).isBefore(LocalDate.now())) {
                return Reply.error(422, "expired_coupon", "The coupon code " + code + " has expired.");
            }
            if (subtotal < number(coupon, "minimum-subtotal")) {
                return Reply.error(422, "coupon_minimum", "The coupon code " + code + " needs an order of "
                        + number(coupon, "minimum-subtotal") + " or more.");
            }
            couponName = coupon.get("name").getAsString();
            discount = "percentage".equals(coupon.get("type").getAsString()) ? subtotal * number(coupon, "value") / 100 : number(coupon, "value");
        }
        if (cart.has("campaign-id")) {
            JsonObject campaign = find(settings.getAsJsonArray("campaigns"), cart.get("campaign-id").getAsString());
            if (campaign == null || subtotal < number(campaign, "minimum-subtotal")) {
                return Reply.error(422, "campaign_not_eligible", "This promotion does not apply to your cart.");
            }
            JsonObject promotion = find(settings.getAsJsonArray("promotions"),
                    campaign.getAsJsonObject("attributes").get("promotion-id").getAsString()).getAsJsonObject("attributes");
            switch (promotion.get("type").getAsString()) {
                case "percentage":
                    discount = subtotal * number(promotion, "value") / 100;
                    break;
                case "delivery":
                    freeDelivery = true;
                    break;
                case "item":
                    subtotal += number(promotion, "item-price") * promotion.get("item-quantity").getAsInt();
                    break;
            }
        }
        discount = round(Math.min(discount, subtotal));
        String type = cart.has("type") ? cart.get("type").getAsString() : "";
        double delivery = 0;
        if (type.startsWith("deliver") && !freeDelivery) {
            delivery = number(concept, "default-delivery-charge");
            double freeFrom = number(concept, "minimum-order-amount-free-delivery");
            if (freeFrom > 0 && subtotal >= freeFrom) {
                delivery = number(concept, "special-delivery-price");
            }
        }
        double charges = 0;
        JsonArray serviceCharges = lines.size() == 0 ? new JsonArray() : settings.getAsJsonArray("service-charges").deepCopy();
        for (JsonElement c : serviceCharges) {
            charges += number(c.getAsJsonObject(), "amount");
        }
        double loyalty = 0;
        if (cart.has("loyalty")) {
            JsonObject transaction = loyaltyTransactions.get(cart.getAsJsonObject("loyalty").get("transaction-id").getAsString());
            if (transaction != null) {
                loyalty += number(transaction, "amount");
            }
        }
        double pointConversion = number(settings, "point-conversion");
        int points = cart.has("loyalty-points") ? cart.get("loyalty-points").getAsInt() : 0;
        loyalty += pointConversion > 0 ? points / pointConversion : 0;
        double base = Math.max(0, subtotal - discount + delivery + charges);
        loyalty = round(Math.min(loyalty, Math.max(0, subtotal - discount)));
        double rate = number(concept, "vat-rate");
        boolean inclusive = !"exclusive".equals(concept.has("vat-type") ? concept.get("vat-type").getAsString() : "");
        double vat = inclusive ? (base - loyalty) * rate / (100 + rate) : (base - loyalty) * rate / 100;
        double total = inclusive ? base - loyalty : base - loyalty + vat;

        JsonObject attributes = new JsonObject();
        attributes.addProperty("subtotal", round(subtotal));
        attributes.addProperty("discount", discount);
        attributes.addProperty("loyalty-discount", loyalty);
        attributes.addProperty("loyalty-points-used", points);
        attributes.addProperty("delivery-fee", round(delivery));
        attributes.add("service-charges", serviceCharges);
        attributes.addProperty("vat-rate", rate);
        attributes.addProperty("vat-type", inclusive ? "inclusive" : "exclusive");
        attributes.addProperty("vat", round(vat));
        attributes.addProperty("total", round(Math.max(0, total)));
        attributes.addProperty("coupon-name", couponName);
        attributes.addProperty("point-conversion", String.valueOf((int) pointConversion));
        attributes.addProperty("loyalty-points-earnable", (int) Math.floor(total));
        attributes.add("unavailable-items", unavailable);
        attributes.add("lines", lines);
        return attributes;
    }

    private static boolean containsId(JsonArray ids, String id) {
        for (JsonElement e : ids == null ? new JsonArray() : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** An order's item as the order book keeps it: id, name, quantity, unit price and its choices' names. */
    private static JsonObject orderLine(JsonObject menu, JsonObject item, JsonObject line, int quantity, double unit) {
        JsonObject result = new JsonObject();
        result.add("item-id", item.get("id"));
        result.addProperty("name", item.getAsJsonObject("name").get("en").getAsString());
        result.addProperty("quantity", quantity);
        result.addProperty("price", round(unit));
        JsonArray names = new JsonArray();
        for (JsonElement m : line.has("modifiers") ? line.getAsJsonArray("modifiers") : new JsonArray()) {
            JsonObject modifier = included(menu, "modifiers", m.getAsJsonObject().get("id").getAsString());
            if (modifier != null) {
                names.add(modifier.getAsJsonObject("attributes").getAsJsonObject("name").get("en").getAsString());
            }
        }
        result.add("modifiers", names);
        return result;
    }

    private Reply withPrice(Request r, JsonObject cart, java.util.function.Function<JsonObject, Reply> then) throws IOException {
        Object priced = priceCart(r, cart);
        return priced instanceof Reply ? (Reply) priced : then.apply((JsonObject) priced);
    }

    private Reply price(Request r) throws IOException {
        synchronized (store) {
            return withPrice(r, r.json(), attributes -> {
                attributes.remove("lines");
                JsonObject cart = new JsonObject();
                cart.addProperty("id", "cart");
                cart.addProperty("type", "carts");
                cart.add("attributes", attributes);
                return Reply.data(cart);
            });
        }
    }

    /** The campaigns, with is-eligible for this cart (its items' subtotal), and their promotions in included. */
    private Reply campaigns(Request r) throws IOException {
        synchronized (store) {
            JsonObject cart = r.json();
            cart.remove("coupon-code");
            cart.remove("campaign-id");
            return withPrice(r, cart, attributes -> {
                JsonArray list = new JsonArray();
                for (JsonElement e : settings(r).getAsJsonArray("campaigns")) {
                    JsonObject campaign = e.getAsJsonObject().deepCopy();
                    double minimum = number(campaign, "minimum-subtotal");
                    campaign.remove("minimum-subtotal");
                    campaign.getAsJsonObject("attributes").addProperty("is-eligible", number(attributes, "subtotal") >= minimum);
                    list.add(campaign);
                }
                JsonObject body = new JsonObject();
                body.add("data", list);
                body.add("included", settings(r).getAsJsonArray("promotions"));
                return Reply.ok(body);
            });
        }
    }

    /** A menu item as the JSON:API item the cart and upsell screens read (name in English). */
    private static JsonObject resource(JsonObject item) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", item.getAsJsonObject("name").get("en").getAsString());
        attributes.addProperty("description", item.getAsJsonObject("description").get("en").getAsString());
        for (String key : new String[]{"image-uri", "price", "list-price", "location-prices", "display-order", "enabled",
                "calories", "excluded-locations"}) {
            attributes.add(key, item.get(key));
        }
        JsonObject relationships = new JsonObject();
        JsonObject groups = new JsonObject();
        groups.add("data", new JsonArray());
        relationships.add("modifier-groups", groups);
        JsonObject resource = new JsonObject();
        resource.add("id", item.get("id"));
        resource.addProperty("type", "menu-items");
        resource.add("attributes", attributes);
        resource.add("relationships", relationships);
        return resource;
    }

    private Reply upsell(Request r) throws IOException {
        JsonObject menu = menu(r);
        JsonArray list = new JsonArray();
        for (JsonElement id : settings(r).getAsJsonArray("upsell")) {
            JsonObject item = menuItem(menu, id.getAsString());
            if (item != null) {
                list.add(resource(item));
            }
        }
        return Reply.data(list);
    }

    private Reply promotionItem(Request r) throws IOException {
        JsonObject item = menuItem(menu(r), r.group(2));
        JsonArray list = new JsonArray();
        if (item != null) {
            list.add(resource(item));
        }
        return Reply.data(list);
    }

    /**
     * Places the signed-in customer's order: priced as the cart is, kept by the order book with its
     * store, address, payment type and totals (a card order stays unpaid until a payment is approved).
     */
    private Reply place(Request r) throws IOException {
        synchronized (store) {
            JsonObject customer = store.customerForToken(r.token());
            if (customer == null) {
                return Reply.error(401, "unauthorized", "Invalid or expired token");
            }
            JsonObject body = r.json();
            return withPrice(r, body, priced -> {
                if (priced.getAsJsonArray("unavailable-items").size() > 0 || priced.getAsJsonArray("lines").size() == 0) {
                    return Reply.error(422, "items_unavailable", "Some items in your cart are no longer available.");
                }
                String type = body.has("type") ? body.get("type").getAsString() : "pickup";
                JsonObject attributes = new JsonObject();
                attributes.addProperty("delivery-option", type);
                String customerId = Api.string(customer, "id");
                if (type.startsWith("deliver")) {
                    JsonObject address = address(customerId, body.has("address") ? body.get("address").getAsString() : "");
                    if (address == null) {
                        return Reply.error(422, "unknown_address", "Please choose a delivery address.");
                    }
                    JsonObject a = address.getAsJsonObject("attributes");
                    attributes.addProperty("address", Api.string(a, "line1"));
                    attributes.addProperty("customer-lat", Double.parseDouble(Api.string(a, "lat")));
                    attributes.addProperty("customer-lng", Double.parseDouble(Api.string(a, "longt")));
                } else {
                    JsonObject location = store.orderTypes.store(appKey(r), body.has("location") ? body.get("location").getAsString() : "");
                    if (location == null) {
                        return Reply.error(422, "unknown_store", "Please choose a store.");
                    }
                    JsonObject summary = new JsonObject();
                    summary.add("id", location.get("id"));
                    summary.addProperty("type", "location");
                    JsonObject la = new JsonObject();
                    for (String key : new String[]{"name", "line1", "lat", "lng"}) {
                        la.add(key, location.getAsJsonObject("attributes").get(key));
                    }
                    summary.add("attributes", la);
                    attributes.addProperty("location-id", location.get("id").getAsInt());
                    attributes.add("location", summary);
                    attributes.add("store-name", la.get("name"));
                }
                String payment = body.has("payment-type") ? body.get("payment-type").getAsString() : "cash";
                attributes.addProperty("payment-type", payment);
                attributes.addProperty("payment-status", "card".equals(payment) && number(priced, "total") > 0 ? "unpaid" : "on-receipt");
                for (String key : new String[]{"notes", "scheduled-time", "coupon-code", "campaign-id", "table-number"}) {
                    if (body.has(key)) {
                        attributes.add(key, body.get(key));
                    }
                }
                attributes.add("delivery-charge", priced.get("delivery-fee"));
                for (String key : new String[]{"subtotal", "discount", "loyalty-discount", "vat", "service-charges", "total"}) {
                    attributes.add(key, priced.get(key));
                }
                attributes.add("items", priced.get("lines"));
                if (body.has("loyalty")) {
                    JsonObject transaction = loyaltyTransactions.get(body.getAsJsonObject("loyalty").get("transaction-id").getAsString());
                    if (transaction != null) {
                        transaction.addProperty("status", "redeemed");
                    }
                }
                String conceptId = app(r).getAsJsonObject("concept").get("id").getAsString();
                return Reply.data(store.orders.place(customerId, conceptId, attributes));
            });
        }
    }

    private JsonObject address(String customerId, String id) {
        for (JsonElement e : store.addresses.getOrDefault(customerId, new JsonArray())) {
            if (Api.string(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Pays the customer's order by card: the gateway stand-in declines unless approve is set. An
     * approved payment marks the order paid and, when asked, saves a new card to the customer's cards.
     */
    private Reply pay(Request r) {
        synchronized (store) {
            JsonObject customer = store.customerForToken(r.token());
            JsonObject order = store.orders.orders.get(r.group(1));
            if (customer == null || order == null || !Api.string(customer, "id").equals(order.get("customer-id").getAsString())) {
                return Reply.error(404, "unknown_order", "Unknown order " + r.group(1));
            }
            JsonObject payment = r.json();
            payments.add(payment);
            JsonObject attributes = order.getAsJsonObject("attributes");
            boolean approved = approve && (!payment.has("succeeded") || payment.get("succeeded").getAsBoolean());
            JsonObject answer = new JsonObject();
            answer.addProperty("is-approved", approved);
            if (!approved) {
                answer.addProperty("message", "The card was declined.");
                attributes.addProperty("payment-status", "declined");
                return Reply.ok(answer);
            }
            attributes.addProperty("payment-status", "paid");
            String token = payment.has("token") ? payment.get("token").getAsString() : "";
            if (payment.has("save-card") && payment.get("save-card").getAsBoolean() && token.startsWith("tok_")) {
                JsonObject card = new JsonObject();
                card.addProperty("id", "card-" + next++);
                card.addProperty("type", "customer-cards");
                JsonObject cardAttributes = new JsonObject();
                cardAttributes.addProperty("token", "saved_" + token);
                cardAttributes.addProperty("brand", "visa");
                cardAttributes.addProperty("last4-digits", token.substring(4));
                cardAttributes.add("gateway", payment.get("gateway"));
                card.add("attributes", cardAttributes);
                store.cards.computeIfAbsent(Api.string(customer, "id"), k -> new JsonArray()).add(card);
            }
            if (token.startsWith("tok_")) {
                answer.addProperty("redirection", "https://3ds.checkout.example/" + order.get("id").getAsString());
                answer.addProperty("success-url", "https://api.storefront.example/v1/payments/success");
                answer.addProperty("failure-url", "https://api.storefront.example/v1/payments/failure");
            }
            return Reply.ok(answer);
        }
    }

    /** A PeldaLio payment intent for the order's amount: data.id. */
    private Reply intent(Request r) {
        synchronized (store) {
            JsonObject body = r.json();
            String id = "pi_" + next++;
            intents.put(id, body);
            JsonObject intent = new JsonObject();
            intent.addProperty("id", id);
            return Reply.data(intent);
        }
    }

    /** The PeldaLio intent's state: confirmed when payments are approved (its order is then paid), else failed. */
    private Reply intentInfo(Request r) {
        synchronized (store) {
            JsonObject intent = intents.get(r.group(1));
            JsonObject data = new JsonObject();
            data.addProperty("next_action", intent != null && approve ? "CONFIRMATION" : "INLINE_FAILED");
            data.add("action_data", null);
            if (intent != null && approve) {
                JsonObject order = store.orders.orders.get(intent.get("order-id").getAsString());
                if (order != null) {
                    order.getAsJsonObject("attributes").addProperty("payment-status", "paid");
                }
            }
            JsonObject status = new JsonObject();
            status.addProperty("code", 200);
            status.addProperty("message", "OK");
            JsonObject info = new JsonObject();
            info.add("next", null);
            info.add("data", data);
            info.add("previous", null);
            info.addProperty("count", 1);
            info.add("status", status);
            return Reply.ok(info);
        }
    }

    /** The loyalty provider sends the customer a 4-digit code for a redemption (it lands in the outbox). */
    private Reply authorizeLoyalty(Request r) {
        synchronized (store) {
            JsonObject customer = store.customerForToken(r.token());
            if (customer == null) {
                return Reply.error(401, "unauthorized", "Invalid or expired token");
            }
            String code = String.format("%04d", Math.floorMod(Api.string(customer, "id").hashCode() * 31 + next++ * 7919, 10000));
            loyaltyCodes.put(Api.string(customer, "id"), code);
            store.outbox.put(Api.string(customer.getAsJsonObject("attributes"), "mobile"), "Your Mukafaa code is " + code);
            JsonObject answer = new JsonObject();
            answer.addProperty("sent", true);
            return Reply.ok(answer);
        }
    }

    /** Holds a redemption of the amount for the code sent: transaction-id; a wrong code is refused (1062). */
    private Reply redeemLoyalty(Request r) {
        synchronized (store) {
            JsonObject customer = store.customerForToken(r.token());
            if (customer == null) {
                return Reply.error(401, "unauthorized", "Invalid or expired token");
            }
            JsonObject body = r.json();
            String expected = loyaltyCodes.get(Api.string(customer, "id"));
            if (expected == null || !expected.equals(Api.string(body, "otp"))) {
                return Reply.error(422, "1062", "The code is not valid.");
            }
            double amount = Double.parseDouble(Api.string(body, "amount").isEmpty() ? "0" : Api.string(body, "amount"));
            if (amount <= 0) {
                return Reply.error(422, "invalid_amount", "Please enter the amount to redeem.");
            }
            loyaltyCodes.remove(Api.string(customer, "id"));
            String id = "tx-" + next++;
            JsonObject transaction = new JsonObject();
            transaction.addProperty("id", id);
            transaction.addProperty("customer-id", Api.string(customer, "id"));
            transaction.addProperty("amount", amount);
            transaction.addProperty("status", "held");
            loyaltyTransactions.put(id, transaction);
            JsonObject answer = new JsonObject();
            answer.addProperty("transaction-id", id);
            answer.addProperty("amount", amount);
            return Reply.ok(answer);
        }
    }

    private Reply transaction(Request r, boolean cancel) {
        synchronized (store) {
            JsonObject transaction = loyaltyTransactions.get(r.group(1));
            if (transaction == null) {
                return Reply.error(404, "unknown_transaction", "Unknown transaction " + r.group(1));
            }
            if (cancel && "held".equals(Api.string(transaction, "status"))) {
                loyaltyTransactions.remove(r.group(1));
                transaction.addProperty("status", "cancelled");
            }
            return Reply.data(transaction);
        }
    }
}
