package com.ads.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Invokes a named public method by reflection on targets whose class provides it.
 */
public class MethodInvoker<T> {
    public final String methodName;
    public final Class<?> returnType;
    /**
     * getMethod matches these types exactly, so a primitive parameter needs int.class, not
     * Integer.class.
     */
    public final Class[] parameterTypes;

    public MethodInvoker(Class<?> returnType, String methodName, Class... parameterTypes) {
        this.returnType = returnType;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /**
     * Invokes the method if it is supported, otherwise returns <code>null</code>. Runtime
     * exceptions thrown by the method are rethrown, checked ones are wrapped in an
     * {@link AssertionError}.
     */
    public Object invokeOrThrowRuntime(T target, Object... args) {
        // An Error thrown by the target is not a RuntimeException, so it is also wrapped in an
        // AssertionError.
        try {
            return invokeIfSupported(target, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            } else {
                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(targetException);
                throw error;
            }
        }
    }

    /**
     * True if the target's class has a public method with the expected name, parameters and
     * return type.
     */
    public boolean isSupported(T target) {
        // target must be non-null because getClass is called on it. The lookup is repeated on
        // every call.
        return findMethod(target.getClass()) != null;
    }

    /**
     * Either invoke a method if it's supported or return <code>null</code>. Throws {@link
     * InvocationTargetException} in case the invocation itself throws an exception (client error)
     */
    public Object invokeIfSupported(T target, Object... args) throws InvocationTargetException {
        Method method = findMethod(target.getClass());
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException ignored) {
            return null;
        }
    }

    /**
     * Invokes a method so that this method does not throw any checked exceptions: runtime
     * exceptions thrown by the method are rethrown, checked ones are wrapped in an
     * {@link AssertionError}.
     */
    public Object invokeOrFail(T target, Object... args) {
        try {
            return invokeStrict(target, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            } else {
                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(targetException);
                throw error;
            }
        }

    }

    /**
     * Invoke a method or fail with an {@link AssertionError}. Use this when this should not happen
     * in normal usage. Throws {@link InvocationTargetException} in case the invocation itself
     * throws an exception.
     */
    public Object invokeStrict(T target, Object... args) throws InvocationTargetException {
        // Unlike invokeIfSupported, a missing method fails with an AssertionError instead of
        // returning null.
        Method method = findMethod(target.getClass());
        if (method == null) {
            throw new AssertionError("Method " + methodName + " not supported for object " + target);
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
            error.initCause(e);
            throw error;
        }
    }

    /**
     * Look up a known method, or null if it was not defined on the runtime class
     */
    public final Method findMethod(Class<?> runtimeClass) {
        // With a null name every lookup fails, so every invoke method treats the target as
        // unsupported.
        if (methodName != null) {
            Method method = lookupPublicMethod(runtimeClass, methodName, parameterTypes);
            // If we found a potential method with correct name and params, check if return type
            // matches (if we know the return type)
            if (method != null && returnType != null && !returnType
                    .isAssignableFrom(method.getReturnType())) {
                return null;
            }
            return method;
        }
        return null;
    }

    public static Method lookupPublicMethod(Class<?> clazz, String methodName,
                                             Class[] parameterTypes) {
        Method method;
        try {
            // getMethod also finds public methods inherited from superclasses and interfaces.
            method = clazz.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
        if ((method.getModifiers() & Modifier.PUBLIC) == 0) {
            return null;
        }
        return method;
    }
}
