/*
 * Holds one saved address as an id and an AddressAttributes object. Both start as empty values,
 * and parseAddress's Gson mapping replaces them.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import util.GsonFactory;

/**
 * A customer's saved delivery address. A Java bean: Kotlin callers use getAttributes().getLine1()
 * as well as attributes.line1.
 */
public class Address {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private AddressAttributes attributes = new AddressAttributes();

    /** Reads one {"id", "attributes"} resource of the addresses list. */
    public static Address parseAddress(JSONObject json) {
        // Goes through JSON text: the org.json object is written out as a string and then read
        // back by Gson into the annotated fields.
        return GsonFactory.createGson().fromJson(json.toString(), Address.class);
    }

    public String getId() {
        return id;
    }

    public AddressAttributes getAttributes() {
        return attributes;
    }
}
