/*
 * Keeps two id lists that start empty rather than null and have no setters.
 */
package com.tornevo.core.model;

import java.util.ArrayList;
import java.util.List;

/** The course ids whose downloads the user has unchecked: plain courses and folder-wise courses. */
public class UnCheckedDisabledIdsModel implements java.io.Serializable {
    private List<String> normal_courses = new ArrayList<>();
    private List<String> folder_wise_courses = new ArrayList<>();

    /**
     * Returns the held list itself, so adding or removing ids through it changes this model
     * directly.
     */
    public List<String> getNormal_courses() {
        return normal_courses;
    }

    public List<String> getFolder_wise_courses() {
        return folder_wise_courses;
    }
}
