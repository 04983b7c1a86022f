/*
 * Handles proxy calls in one of two modes fixed at construction: kind 0 records the called method
 * into a g_2 object, and any other kind forwards the call by reflection to a ProxyTargetHolder.
 */
package com.facebook.ads.internal.dynamicloading;

import proxy.ProxyTargetHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class f_2 implements InvocationHandler {
    public final int a;
    public final Object b;

    public f_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (this.a) {
            case 0:
                // Skipping toString keeps the recorded method unchanged when the proxy is printed.
                if (!"toString".equals(method.getName())) {
                    ((g_2) this.b).a = method;
                }
                return null;
            default:
                ProxyTargetHolder holder = (ProxyTargetHolder) this.b;
                ClassLoader classLoader = ProxyTargetHolder.class.getClassLoader();
                Object result = null;
                try {
                    // Resolving the class by name through ProxyTargetHolder's loader binds the
                    // call to that loader's copy of the class.
                    Class<?> clazz = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                    Class<?>[] paramTypes = method.getParameterTypes();
                    result = clazz.getDeclaredMethod(method.getName(), paramTypes).invoke(holder, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping rethrows the target's own exception to the proxy caller.
                    throw e.getTargetException();
                } catch (ReflectiveOperationException e) {
                    // Other reflective failures do not propagate; the call then returns null.
                    com.applovin.impl.sdk.ad.g_2.v("Reflection failed for method ", method, e);
                }
                return result;
        }
    }
}
