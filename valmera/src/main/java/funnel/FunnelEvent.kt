/*
 * Funnel steps, each with the numeric eventId reported for it; only the store overview step is
 * defined.
 */
package funnel

/** The steps of the store's purchase funnel that the app reports. */
enum class FunnelEvent(val eventId: Int) {
    STORE_OVERVIEW(1)
}
