package co.valmera.app.data.model.timetable

/** An entry of the timetable; TimetableEventDeserializer maps no kind of it yet. */
class TimetableEvent
