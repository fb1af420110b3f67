package co.valmera.app.data.model.chat

/** A conversation of the first chat; no field of it is read in the app. */
class Conversation
