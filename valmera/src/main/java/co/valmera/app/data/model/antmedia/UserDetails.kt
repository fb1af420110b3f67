/*
 * Immutable record holding integer id, name and an integer type.
 */
package co.valmera.app.data.model.antmedia

data class UserDetails(val id: Int, val name: String, val type: Int)
