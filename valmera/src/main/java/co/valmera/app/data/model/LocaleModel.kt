package co.valmera.app.data.model

/** A language the app can be switched to, with its locale's language and country codes. */
class LocaleModel(val language: String, val languageCode: String, val countryCode: String)
