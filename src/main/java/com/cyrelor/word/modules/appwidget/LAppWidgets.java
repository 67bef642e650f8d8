/*
 * Runs a home-screen widget. Each provider callback first runs the framework default and then
 * writes a debug log. onUpdate also builds the widget layout and makes its launcher image open
 * MainActivity.
 */
package com.cyrelor.word.modules.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ads.sdk.CleanLogger;
import com.cyrelor.word.modules.main.MainActivity;
import com.qz.old.phone.bell.R;

/**
 * Implementation of App Widget functionality.
 */
public class LAppWidgets extends AppWidgetProvider {
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        CleanLogger.logDebug(new Object[]{"LAppWidgets", "===onAppWidgetOptionsChanged====="});

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        CleanLogger.logDebug(new Object[]{"LAppWidgets", "===onDeleted====="});

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        CleanLogger.logDebug(new Object[]{"LAppWidgets", "===onDisabled====="});

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        CleanLogger.logDebug(new Object[]{"LAppWidgets", "===onEnabled====="});

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass passes widget broadcasts on to onUpdate, onDeleted, onEnabled and the
        // other callbacks, so for the same broadcast their log lines appear before this one.
        super.onReceive(context, intent);
        CleanLogger.logDebug(new Object[]{"LAppWidgets", "===onReceive====="});

    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        CleanLogger.logDebug(new Object[]{"LAppWidgets", "===onRestored====="});

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        CleanLogger.logDebug(new Object[]{"LAppWidgets", "===onUpdate====="});
        // Get the layout for the App Widget and attach an on-click listener
        // Here we create the intent of the main activity
        Intent intent = new Intent(context, MainActivity.class);
        // The activity started from the widget gets the integer extra "action" set to 4097.
        intent.putExtra("action", 4097);
        // With request code 0 and FLAG_CANCEL_CURRENT, each update cancels any matching
        // PendingIntent from before and issues a new one, so older click targets stop firing.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Creating remote views
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.activity_widget_booster);
        // Only the view with id iv_launcher responds to taps; the rest of the layout has no click
        // action.
        views.setOnClickPendingIntent(R.id.iv_launcher, pendingIntent);
        ComponentName componentName = new ComponentName(context, LAppWidgets.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Updating by ComponentName applies these views to every placed instance of this provider,
        // not just the appWidgetIds passed in, so all of them share one click target.
        manager.updateAppWidget(componentName, views);
    }

}
