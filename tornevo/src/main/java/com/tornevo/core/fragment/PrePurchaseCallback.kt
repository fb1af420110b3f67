/*
 * One object serves FolderNewCourseDetailFragment in two roles: as a Retrofit Callback it passes a
 * fetched course list to setFolderCourses, and as a Runnable it calls startPaymentSteps when run.
 */
package com.tornevo.core.fragment

import com.tornevo.core.model.FolderCourseResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * FolderNewCourseDetailFragment's callbacks: the course fetched by its id goes to the screen
 * (setFolderCourses), and the pre-purchase dialog's confirmation starts the payment steps.
 */
class PrePurchaseCallback(private val fragment: FolderNewCourseDetailFragment) :
    Callback<FolderCourseResponseModel>, Runnable {

    override fun onResponse(call: Call<FolderCourseResponseModel>, response: Response<FolderCourseResponseModel>) {
        // A null body or a null data field ends the call here, and so does a failed request,
        // because onFailure is empty; in each case the screen keeps its current state.
        val courses = response.body()?.data ?: return
        // An empty list is dropped too, so setFolderCourses always receives at least one course
        // and a size of 1 or more.
        if (courses.isNotEmpty()) {
            fragment.setFolderCourses(courses, courses.size)
        }
    }

    override fun onFailure(call: Call<FolderCourseResponseModel>, t: Throwable) {}

    override fun run() {
        fragment.startPaymentSteps()
    }
}
