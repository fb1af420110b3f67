package com.tornevo.core.model;

/**
 * Server model YoutubeApiModel; fields named as the app reads them.
 */
public class YoutubeApiModel implements java.io.Serializable {
}
