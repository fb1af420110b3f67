package com.tornevo.core.model;

/**
 * Server model FeatureStocksDataModel; fields named as the app reads them.
 */
public class FeatureStocksDataModel implements java.io.Serializable {
    private String featuredStocks;

    public String getFeaturedStocks() {
        return featuredStocks;
    }

    public void setFeaturedStocks(String featuredStocks) {
        this.featuredStocks = featuredStocks;
    }
}
