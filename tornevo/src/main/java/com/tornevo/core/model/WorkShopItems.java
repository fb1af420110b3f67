package com.tornevo.core.model;

/**
 * Server model WorkShopItems; fields named as the app reads them.
 */
public class WorkShopItems implements java.io.Serializable {
}
