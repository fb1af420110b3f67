package com.tornevo.core.model;

/**
 * Server model JobNotificationModel; fields named as the app reads them.
 */
public class JobNotificationModel implements java.io.Serializable {
}
