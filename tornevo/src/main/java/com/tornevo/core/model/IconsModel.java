package com.tornevo.core.model;

/**
 * Server model IconsModel; fields named as the app reads them.
 */
public class IconsModel implements java.io.Serializable {
}
