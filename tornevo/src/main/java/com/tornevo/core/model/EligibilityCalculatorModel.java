package com.tornevo.core.model;

/**
 * Server model EligibilityCalculatorModel; fields named as the app reads them.
 */
public class EligibilityCalculatorModel implements java.io.Serializable {
}
