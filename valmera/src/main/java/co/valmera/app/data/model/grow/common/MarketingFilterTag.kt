package co.valmera.app.data.model.grow.common

/** A template category of the marketing videos; no field of it is read in the app. */
class MarketingFilterTag
