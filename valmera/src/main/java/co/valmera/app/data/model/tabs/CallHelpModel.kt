package co.valmera.app.data.model.tabs

/** What the tutor's "call for help" tab shows; the tab's fragment reads it, no field is read here. */
class CallHelpModel
