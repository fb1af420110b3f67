package predicates;

/** A test of a value: its invoke answers a Boolean. */
public interface ValuePredicate extends kotlin.jvm.functions.Function1<Object, Object> {
}
