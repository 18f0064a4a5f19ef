/*
 * Models a location lookup reply that Gson fills from JSON. It holds optional lists of countries,
 * states and cities plus a message and a status string. Each nested entry carries an id, a display
 * name and a name_search form, all kept as strings. The outer and nested types are Serializable,
 * so a filled reply can be passed as an Intent or Bundle extra.
 */
package com.dalredex.gatekeeper.selectsociety;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocationResponse implements Serializable
{

    /**
     * A key missing from the JSON leaves its list null rather than empty, so callers check for
     * null before iterating.
     */
    @Expose
    @SerializedName("countries")
    public List<Country> countries = null;
    @Expose
    @SerializedName("states")
    public List<State> states = null;
    @Expose
    @SerializedName("cities")
    public List<City> cities = null;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public String status;

    public List<Country> getCountries() {
        return countries;
    }

    public List<State> getStates() {
        return states;
    }

    public List<City> getCities() {
        return cities;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Status is kept as the raw JSON string; callers compare it themselves.
     */
    public String getStatus() {
        return status;
    }

    public class State implements Serializable {

        @Expose
        @SerializedName("state_id")
        public String stateId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("name_search")
        public String nameSearch;

        public String getName() {
            return name;
        }

        public String getNameSearch() {
            return nameSearch;
        }

        public String getStateId() {
            return stateId;
        }
    }

    public class Country implements Serializable {

        @Expose
        @SerializedName("country_id")
        public String countryId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("name_search")
        public String nameSearch;

        public String getCountryId() {
            return countryId;
        }

        public String getName() {
            return name;
        }

        public String getNameSearch() {
            return nameSearch;
        }
    }

    public class City implements Serializable {

        @Expose
        @SerializedName("city_id")
        public String cityId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("name_search")
        public String nameSearch;

        public String getCityId() {
            return cityId;
        }

        public String getName() {
            return name;
        }

        public String getNameSearch() {
            return nameSearch;
        }
    }

}
