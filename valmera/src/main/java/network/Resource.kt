/*
 * Wraps a request's outcome in one immutable object: success carries data, error carries a message
 * and optional data, and loading carries neither.
 */
package network

import co.valmera.app.ui.base.ResourceStatus

/** A request's state with its typed data or error message. */
class Resource<T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?) = Resource(ResourceStatus.SUCCESS, data, null)
        fun <T> error(message: String?, data: T? = null) = Resource(ResourceStatus.ERROR, data, message)
        fun <T> loading() = Resource<T>(ResourceStatus.LOADING, null, null)
    }
}
