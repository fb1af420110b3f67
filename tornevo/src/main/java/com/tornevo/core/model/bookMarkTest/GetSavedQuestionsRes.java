package com.tornevo.core.model.bookMarkTest;

/**
 * Server model GetSavedQuestionsRes; fields named as the app reads them.
 */
public class GetSavedQuestionsRes implements java.io.Serializable {
}
