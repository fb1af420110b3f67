/*
 * invoke calls the wrapped producer every time and keeps no result, so any caching must come from
 * the lazy that holds it.
 */
package functions;

import kotlin.jvm.functions.Function0;

/** A producer handed on as a Kotlin Function0 (a lazy's initializer); the kind tells the call sites apart. */
public final class ProducerFunction implements Function0<Object> {
    private final Function0<?> producer;
    private final int kind;

    public ProducerFunction(Function0<?> producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return producer.invoke();
    }
}
