package observer

/** Takes a named value (FormParams adds it as an encoded "name=value" entry). */
interface LiveDataObserverLambda {
    fun a(name: String, value: String)
}
