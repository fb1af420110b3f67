/*
 * Collects one store order: buyer contact and delivery address, the chosen product with its color,
 * size, quantity and price, and the ordering user's ID. Every field is a String with a plain
 * getter and setter. Nothing here validates, trims or converts a value, so missing data stays null
 * and numbers stay text.
 */
package com.tornevo.core.model;

/**
 * Server model StoreOrderModel; fields named as the app reads them.
 */
public class StoreOrderModel implements java.io.Serializable {
    /**
     * address, careOf, city, landmark, pinCode, post and state together describe delivery; this
     * class requires none of them.
     */
    private String address;
    private String careOf;
    private String city;
    private String color;
    private String email;
    private String landmark;
    private String name;
    private String phone;
    /**
     * Kept apart from phone; either may be null or empty independently.
     */
    private String phone2;
    private String pinCode;
    private String post;
    /**
     * price and quantity are text; a caller totalling an order must parse both first, so "2" and
     * "150" give 300, and a null or non-numeric value fails at that parse, not here.
     */
    private String price;
    private String productId;
    private String quantity;
    private String size;
    private String state;
    /**
     * Identifies the ordering user; left null unless set.
     */
    private String userId;

    public String getAddress() {
        return address;
    }

    /**
     * Setters overwrite without validation, storing null or an empty string exactly as passed.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getCareOf() {
        return careOf;
    }

    public void setCareOf(String careOf) {
        this.careOf = careOf;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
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

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
