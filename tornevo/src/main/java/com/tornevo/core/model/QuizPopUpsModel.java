package com.tornevo.core.model;

/**
 * Server model QuizPopUpsModel; fields named as the app reads them.
 */
public class QuizPopUpsModel implements java.io.Serializable {
}
