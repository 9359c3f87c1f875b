package proxy;

import delegate.Delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A factory for creating java.lang.reflect.Proxy objects.
 */
public final class ProxyFactory {

    /**
     * Makes a proxy of type T that forwards its calls to the specified handler.
     * Returns null if the handler is null.
     */
    public static <T> T newProxy(Class<T> type, InvocationHandler handler) {
        // The proxy is defined in this class's loader, so type must be an interface visible from
        // it. A null handler yields null rather than a proxy.
        return handler == null ? null : type.cast(
                Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(),
                        new Class<?>[] { type },
                        handler));
    }

    /**
     * Creates a handler for the specified delegate.
     */
    public static InvocationHandler createHandler(Delegate delegate) {
        return new DelegatingHandler(delegate);
    }

    /*
     * Implementation of InvocationHandler that delegates to the specified delegate.
     */
    private static final class DelegatingHandler implements InvocationHandler {
        private final Object mDelegate;

        public DelegatingHandler(Delegate delegate) {
            mDelegate = delegate;
        }

        @Override
        public final Object invoke(Object receiver, Method method, Object[] args) throws Throwable {
            // The delegate must be non-null; a null one only fails here, with NullPointerException
            // on the first call.
            ClassLoader cl = mDelegate.getClass().getClassLoader();
            try {
                // look up the same method in the delegate's class loader
                String name = method.getDeclaringClass().getName();
                // Resolving by name lets the delegate implement its own loader's copy of the
                // proxied interface.
                Class<?> clz = Class.forName(name, true, cl);
                Class<?>[] paramTypes = method.getParameterTypes();
                Method targetMethod = clz.getDeclaredMethod(method.getName(), paramTypes);
                // args is null for no-argument methods, which invoke accepts.
                return targetMethod.invoke(mDelegate, args);
            } catch (InvocationTargetException e) {
                // Rethrow the delegate's own exception so callers see it unwrapped.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
