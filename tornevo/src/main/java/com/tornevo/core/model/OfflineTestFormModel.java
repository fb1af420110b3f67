/*
 * Collects a candidate's registration details for an offline test. These are the name, care-of,
 * date of birth, contact details, address parts, exam centre city, two language choices, the
 * chosen exam and option, an enrolled value and a test series id. Every field is text with a plain
 * getter and setter, so nothing here checks that a field is filled in, well formed or consistent
 * with another.
 */
package com.tornevo.core.model;

/**
 * Server model OfflineTestFormModel; fields named as the app reads them.
 */
public class OfflineTestFormModel implements java.io.Serializable {
    private String address;
    private String careOf;
    private String district;
    /**
     * Kept as text in whatever format the caller supplies, so a caller must parse it before
     * comparing or computing an age.
     */
    private String dob;
    private String email;
    /**
     * Text rather than a boolean, so a caller must compare exact strings to read it.
     */
    private String enrolled;
    private String examCenterCity;
    private String fullName;
    /**
     * Two separate choices. Nothing stops both from holding the same language, or the second from
     * being left null.
     */
    private String language1;
    private String language2;
    /**
     * No length or digit check is made. Any string, empty included, is stored as given.
     */
    private String mobile;
    private String selectedExam;
    private String selectedOption;
    private String state;
    private String tehsil;
    /**
     * Ties the form to a test series. It is null until setTestSeriesID runs.
     */
    private String testSeriesID;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCareOf() {
        return careOf;
    }

    public void setCareOf(String careOf) {
        this.careOf = careOf;
    }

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

    public String getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public String getExamCenterCity() {
        return examCenterCity;
    }

    public void setExamCenterCity(String examCenterCity) {
        this.examCenterCity = examCenterCity;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLanguage1() {
        return language1;
    }

    public void setLanguage1(String language1) {
        this.language1 = language1;
    }

    public String getLanguage2() {
        return language2;
    }

    public void setLanguage2(String language2) {
        this.language2 = language2;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSelectedExam() {
        return selectedExam;
    }

    public void setSelectedExam(String selectedExam) {
        this.selectedExam = selectedExam;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getTestSeriesID() {
        return testSeriesID;
    }

    public void setTestSeriesID(String testSeriesID) {
        this.testSeriesID = testSeriesID;
    }
}
