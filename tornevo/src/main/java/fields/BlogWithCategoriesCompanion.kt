package fields

/** The fields FormParams builds: names at even indices, each followed by its value. */
class BlogWithCategoriesCompanion(val namesAndValues: Array<String>)
