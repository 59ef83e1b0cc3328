/*
 * Gson type token for List<String>, used to parse each message array in error responses.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListToken extends TypeToken<List<String>> {
}
