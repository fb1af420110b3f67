package com.tornevo.core.model;

/**
 * Server model WorkshopSessions; fields named as the app reads them.
 */
public class WorkshopSessions implements java.io.Serializable {
}
