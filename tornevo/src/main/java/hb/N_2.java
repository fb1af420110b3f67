/*
 * Every call on a proxy lands in invoke. Methods declared by Object, such as toString and
 * hashCode, run on this handler rather than the proxy. Any other method throws
 * UnsupportedOperationException naming the service interface and the method.
 */
package hb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import views.AvatarHeaderBinding;

/** The invocation handler of the service proxies views.AvatarHeaderBinding.createService makes. */
public final class N_2 implements InvocationHandler {
    private final AvatarHeaderBinding factory;
    private final Class service;

    public N_2(AvatarHeaderBinding factory, Class service) {
        this.factory = factory;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // The first commit holds no parser of service-method annotations for this role.
        throw new UnsupportedOperationException(service.getName() + "." + method.getName() + " has no service method");
    }
}
