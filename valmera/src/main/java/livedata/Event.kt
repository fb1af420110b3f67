/*
 * getContent marks the value as handled, after which hasContent is false, though getContent still
 * returns the value.
 */
package livedata

/** A value a LiveData hands out once: the first reader takes it, later readers find nothing. */
class Event<T>(private val content: T) {
    private var handled = false

    fun hasContent(): Boolean = !handled

    fun getContent(): T {
        handled = true
        return content
    }
}
