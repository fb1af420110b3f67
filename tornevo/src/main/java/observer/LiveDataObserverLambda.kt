/*
 * Receives name-value string pairs one at a time through add.
 */
package observer

/** Takes a named value (FormParams adds it as an encoded "name=value" entry). */
interface LiveDataObserverLambda {
    fun add(name: String, value: String)
}
