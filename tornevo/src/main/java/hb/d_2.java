/*
 * Abstract lookup that hands back a Retrofit call adapter for a return type, or null when
 * unsupported.
 */
package hb;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;

/** A call-adapter factory of views.AvatarHeaderBinding's service-factory role: null when it cannot adapt the type. */
public abstract class d_2 {
    public abstract CallAdapter a(Type returnType, Annotation[] annotations);
}
