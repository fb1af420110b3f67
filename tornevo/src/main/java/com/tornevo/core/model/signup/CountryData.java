package com.tornevo.core.model.signup;

/**
 * Server model CountryData; fields named as the app reads them.
 */
public class CountryData implements java.io.Serializable {
}
