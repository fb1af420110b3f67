package com.tornevo.core.model;

/**
 * Server model TopGainersAndLosersModel; fields named as the app reads them.
 */
public class TopGainersAndLosersModel implements java.io.Serializable {
}
