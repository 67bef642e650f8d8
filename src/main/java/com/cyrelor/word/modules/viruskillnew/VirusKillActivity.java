package com.cyrelor.word.modules.viruskillnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ads.sdk.ScanItem;
import com.ads.sdk.VirusKillListener;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.viruskillnew.fragment.NewVirusScanFragment;
import com.cyrelor.word.modules.viruskillnew.fragment.VirusCleanFragment;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;

/**
 * The virus scan, opened by the virus tile and the notification bar's virus button. It shows the
 * scan (NewVirusScanFragment) and, when the scan ends, the clean page (VirusCleanFragment) with the
 * risks found; when the cleaning has run the screen closes.
 */
public class VirusKillActivity extends AppCompatActivity implements VirusKillListener {

    /**
     * Read by the scan fragment when it leaves: true sends the user to MainActivity even when it
     * is running.
     */
    public boolean openMainOnExit;

    public static Intent createIntent(Context context) {
        return new Intent(context, VirusKillActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the pages draw under the status bar; the scan page's bar keeps its height as margin
        AbstractBaseActivity.setStatusBarStyle(this, false);
        setContentView(R.layout.activity_virus_kill);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.virus_kill_container, NewVirusScanFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Also reached for the pages the fragment manager brings back after a restart, so they get
     * their listener again.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof NewVirusScanFragment) {
            ((NewVirusScanFragment) fragment).setListener(this);
        } else if (fragment instanceof VirusCleanFragment) {
            ((VirusCleanFragment) fragment).setListener(this);
        }
    }

    /**
     * The clean page takes the risks under the keys it reads: P_LIST the privacy ones, N_LIST the
     * network ones. The scan's timers outlive the screen, so a closed screen ignores them.
     */
    @Override
    public void onScanFinished(ArrayList<ScanItem> privacyRisks, ArrayList<ScanItem> networkRisks) {
        if (isFinishing()) return;
        Bundle args = new Bundle();
        args.putParcelableArrayList("P_LIST", privacyRisks);
        args.putParcelableArrayList("N_LIST", networkRisks);
        VirusCleanFragment cleanFragment = new VirusCleanFragment();
        cleanFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.virus_kill_container, cleanFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Leaves as the scan page's bar does: to MainActivity when it is not running or openMainOnExit
     * asks for it.
     */
    @Override
    public void onCleanFinished() {
        if (isFinishing()) return;
        if (!MainActivity.isInForeground || openMainOnExit) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
