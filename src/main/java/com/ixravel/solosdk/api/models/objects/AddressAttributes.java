/*
 * Holds the fields of an address behind getters and setters. lat and longt have getters only, so
 * callers can change the label, street, phone and notes but not the position.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/** An address's label ("home", "work"...), street line, contact phone, notes and coordinates as text. */
public class AddressAttributes {
    @SerializedName("label")
    private String label = "";
    @SerializedName("line1")
    private String line1 = "";
    @SerializedName("telephone")
    private String telephone = "";
    @SerializedName("instructions")
    private String instructions = "";
    /**
     * The coordinates are kept as strings, so callers parse them before using them; they stay
     * empty when the JSON leaves them out.
     */
    @SerializedName("lat")
    private String lat = "";
    @SerializedName("longt")
    private String longt = "";

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getLat() {
        return lat;
    }

    public String getLongt() {
        return longt;
    }
}
