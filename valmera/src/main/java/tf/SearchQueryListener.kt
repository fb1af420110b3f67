/*
 * Implementers get both values on every call as non-null strings.
 */
package tf

/** Told of the home's search text, with the title of the tab it was typed on. */
interface SearchQueryListener {
    fun onSearch(tabName: String, query: String)
}
