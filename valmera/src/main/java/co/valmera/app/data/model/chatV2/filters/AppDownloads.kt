package co.valmera.app.data.model.chatV2.filters

import java.io.Serializable

/** The "app downloads" filter of a broadcast; the filter sheet reads it, no field is read here. */
class AppDownloads : Serializable
