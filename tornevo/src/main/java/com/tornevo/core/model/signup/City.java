/*
 * Holds a city name plus two lists, of CityItem entries and of CollegeItem entries, both nested
 * types here. The name has only a getter; the lists can be replaced.
 */
package com.tornevo.core.model.signup;

import java.util.List;

/**
 * Server model City; fields named as the app reads them.
 */
public class City implements java.io.Serializable {
    private String city;
    private List<CityItem> cities;
    private List<CollegeItem> college;

    public String getCity() {
        return city;
    }

    public List<CityItem> getCities() {
        return cities;
    }

    public void setCities(List<CityItem> cities) {
        this.cities = cities;
    }

    public List<CollegeItem> getCollege() {
        return college;
    }

    public void setCollege(List<CollegeItem> college) {
        this.college = college;
    }

    /**
     * One city wrapped as a single settable string.
     */
    public static class CityItem implements java.io.Serializable {
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * One college as a single college1 string; this type is distinct from State.CollegeItem, so a
     * list of one cannot be assigned to a list of the other.
     */
    public static class CollegeItem implements java.io.Serializable {
        private String college1;

        public String getCollege1() {
            return college1;
        }

        public void setCollege1(String college1) {
            this.college1 = college1;
        }
    }
}
