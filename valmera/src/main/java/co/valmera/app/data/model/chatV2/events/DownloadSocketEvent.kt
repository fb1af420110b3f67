package co.valmera.app.data.model.chatV2.events

/** The state of one offline download changed (status as the download list numbers it). */
class DownloadSocketEvent(val id: Int? = null, val status: Int? = null)
