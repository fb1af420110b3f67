package co.valmera.app.data.model.calendarview

/**
 * monthText has a default but isAlreadyMarked does not, so positional callers must pass monthText
 * before isAlreadyMarked.
 */
class VerticalDayModelSelected @JvmOverloads constructor(dayText: String, dateNumber: Int, date: String,
                                                         monthText: String? = null, var isAlreadyMarked: Boolean) : VerticalDayModel(dayText, dateNumber, date, monthText) {

}
