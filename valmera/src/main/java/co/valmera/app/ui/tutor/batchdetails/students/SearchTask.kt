/*
 * Timer task that posts to the activity's main-thread handler, sets the fragment presenter's
 * search query to the typed text and refetches the students.
 */
package co.valmera.app.ui.tutor.batchdetails.students

import java.util.TimerTask

internal class SearchTask(private val activity: RequestedStudentsActivity, private val newText: String) : TimerTask() {
        override fun run() {

            activity.handler.post {
                activity.studentsFragment.presenter?.setSearchQuery(newText)
                activity.studentsFragment.fetchStudents(true, activity.statusFilter)
            }
        }
    }
