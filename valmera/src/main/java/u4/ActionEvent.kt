package u4

/** The user actions the app reports with an event id. */
enum class ActionEvent(val eventId: Int) {
    APP_LAUNCH(1)
}
