/*
 * post, send and dispatch all push into one serialized PublishSubject, so concurrent posts are
 * delivered one at a time. Subscribers receive only the events posted after they subscribe.
 */
package store

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** An event bus: what is posted reaches every current subscriber. */
class EventStore {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    fun send(event: Any) = subject.onNext(event)

    fun dispatch(event: Any) = subject.onNext(event)

    fun toObservable(): Observable<Any> = subject

    fun events(): Observable<Any> = subject
}
