package predicates;

/** A test of a value: its invoke answers a Boolean. */
public interface ValuePredicate extends ea.l_2 {
}
