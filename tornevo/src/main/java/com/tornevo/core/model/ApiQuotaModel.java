package com.tornevo.core.model;

/**
 * Server model ApiQuotaModel; fields named as the app reads them.
 */
public class ApiQuotaModel implements java.io.Serializable {
}
