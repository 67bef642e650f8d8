/*
 * Holds a group of Disposable items so they can all be released together; after that, any newly
 * added item is released at once instead of stored. A volatile disposed flag gives a lock-free
 * fast path, and each method that changes the list checks the flag again inside synchronized(this)
 * before touching it. release() detaches the list under the lock and releases its items outside
 * it.
 */
package com.ads.sdk;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, ContentFilter {
    /**
     * Created lazily on the first add and set to null on release; a null list means the group is
     * empty.
     */
    public List<Disposable> disposables;
    public volatile boolean disposed;

    public CompositeDisposable() {
    }

    @Override
    public void release() {
        if (this.disposed) {
            return;
        }
        List<Disposable> toRelease;
        synchronized (this) {
            if (this.disposed) {
                return;
            }

            this.disposed = true;
            toRelease = this.disposables;
            this.disposables = null;
        }

        // Releasing outside the lock keeps each item's release code from running while other
        // threads wait on this object.
        this.disposeList(toRelease);
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Releases the item only if it was actually held, so an item not in the group is left
        // alone.
        if (this.remove(disposable)) {
            disposable.release();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isReleased() {
        return this.disposed;
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List<Disposable> list = this.disposables;
                    if (list == null) {
                        list = new LinkedList<>();
                        this.disposables = list;
                    }

                    list.add(disposable);
                    return true;
                }
            }
        }

        // Reached only after the group was released: the item is released right away, and false
        // tells the caller it was not kept.
        disposable.release();
        return false;
    }

    public void disposeList(List<Disposable> list) {
        if (list != null) {
            List<Throwable> errors = null;

            for (Disposable disposable : list) {
                try {
                    disposable.release();
                } catch (Throwable ex) {
                    ErrorLogger.log(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }

                    errors.add(ex);
                }
            }

            // Every item is released even if some throw; afterwards one failure is rethrown
            // wrapped, and two or more are thrown together as a CompositeException.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionUtils.wrap(errors.get(0));
                } else {
                    throw new CompositeException(errors);
                }
            }
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        } else {
            synchronized (this) {
                if (this.disposed) {
                    return false;
                } else {
                    List<Disposable> list = this.disposables;
                    return list != null && list.remove(disposable);
                }
            }
        }
    }
}
