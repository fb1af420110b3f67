/*
 * Base of converter lookups whose two methods both answer null, so a subclass overrides only the
 * direction it handles and the other keeps declining.
 */
package hb;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;

import views.AvatarHeaderBinding;

/** A converter factory of views.AvatarHeaderBinding's service-factory role; each lookup answers null when it cannot convert the type. */
public abstract class i_2 {
    /** The request-body converter for type. */
    public Converter a(Type type) {
        return null;
    }

    /** The response-body converter for type. */
    public Converter b(Type type, Annotation[] annotations, AvatarHeaderBinding factory) {
        return null;
    }
}
