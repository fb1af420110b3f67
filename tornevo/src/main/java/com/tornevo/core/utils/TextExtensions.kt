@file:JvmName("TextExtensions")

package com.tornevo.core.utils

/** True for null, empty or only-whitespace text. */
fun String?.isBlankText(): Boolean = this == null || this.isBlank()

/** A title as the screens show it: trimmed, each word starting with a capital. */
fun String.toDisplayTitle(): String =
    trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        .joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
