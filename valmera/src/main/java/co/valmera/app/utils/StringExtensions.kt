package co.valmera.app.utils

/** Whether [other] stands in this text, letters compared without case. */
fun String.containsIgnoreCase(other: String): Boolean = contains(other, ignoreCase = true)
