/*
 * Describes one store product entirely in Strings, including its prices, stock and status. Every
 * numeric or yes/no check is therefore left to the caller's parsing. Each field has a plain getter
 * and setter that do no validation.
 */
package com.tornevo.core.model;

/**
 * Server model ProductDataItem; fields named as the app reads them.
 */
public class ProductDataItem implements java.io.Serializable {
    private String colors;
    private String description;
    private String id;
    private String image;
    private String installmentAmount;
    private String isOutOfStock;
    private String mrp;
    private String price;
    private String priceWithoutShipping;
    private String shippingPrice;
    private String sizes;
    private String status;
    private String title;

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * installmentAmount is text; a caller should treat null or empty as absent before parsing it.
     */
    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    /**
     * isOutOfStock is a String, not a boolean, so a check must compare it against the text value
     * the source sends.
     */
    public String getIsOutOfStock() {
        return isOutOfStock;
    }

    public void setIsOutOfStock(String isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * price, priceWithoutShipping and shippingPrice are stored separately, and nothing here checks
     * that they agree; for example, "500" and "50" are not matched against a price of "550".
     */
    public String getPriceWithoutShipping() {
        return priceWithoutShipping;
    }

    public void setPriceWithoutShipping(String priceWithoutShipping) {
        this.priceWithoutShipping = priceWithoutShipping;
    }

    public String getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    /**
     * This status is a String, unlike the int status of the response wrapper that holds these
     * items.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
