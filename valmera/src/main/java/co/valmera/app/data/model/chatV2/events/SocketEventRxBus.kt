/*
 * Relays every object passed to send to whoever is subscribed to toObservable at that moment; a
 * later subscriber misses earlier events.
 */
package co.valmera.app.data.model.chatV2.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Hands socket events to whoever listens. */
class SocketEventRxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(event: Any) = bus.onNext(event)

    fun toObservable(): Observable<Any> = bus
}
