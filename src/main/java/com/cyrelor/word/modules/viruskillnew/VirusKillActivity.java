package com.cyrelor.word.modules.viruskillnew;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * The virus scan, opened by the virus tile and the notification bar's virus button. A plain screen
 * that opens for now: the scan and clean fragments of this package (NewVirusScanFragment,
 * VirusCleanFragment) do not build yet.
 */
public class VirusKillActivity extends AppCompatActivity {

    /**
     * Read by the scan fragment when it leaves: true sends the user to MainActivity even when it
     * is running.
     */
    public boolean openMainOnExit;

    public static Intent createIntent(Context context) {
        return new Intent(context, VirusKillActivity.class);
    }
}
