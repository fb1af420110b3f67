/*
 * Holds a state name, its list of signup City objects and a list of nested CollegeItem entries, so
 * the data nests country, then state, then city. The name is read-only; both lists are
 * replaceable.
 */
package com.tornevo.core.model.signup;

import java.util.List;

/**
 * Server model State; fields named as the app reads them.
 */
public class State implements java.io.Serializable {
    private String state;
    private List<City> cities;
    private List<CollegeItem> college;

    public String getState() {
        return state;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public List<CollegeItem> getCollege() {
        return college;
    }

    public void setCollege(List<CollegeItem> college) {
        this.college = college;
    }

    /**
     * Same shape as City.CollegeItem but a separate type.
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
