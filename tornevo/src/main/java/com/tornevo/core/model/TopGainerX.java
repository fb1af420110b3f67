/*
 * Holds one entry of a TopGainersResponseModel list as three strings, link, ticker_id and title,
 * each with a getter and setter; any that the reply omits reads null.
 */
package com.tornevo.core.model;

/**
 * Server model TopGainerX; fields named as the app reads them.
 */
public class TopGainerX implements java.io.Serializable {
    private String link;
    private String ticker_id;
    private String title;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTicker_id() {
        return ticker_id;
    }

    public void setTicker_id(String ticker_id) {
        this.ticker_id = ticker_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
