/*
 * Caches view models in a ViewModelStore by key and creates missing ones with the Factory.
 * getViewModel builds the key from a fixed prefix and the class's canonical name, then defers to
 * getViewModelByKey.
 */
package com.ads.sdk;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public class ViewModelLoader {
    private static final String DEFAULT_KEY =
            "android.arch.lifecycle.ViewModelProvider.DefaultKey";

    public final Factory factory;
    public final ViewModelStore store;

    public ViewModelLoader(@NonNull ViewModelStore store, @NonNull Factory factory) {
        this.factory = factory;
        this.store = store;
    }

    @MainThread
    @NonNull
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no stable key could be built for
        // them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        return getViewModelByKey(DEFAULT_KEY + ":" + canonicalName, modelClass);
    }

    @MainThread
    @NonNull
    public <T extends ViewModel> T getViewModelByKey(@NonNull String key, @NonNull Class<T> modelClass) {
        ViewModel viewModel = store.get(key);

        // isInstance is also false for null, so both an empty slot and a slot holding another
        // class lead to creating a new model and replacing the stored entry.
        if (modelClass.isInstance(viewModel)) {
            //noinspection unchecked
            return (T) viewModel;
        }
        viewModel = factory.create(modelClass);
        store.put(key, viewModel);
        //noinspection unchecked
        return (T) viewModel;
    }

    public interface Factory {
        @NonNull
        <T extends ViewModel> T create(@NonNull Class<T> modelClass);
    }
}
