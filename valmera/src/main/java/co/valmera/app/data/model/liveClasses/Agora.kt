package co.valmera.app.data.model.liveClasses

/** The "agora" part of a live session reply; no field of it is read in the app. */
class Agora
