/*
 * Keeps one shared, in-memory list of students that lives as long as the process; saveStudents
 * replaces its whole contents.
 */
package lg

import co.valmera.app.data.model.base.StudentBaseModel
import repository.ApiRepository

/** The app's local copy of the logged-in user's students, kept for screens that work offline. */
object RoomManager {
    val students = ArrayList<StudentBaseModel?>()

    @JvmStatic
    fun saveStudents(repository: ApiRepository, list: List<StudentBaseModel?>) {
        // The lock is the list itself, so readers that lock on students never see it half cleared
        // or half filled; each call replaces the list, not appends.
        synchronized(students) {
            students.clear()
            students.addAll(list)
        }
    }
}
