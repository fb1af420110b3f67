package models

/** A folder of contents. */
class ContentFolder(val id: Int = 0, val name: String? = null)
