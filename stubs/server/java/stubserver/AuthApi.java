package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import static stubserver.Api.string;

/**
 * Sign-in, registration, guests, password reset and mobile verification: customers with their
 * passwords in the store, tokens for those who sign in, and verification codes that the server
 * makes, "sends" (the store's outbox) and checks.
 */
final class AuthApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store store;
    private final StubServer server;

    AuthApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "/auth/login", this::login);
        server.route("POST", "/auth/social", r -> Reply.error(401, "invalid_token", "The sign-in could not be verified"));
        server.route("POST", "/auth/guest", this::guestLogin);
        server.route("POST", "/auth/forgot-password", this::forgotPassword);
        server.route("POST", "/customers", this::createCustomer);
        server.route("POST", "/customers/guests", this::createGuest);
        server.route("POST", "/customers/sms", this::sendCode);
        server.route("POST", "/customers/([^/]+)/sms/verify", this::verifyCode);
        server.route("PATCH", "/customers/([^/]+)", this::updateCustomer);
        server.route("GET", "/customers/([0-9]+)", this::customer);
    }

    /** Sign-in with the email or mobile and the password: the customer with a token and status. */
    private Reply login(Request r) {
        JsonObject body = r.attributes();
        JsonObject customer = find(string(body, "login"));
        if (customer == null || isGuest(customer)) {
            return Reply.error(401, "invalid_credentials", "No account is registered with this email or mobile number");
        }
        if (!store.checkPassword(id(customer), string(body, "password"))) {
            return Reply.error(401, "invalid_credentials", "The password you entered is incorrect");
        }
        return signedIn(customer);
    }

    /** A guest's sign-in: their mobile and the code sent to it. */
    private Reply guestLogin(Request r) {
        JsonObject body = r.attributes();
        JsonObject customer = find(string(body, "login"));
        if (customer == null || !isGuest(customer)) {
            return Reply.error(404, "unknown_guest", "No guest is registered with this mobile number");
        }
        String code = store.smsCodes.get(id(customer));
        if (code == null || !code.equals(string(body, "password"))) {
            return Reply.error(422, "invalid_code", "The verification code you entered is incorrect");
        }
        store.smsCodes.remove(id(customer));
        customer.getAsJsonObject("attributes").addProperty("status", "verified");
        return signedIn(customer);
    }

    /** A new password for the customer with this mobile (or email), sent to their mobile. */
    private Reply forgotPassword(Request r) {
        JsonObject customer = find(string(r.attributes(), "mobile"));
        if (customer == null || isGuest(customer)) {
            return Reply.error(404, "unknown_account", "No account is registered with this mobile number");
        }
        String password = Long.toString(Math.abs(RANDOM.nextLong()), 36).substring(0, 8);
        store.passwords.put(id(customer), password);
        send(customer, "Your new password: " + password);
        JsonObject reset = new JsonObject();
        reset.addProperty("id", id(customer));
        reset.addProperty("type", "password-reset");
        return Reply.data(reset);
    }

    /** Registers a customer, unverified until the code sent to their mobile comes back. */
    private Reply createCustomer(Request r) {
        JsonObject body = r.attributes();
        String email = string(body, "email").trim();
        String mobile = string(body, "mobile");
        if (string(body, "first-name").isEmpty() || digits(mobile).length() < 8 || string(body, "password").length() < 8) {
            return Reply.error(422, "invalid_customer", "A name, a mobile number and a password of 8 characters are required");
        }
        if (!email.isEmpty() && find(email) != null) {
            return Reply.error(422, "email_taken", "This email address is already registered");
        }
        JsonObject other = find(mobile);
        if (other != null && !isGuest(other)) {
            return Reply.error(422, "mobile_taken", "This mobile number is already registered");
        }
        JsonObject attributes = new JsonObject();
        for (String key : new String[] {"first-name", "last-name", "email", "mobile", "birth-date"}) {
            attributes.addProperty(key, string(body, key));
        }
        attributes.addProperty("account-type", "full");
        attributes.addProperty("status", "unverified");
        JsonObject customer = newCustomer(attributes);
        store.passwords.put(id(customer), string(body, "password"));
        sendCode(customer, r);
        return new Reply(201, StubServer.GSON.toJson(wrap(customer)));
    }

    /** A guest (a name and a mobile; the same guest again for a mobile seen before), sent a code. */
    private Reply createGuest(Request r) {
        JsonObject body = r.attributes();
        if (string(body, "first-name").isEmpty() || digits(string(body, "mobile")).length() < 8) {
            return Reply.error(422, "invalid_guest", "A name and a mobile number are required");
        }
        JsonObject customer = find(string(body, "mobile"));
        if (customer != null && !isGuest(customer)) {
            return Reply.error(422, "mobile_taken", "This mobile number is registered: please sign in");
        }
        if (customer == null) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("account-type", "guest");
            attributes.addProperty("status", "unverified");
            attributes.addProperty("email", "");
            customer = newCustomer(attributes);
        }
        JsonObject attributes = customer.getAsJsonObject("attributes");
        for (String key : new String[] {"first-name", "last-name", "mobile"}) {
            attributes.addProperty(key, string(body, key));
        }
        sendCode(customer, r);
        return Reply.data(public_(customer));
    }

    /** A new code for the customer, to the mobile given (which becomes theirs) or theirs. */
    private Reply sendCode(Request r) {
        JsonObject body = r.attributes();
        JsonObject customer = store.customers.get(string(body, "customer-id"));
        if (customer == null) {
            return Reply.error(404, "unknown_customer", "Unknown customer " + string(body, "customer-id"));
        }
        String mobile = string(body, "mobile");
        if (!mobile.isEmpty()) {
            JsonObject other = find(mobile);
            if (other != null && other != customer) {
                return Reply.error(422, "mobile_taken", "This mobile number is already registered");
            }
            customer.getAsJsonObject("attributes").addProperty("mobile", mobile);
        }
        if (digits(string(customer.getAsJsonObject("attributes"), "mobile")).length() < 8) {
            return Reply.error(422, "mobile_missing", "A mobile number is required");
        }
        sendCode(customer, r);
        return Reply.data(public_(customer));
    }

    private Reply verifyCode(Request r) {
        JsonObject customer = store.customers.get(r.group(1));
        if (customer == null) {
            return Reply.error(404, "unknown_customer", "Unknown customer " + r.group(1));
        }
        String code = store.smsCodes.get(id(customer));
        if (code == null || !code.equals(string(r.attributes(), "code"))) {
            return Reply.error(422, "invalid_code", "The verification code you entered is incorrect");
        }
        store.smsCodes.remove(id(customer));
        customer.getAsJsonObject("attributes").addProperty("status", "verified");
        return Reply.data(public_(customer));
    }

    /** The email and mobile of a customer (one who signed up through a social sign-in). */
    private Reply updateCustomer(Request r) {
        JsonObject customer = store.customers.get(r.group(1));
        if (customer == null) {
            return Reply.error(404, "unknown_customer", "Unknown customer " + r.group(1));
        }
        JsonObject body = r.attributes();
        for (String key : new String[] {"email", "mobile"}) {
            JsonObject other = string(body, key).isEmpty() ? null : find(string(body, key));
            if (other != null && other != customer) {
                return Reply.error(422, key + "_taken", "This " + (key.equals("email") ? "email address" : "mobile number") + " is already registered");
            }
        }
        for (String key : new String[] {"email", "mobile"}) {
            if (!string(body, key).isEmpty()) {
                customer.getAsJsonObject("attributes").addProperty(key, string(body, key));
            }
        }
        return Reply.data(public_(customer));
    }

    /** The customer, to whoever holds a token for them. */
    private Reply customer(Request r) {
        JsonObject customer = store.customerForToken(r.token());
        if (customer == null || !id(customer).equals(r.group(1))) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        return Reply.data(public_(customer));
    }

    private Reply signedIn(JsonObject customer) {
        JsonObject data = public_(customer);
        JsonObject attributes = data.getAsJsonObject("attributes");
        attributes.addProperty("token", store.issueToken(id(customer)));
        if (!attributes.has("status")) {
            attributes.addProperty("status", "verified");
        }
        return Reply.data(data);
    }

    /** A code of the concept's length (the application the request names), to the mobile. */
    private void sendCode(JsonObject customer, Request r) {
        JsonObject app = store.application(r.header("Solo-App"));
        JsonElement length = app == null ? null : app.getAsJsonObject("concept").getAsJsonObject("attributes").get("otp-length");
        int digits = length == null || length.getAsInt() <= 0 ? 6 : length.getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        store.smsCodes.put(id(customer), code.toString());
        send(customer, "Your verification code: " + code);
    }

    private void send(JsonObject customer, String message) {
        store.outbox.put(digits(string(customer.getAsJsonObject("attributes"), "mobile")), message);
    }

    /** The customer whose email is login (any case) or whose mobile is the same number. */
    private JsonObject find(String login) {
        for (JsonObject customer : store.customers.values()) {
            JsonObject attributes = customer.getAsJsonObject("attributes");
            if (!login.trim().isEmpty() && login.trim().equalsIgnoreCase(string(attributes, "email"))
                    || sameMobile(login, string(attributes, "mobile"))) {
                return customer;
            }
        }
        return null;
    }

    /** One number written two ways (+966 50…, 966 50…, 050…): the same last nine digits. */
    private static boolean sameMobile(String a, String b) {
        String x = digits(a);
        String y = digits(b);
        return x.length() >= 9 && y.length() >= 9 && x.substring(x.length() - 9).equals(y.substring(y.length() - 9));
    }

    private static String digits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    private static boolean isGuest(JsonObject customer) {
        return "guest".equals(string(customer.getAsJsonObject("attributes"), "account-type"));
    }

    private static String id(JsonObject customer) {
        return customer.get("id").getAsString();
    }

    private JsonObject newCustomer(JsonObject attributes) {
        JsonObject customer = new JsonObject();
        customer.addProperty("id", store.newId());
        customer.addProperty("type", "customer");
        customer.add("attributes", attributes);
        store.customers.put(id(customer), customer);
        return customer;
    }

    /** The customer as the API shows it (without what the store keeps beside it). */
    private static JsonObject public_(JsonObject customer) {
        JsonObject copy = new JsonObject();
        copy.add("id", customer.get("id"));
        copy.add("type", customer.get("type"));
        copy.add("attributes", customer.getAsJsonObject("attributes").deepCopy());
        return copy;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return body;
    }
}
