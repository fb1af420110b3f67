/*
 * Holds one category: its id, exam_name, exam_category and an optional logo and slug.
 */
package com.tornevo.core.model

data class BlogCategoryModel(
    val id: String,
    val exam_name: String,
    val exam_category: String,
    val exam_logo: String?,
    val examslugify: String?
)
