package com.tornevo.core.model;

/**
 * Server model TrendingAndCounsellingsNewsModel; fields named as the app reads them.
 */
public class TrendingAndCounsellingsNewsModel implements java.io.Serializable {
}
