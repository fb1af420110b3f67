/*
 * Three bare outcomes with no data attached; screens branch on which one they get.
 */
package co.valmera.app.ui.base

/** State of a request as the screens observe it. */
enum class ResourceStatus {
    SUCCESS, ERROR, LOADING
}
