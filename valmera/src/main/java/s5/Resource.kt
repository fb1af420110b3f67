/*
 * Each factory sets the unused fields to null; error and loading need T named, as in
 * Resource.loading<Any>(), since nothing in their arguments decides it.
 */
package s5

import co.valmera.app.ui.base.ResourceStatus

/** A request's state with its typed data, or the error it ended with (a ResourceError for API calls). */
class Resource<T>(val status: ResourceStatus, val data: T?, val error: Throwable?) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?) = Resource(ResourceStatus.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(error: Throwable?) = Resource<T>(ResourceStatus.ERROR, null, error)

        @JvmStatic
        fun <T> loading() = Resource<T>(ResourceStatus.LOADING, null, null)
    }
}
