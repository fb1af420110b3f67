package co.valmera.app.data.model.videostore.overview.faculty

/** One permission line; [isAllowed] is true for what a faculty may do, false for what it may not. */
data class FacultyPermissionTextModel(val text: String, val isAllowed: Boolean)
