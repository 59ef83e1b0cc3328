/*
 * Gson target for one country entry; a key missing from the JSON keeps its field initializer, so
 * strings read as empty.
 */
package com.ixravel.country;

import com.google.gson.annotations.SerializedName;

/**
 * A country the app serves, with the application (and concept) that runs its orders.
 */
public class SupportedCountry {
    @SerializedName("application-id")
    public String applicationId = "";
    @SerializedName("application-key")
    public String applicationKey = "";
    @SerializedName("application-concept")
    public String applicationConcept = "";
    @SerializedName("application-name")
    public String applicationName = "";
    @SerializedName("image-url")
    public String imageUrl = "";
    @SerializedName("dialing-code")
    public String dialingCode = "";
    @SerializedName("tap-live")
    public String tapLive = "";
    /**
     * An absent key leaves this true; only an explicit false turns it off.
     */
    @SerializedName("onboarding-enabled")
    public boolean onboardingEnabled = true;

    public String getDialingCode() {
        return dialingCode;
    }

    /**
     * Returns the same value as getDialingCode; both read dialingCode.
     */
    public String getDialCode() {
        return dialingCode;
    }
}
