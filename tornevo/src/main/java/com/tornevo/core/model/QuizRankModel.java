package com.tornevo.core.model;

/**
 * Server model QuizRankModel; fields named as the app reads them.
 */
public class QuizRankModel implements java.io.Serializable {
}
