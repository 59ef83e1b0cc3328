/*
 * Gives Gson the SupportedCountry type when getCountry parses the stored JSON.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.country.SupportedCountry;

class SupportedCountryTypeToken extends TypeToken<SupportedCountry> {
}
