package com.tornevo.core.model;

/**
 * Server model NotesModel; fields named as the app reads them.
 */
public class NotesModel implements java.io.Serializable {
}
