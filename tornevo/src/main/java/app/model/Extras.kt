package app.model

/** The extra fields of a poll (PollModel), by name. */
class Extras(val map: HashMap<String, String>)
