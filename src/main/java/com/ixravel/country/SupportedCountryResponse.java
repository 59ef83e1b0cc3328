/*
 * Gson target; a missing data key leaves an empty list, not null.
 */
package com.ixravel.country;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of countries in the application's content file.
 */
public class SupportedCountryResponse {
    public List<SupportedCountry> data = new ArrayList<>();
}
