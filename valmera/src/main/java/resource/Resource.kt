/*
 * Each factory decides which fields are set: success holds data with no message, error a message
 * with no data, and loading neither.
 */
package resource

import co.valmera.app.ui.base.ResourceStatus

/** A request's state and, once it is done, its data or error message. */
class Resource(val status: ResourceStatus, val data: Any?, val message: String?) {
    companion object {
        @JvmStatic
        fun success(data: Any?) = Resource(ResourceStatus.SUCCESS, data, null)

        @JvmStatic
        fun error(message: String?) = Resource(ResourceStatus.ERROR, null, message)

        @JvmStatic
        fun loading() = Resource(ResourceStatus.LOADING, null, null)
    }
}
