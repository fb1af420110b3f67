package com.tornevo.core.model.liveVideoDetailsModel;

/**
 * Server model Data; fields named as the app reads them.
 */
public class Data implements java.io.Serializable {
}
