/*
 * Two constants an error report can carry, HMS_STANDARD_ERR and HMS_ERR_SWITCH_CAMERA.
 */
package q4

/** Where in the live room a 100ms error came from, as the error report names it. */
enum class HmsErrorCode {
    HMS_STANDARD_ERR,
    HMS_ERR_SWITCH_CAMERA
}
