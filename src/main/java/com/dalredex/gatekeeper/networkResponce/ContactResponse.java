/*
 * Holds the parsed support phone number and support hours, both kept as the strings sent, with
 * status and message from CommenResponce.
 */
package com.dalredex.gatekeeper.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The support contact shown on the profile screen.
 */
public class ContactResponse extends CommenResponce {

    @SerializedName("support_number")
    @Expose
    private String supportNumber;
    @SerializedName("support_time")
    @Expose
    private String supportTime;

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getSupportTime() {
        return supportTime;
    }
}
