package com.tornevo.core.model;

/**
 * Server model YoutubeDataApiModel; fields named as the app reads them.
 */
public class YoutubeDataApiModel implements java.io.Serializable {
}
