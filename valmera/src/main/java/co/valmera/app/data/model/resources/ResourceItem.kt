package co.valmera.app.data.model.resources

/** An item of a resources list; no field of it is read in the app. */
class ResourceItem
