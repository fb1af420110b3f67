package ea;

/** A one-argument function over any value. */
public interface l_2 {
    Object invoke(Object value);
}
