/*
 * Immutable value of an integer id, name and image URL.
 */
package co.valmera.app.data.model.antmedia

data class User(val id: Int, val name: String, val imageUrl: String)
