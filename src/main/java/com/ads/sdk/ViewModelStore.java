package com.ads.sdk;

import java.util.HashMap;

public class ViewModelStore {

    public final HashMap<String, ViewModel> mMap = new HashMap<>();

    /**
     * Stores the ViewModel under the given key, clearing any ViewModel it replaces.
     */
    public final void put(String key, ViewModel viewModel) {
        // Replacing a key calls onCleared on the previous ViewModel. Putting the same instance
        // again clears it while it stays stored.
        ViewModel oldViewModel = mMap.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }

    /**
     * Returns {@link ViewModel} associated with the given key.
     *
     * @param key a key associated with a ViewModel
     * @return a ViewModel or null if ViewModel with the given key wasn't found.
     */
    public final ViewModel get(String key) {
        return mMap.get(key);
    }

    /**
     *  Clear internal storage and notify ViewModels that they are no longer used
     */
    public final void clear() {
        // Every stored ViewModel is notified before the map is emptied.
        for (ViewModel vm : mMap.values()) {
            vm.onCleared();
        }
        mMap.clear();
    }
}
