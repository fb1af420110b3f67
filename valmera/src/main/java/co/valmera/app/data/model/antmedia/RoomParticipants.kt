package co.valmera.app.data.model.antmedia

/** Who is in the live room: the students, and those of them whose raised hand the tutor took on stage. */
data class RoomParticipants(val students: List<String>, val onStage: List<String>)
