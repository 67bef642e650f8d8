/*
 * Holds a reflected Method with its call arguments, wraps the argument list in a read-only view,
 * and formats both for display.
 */
package com.ads.sdk;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/** The interception information about invocation. */
public final class InvocationInfo {
  public final Method method;
  public final List<?> parameters;

  public InvocationInfo(Method method, List<?> parameters) {
    this.method = method;
    // The view blocks changes made through this field but still shows later changes made to the
    // caller's list.
    this.parameters = Collections.unmodifiableList(parameters);
  }

  /** Returns the method information. */
  public Method getMethod() {
    return method;
  }

  @Override public String toString() {
    // A call to Foo.bar with arguments 1 and "a" prints as "pkg.Foo.bar() [1, a]".
    return String.format("%s.%s() %s",
        method.getDeclaringClass().getName(),
        method.getName(),
        parameters);
  }
}
