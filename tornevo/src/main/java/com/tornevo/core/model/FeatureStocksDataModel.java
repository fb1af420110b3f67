/*
 * Wraps a single list of FeaturedStocksModel entries; the getter and setter share the list by
 * reference, and the getter returns null when nothing was set.
 */
package com.tornevo.core.model;

/**
 * Server model FeatureStocksDataModel; fields named as the app reads them.
 */
public class FeatureStocksDataModel implements java.io.Serializable {
    private java.util.List<FeaturedStocksModel> featuredStocks;

    public java.util.List<FeaturedStocksModel> getFeaturedStocks() {
        return featuredStocks;
    }

    public void setFeaturedStocks(java.util.List<FeaturedStocksModel> featuredStocks) {
        this.featuredStocks = featuredStocks;
    }
}
