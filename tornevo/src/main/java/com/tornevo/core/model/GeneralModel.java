/*
 * Holds one person's profile record: name, contact details, birth date, gender, district, height,
 * weight, photo and five extra info strings. All are kept as strings and exposed through plain
 * getters and setters.
 */
package com.tornevo.core.model;

/**
 * Server model GeneralModel; fields named as the app reads them.
 */
public class GeneralModel implements java.io.Serializable {
    /**
     * Every field is a String with no default, so each is null until set or filled. Numbers such
     * as height and weight are text and need parsing before any arithmetic.
     */
    private String district;
    /**
     * dob is free text, and nothing here checks or parses its format.
     */
    private String dob;
    private String email;
    private String gender;
    private String height;
    /**
     * The info fields mix their casing: infoOne to infoThree, but infofour and infofive. JSON keys
     * matched by name must use exactly the same spelling.
     */
    private String infoOne;
    private String infoThree;
    private String infoTwo;
    private String infofive;
    private String infofour;
    private String name;
    private String phone;
    /**
     * photo holds whatever string it was given, with no check that it is a path or a URL.
     */
    private String photo;
    private String weight;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getInfoOne() {
        return infoOne;
    }

    public void setInfoOne(String infoOne) {
        this.infoOne = infoOne;
    }

    public String getInfoThree() {
        return infoThree;
    }

    public void setInfoThree(String infoThree) {
        this.infoThree = infoThree;
    }

    public String getInfoTwo() {
        return infoTwo;
    }

    public void setInfoTwo(String infoTwo) {
        this.infoTwo = infoTwo;
    }

    public String getInfofive() {
        return infofive;
    }

    public void setInfofive(String infofive) {
        this.infofive = infofive;
    }

    public String getInfofour() {
        return infofour;
    }

    public void setInfofour(String infofour) {
        this.infofour = infofour;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
