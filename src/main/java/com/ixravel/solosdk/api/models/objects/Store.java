/*
 * Builds a Store in two passes: Gson maps id and attributes, then parseStore walks the
 * relationships with org.json to collect facility ids. facilities stays empty until setFacilities
 * receives the matching Facility objects.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import util.GsonFactory;

/**
 * A store (branch). facilitiesIds come from the resource's relationships; the facilities with those
 * ids, from the response's "included" array, are added to facilities by the caller. A Java bean:
 * Kotlin callers use getAttributes() as well as attributes.
 */
public class Store {
    @SerializedName("id")
    private String id = "";
    @SerializedName("attributes")
    private StoreAttributes attributes = new StoreAttributes();
    @SerializedName("facilities-ids")
    private List<String> facilitiesIds = new ArrayList<>();
    @SerializedName("facilities")
    private List<Facility> facilities = new ArrayList<>();

    /** Reads {"id", "attributes", "relationships": {"facilities": {"data": [{"id"}...]}}}. */
    public static Store parseStore(JSONObject json) {
        // Gson keeps field initializers when it builds through the default constructor, so
        // facilitiesIds starts as an empty list unless the JSON has a "facilities-ids" key.
        Store store = GsonFactory.createGson().fromJson(json.toString(), Store.class);
        JSONObject relationships = json.optJSONObject("relationships");
        JSONObject facilities = relationships != null ? relationships.optJSONObject("facilities") : null;
        JSONArray data = facilities != null ? facilities.optJSONArray("data") : null;
        // A missing relationships, facilities or data link leaves facilitiesIds as Gson left it.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject facility = data.optJSONObject(i);
            // Entries that are not objects are skipped, and ids are appended in array order,
            // repeats included.
            if (facility != null) store.facilitiesIds.add(facility.optString("id"));
        }
        return store;
    }

    public String getId() {
        return id;
    }

    public StoreAttributes getAttributes() {
        return attributes;
    }

    public List<String> getFacilitiesIds() {
        return facilitiesIds;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }
}
