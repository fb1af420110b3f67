/*
 * Describes a tile screen: its id, title, image, theme and span, the Tile entries it shows, a
 * navigation drawer list and several flags. Lists are kept by reference through their setters and
 * getters, and most flags are text that the caller interprets.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TilesModel; fields named as the app reads them.
 */
public class TilesModel implements java.io.Serializable {
    private String correctScore;
    private String id;
    private String imageLink;
    /**
     * A text flag that nothing here interprets, so its value must be compared explicitly.
     */
    private String isAadharMandatory;
    private List<String> navDrawer;
    private String theme;
    /**
     * Text, so a numeric span must be parsed; it is null until set.
     */
    private String tileSpan;
    private List<Tile> tiles;
    private String title;
    private String typeFlag;
    private String url;
    /**
     * An int rather than a boolean: isActive() returns the number as stored, 0 by default, so
     * callers must compare it instead of using it as a condition. The matching setter is named
     * setActive.
     */
    private int isActive;

    public String getCorrectScore() {
        return correctScore;
    }

    public void setCorrectScore(String correctScore) {
        this.correctScore = correctScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getIsAadharMandatory() {
        return isAadharMandatory;
    }

    public void setIsAadharMandatory(String isAadharMandatory) {
        this.isAadharMandatory = isAadharMandatory;
    }

    public List<String> getNavDrawer() {
        return navDrawer;
    }

    public void setNavDrawer(List<String> navDrawer) {
        this.navDrawer = navDrawer;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTileSpan() {
        return tileSpan;
    }

    public void setTileSpan(String tileSpan) {
        this.tileSpan = tileSpan;
    }

    /**
     * Returns the stored list rather than a copy, so edits through it change this model.
     */
    public List<Tile> getTiles() {
        return tiles;
    }

    public void setTiles(List<Tile> tiles) {
        this.tiles = tiles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int isActive() {
        return isActive;
    }

    public void setActive(int isActive) {
        this.isActive = isActive;
    }
}
