/*
 * Checks the request's context, records its package name, initializes AdManager2 with its config,
 * then executes it with its listener. A null context reports -3 "parameter error" and stops. Any
 * Throwable is printed rather than thrown.
 */
package com.ads.sdk;

public final class PackageInfoTask implements Runnable {

    public ContextHolder request;

    public PackageInfoTask(ContextHolder request) {
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            if (ContextHolder.getContext(request) == null) {
                ContextHolder.getListener(request).onFailure(-3, "parameter error");
                return;
            }
            ContextHolder.setPackageName(request, ContextHolder.getContext(request).getPackageName());
            AdManager2.getInstance().init(ContextHolder.getConfig(request));
            ContextHolder.execute(request, ContextHolder.getListener(request));
        } catch (Throwable e) {
            ErrorHandler.printError(e);
        }
    }

}
