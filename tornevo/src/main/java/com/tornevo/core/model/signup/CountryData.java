/*
 * Is itself an ArrayList of Country, so it is iterated and indexed directly with no wrapper field.
 */
package com.tornevo.core.model.signup;

import java.util.List;

/**
 * The countries of the profile's country/state/district/college data (read from the app's assets).
 */
public class CountryData extends java.util.ArrayList<CountryData.Country> {

    /**
     * A country name and its State list, both read-only here.
     */
    public static class Country implements java.io.Serializable {
        private String country;
        private List<State> states;

        public String getCountry() {
            return country;
        }

        public List<State> getStates() {
            return states;
        }
    }
}
