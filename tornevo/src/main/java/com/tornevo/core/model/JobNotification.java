package com.tornevo.core.model;

/**
 * Server model JobNotification; fields named as the app reads them.
 */
public class JobNotification implements java.io.Serializable {
}
