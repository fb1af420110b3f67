/*
 * Holds a status code, an optional message and a nullable list of categories.
 */
package com.tornevo.core.model

data class BlogCategoriesResponse(
    val message: String?,
    val status: Int,
    val data: List<BlogCategoryModel>?
)
