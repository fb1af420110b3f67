package co.valmera.app.data.model.days

import java.io.Serializable

/** A weekday as the timing screens show it: its name and the server's day number. */
class DayV2(var dayText: String, var dayNumber: Int) : Serializable
