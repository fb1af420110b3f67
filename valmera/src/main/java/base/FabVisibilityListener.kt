/*
 * The method has a default that does nothing, so hosts without an add button need not implement
 * it.
 */
package base

/** A batch tab's host that shows or hides its add button (the tutor's batch screen; the student's has none). */
interface FabVisibilityListener {
    fun setFabVisibility(visible: Boolean) {}
}
