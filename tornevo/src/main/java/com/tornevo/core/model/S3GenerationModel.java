package com.tornevo.core.model;

/**
 * Server model S3GenerationModel; fields named as the app reads them.
 */
public class S3GenerationModel implements java.io.Serializable {
}
