package co.valmera.app.data.model.liveClasses

/** The "ams" part of a live session reply; no field of it is read in the app. */
class Ams
