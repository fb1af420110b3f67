package co.valmera.app.data.model.chatV2.events

/** The offline downloads changed as a whole; the list is loaded again. */
class DownloadUpdateSocketEvent
