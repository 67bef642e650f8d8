/*
 * Library-internal contract for elements that accept value callbacks and add their matching
 * ElementPath entries to a list during key path resolution.
 */
package com.ads.sdk;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface ResolvableElement {
    <T> void addValueCallback(T t, @Nullable ValueCallback<T> callback);

    void resolve(ElementPath keyPath, int i, List<ElementPath> list, ElementPath keyPath2);
}
