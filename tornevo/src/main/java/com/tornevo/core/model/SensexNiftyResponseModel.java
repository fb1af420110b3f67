package com.tornevo.core.model;

/**
 * Server model SensexNiftyResponseModel: the ticker's items, the answer being a JSON array of them.
 */
public class SensexNiftyResponseModel extends java.util.ArrayList<SensexNiftyResponseModelItem> {
}
