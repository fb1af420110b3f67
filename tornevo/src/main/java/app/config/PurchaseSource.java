/*
 * Has one constant, so every stored paid-status key ends in TestSeries.
 */
package app.config;

/**
 * What a purchase or paid status belongs to; its name keys the stored paid statuses
 * ("PAID_STATUS_" + source).
 */
public enum PurchaseSource {
    TestSeries
}
