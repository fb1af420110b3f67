package co.valmera.app.data.model.liveClasses

/** The "deviceDetails" part of a live session reply; no field of it is read in the app. */
class DeviceDetails
