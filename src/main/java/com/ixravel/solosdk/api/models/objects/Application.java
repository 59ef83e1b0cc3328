/*
 * Holds the application's id and attributes. Gson fills them through the annotated private fields,
 * and callers get them only through getters, with no setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The application (brand) as the backend returns it. A Java bean: Kotlin callers use both
 * getAttributes() and attributes.
 */
public class Application {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private ApplicationAttributes attributes = new ApplicationAttributes();

    public String getId() {
        return id;
    }

    public ApplicationAttributes getAttributes() {
        return attributes;
    }
}
