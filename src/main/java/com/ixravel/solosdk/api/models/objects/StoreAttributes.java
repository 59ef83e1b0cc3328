/*
 * Holds a store's details for Gson to fill and exposes them through getters; the table-number flag
 * and the opening hours are public fields that callers read directly.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's details and state. The *Enabled and hasPromptForTableNumber flags are 0 or 1; distance
 * is -1 when unknown; the opening hours lists are indexed Sunday first. A Java bean, since callers
 * read lat and lng as boxed Doubles from Java and Kotlin alike.
 */
public class StoreAttributes {
    @SerializedName("name")
    private String name = "";
    @SerializedName("line1")
    private String line1 = "";
    @SerializedName("telephone")
    private String telephone = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("lat")
    private Double lat = 0.0;
    @SerializedName("lng")
    private Double lng = 0.0;
    /**
     * The -1 initializer survives when the JSON has no "distance", since Gson keeps field
     * initializers when it builds through the default constructor.
     */
    @SerializedName("distance")
    private double distance = -1;
    /**
     * open, openDeliver and openPickup are separate flags as sent; none of them is derived from
     * the opening hours lists here.
     */
    @SerializedName("open")
    private boolean open;
    @SerializedName("open-deliver")
    private boolean openDeliver;
    @SerializedName("open-pickup")
    private boolean openPickup;
    /**
     * pickupEnabled and elvetroEnabled keep the 0 or 1 as an int, and a flag the JSON omits reads
     * 0.
     */
    @SerializedName("pickup-enabled")
    private int pickupEnabled;
    @SerializedName("elvetro-enabled")
    private int elvetroEnabled;
    /**
     * promisedTimeDelta starts as an empty object, so getPromisedTimeDelta().getPickup() gives 0
     * when the JSON has no "promised-time-delta" key.
     */
    @SerializedName("promised-time-delta")
    private PromisedTimeDelta promisedTimeDelta = new PromisedTimeDelta();
    @SerializedName("has-prompt-for-table-number")
    public int hasPromptForTableNumber;
    /**
     * The three opening hours lists have no getters and start empty, so a store whose JSON omits
     * them gives empty lists.
     */
    @SerializedName("opening-hours-deliver")
    public List<OpeningHours> openingHoursDeliver = new ArrayList<>();
    @SerializedName("opening-hours-pickup")
    public List<OpeningHours> openingHoursPickup = new ArrayList<>();
    @SerializedName("opening-hours-utc")
    public List<OpeningHours> openingHoursUtc = new ArrayList<>();

    /** Minutes until an order is ready for pickup. */
    public static class PromisedTimeDelta {
        @SerializedName("pickup")
        private Integer pickup = 0;

        public Integer getPickup() {
            return pickup;
        }
    }

    public String getName() {
        return name;
    }

    public String getLine1() {
        return line1;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the boxed value itself; lat and lng start at 0.0 when the JSON omits them.
     */
    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public double getDistance() {
        return distance;
    }

    public boolean getOpen() {
        return open;
    }

    public boolean getOpenDeliver() {
        return openDeliver;
    }

    public boolean getOpenPickup() {
        return openPickup;
    }

    public int getPickupEnabled() {
        return pickupEnabled;
    }

    public int getElvetroEnabled() {
        return elvetroEnabled;
    }

    public PromisedTimeDelta getPromisedTimeDelta() {
        return promisedTimeDelta;
    }
}
