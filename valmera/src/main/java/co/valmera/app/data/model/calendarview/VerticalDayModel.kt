package co.valmera.app.data.model.calendarview

open class VerticalDayModel @JvmOverloads constructor(var dayText: String, var dateNumber: Int, var date: String, var monthText: String? = null) {

}
