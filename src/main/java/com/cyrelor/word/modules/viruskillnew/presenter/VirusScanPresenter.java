package com.cyrelor.word.modules.viruskillnew.presenter;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.ads.sdk.IVirusScanPresenter;
import com.ads.sdk.RankedAdItem;
import com.ads.sdk.ScanItem;
import com.ads.sdk.VirusScanView;
import com.cyrelor.word.MyApp;

import java.util.ArrayList;

/**
 * The virus screen's scan, moved on by the screen's timer (progress 0 to 100) in three steps:
 * privacy (risky device settings) until PRIVACY_END, virus (the installed apps) until VIRUS_END,
 * network (the Wi-Fi in use) until NETWORK_END, then the risks found go to the view.
 * The app holds no table of known threats (antivirus.db has only VirusWhite, the ignore list), so
 * the virus step goes over each app's file and finds nothing.
 */
public class VirusScanPresenter implements IVirusScanPresenter {
    public static final int PRIVACY_END = 30;
    public static final int VIRUS_END = 80;
    /** 99, not 100: the last tick of the screen's 6 s, 60 ms timer may come at 99. */
    public static final int NETWORK_END = 99;

    public VirusScanView view;
    public Context context;
    public ArrayList<ScanItem> privacyChecks = new ArrayList<>();
    public ArrayList<ScanItem> networkChecks = new ArrayList<>();
    public ArrayList<RankedAdItem> apps = new ArrayList<>();
    /** 0 privacy, 1 virus, 2 network, 3 over. */
    public int step;
    /** How many checks of the current step have their row. */
    public int shownChecks;
    public int scannedApp = -1;

    public VirusScanPresenter(VirusScanView view) {
        this.view = view;
        this.context = MyApp.appContext;
    }

    /**
     * The settings are read here, once; the rows only show what was read. Nothing is shown yet:
     * the screen calls this before its lists are set up, and its text rows are what shows first.
     */
    @Override
    public void onCreate() {
        ContentResolver resolver = context.getContentResolver();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        privacyChecks.add(check("USB调试", Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) != 0));
        privacyChecks.add(check("开发者选项", Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0));
        privacyChecks.add(check("锁屏密码", !keyguard.isKeyguardSecure()));
        networkChecks.add(check("WIFI加密", isOpenWifi()));
        apps = loadUserApps();
    }

    @Override
    public void updateProgress(int progress) {
        if (step == 0) {
            // the checks start one after another over the step
            int due = Math.min(privacyChecks.size(), progress * privacyChecks.size() / PRIVACY_END + 1);
            while (shownChecks < due) {
                view.showScanItem(privacyChecks.get(shownChecks++));
            }
            if (progress < PRIVACY_END) return;
            view.showRiskCount(risks(privacyChecks).size());
            view.onPrivacyScanFinished();
            view.showAppIcons(apps);
            step = 1;
        }
        if (step == 1) {
            if (!apps.isEmpty()) {
                int index = Math.min(apps.size() - 1, (progress - PRIVACY_END) * apps.size() / (VIRUS_END - PRIVACY_END));
                if (index != scannedApp) {
                    scannedApp = index;
                    view.showScanTitle(apps.get(index).getPath());
                }
            }
            if (progress < VIRUS_END) return;
            view.onVirusScanFinished();
            view.showScanTextList();
            shownChecks = 0;
            step = 2;
        }
        if (step == 2) {
            int due = Math.min(networkChecks.size(), (progress - VIRUS_END) * networkChecks.size() / (NETWORK_END - VIRUS_END) + 1);
            while (shownChecks < due) {
                view.showNextScanItem(networkChecks.get(shownChecks++));
            }
            if (progress < NETWORK_END) return;
            step = 3;
            view.onScanResult(risks(privacyChecks), risks(networkChecks));
        }
    }

    /**
     * A check whose row reads "检测" + name; done marks a risk found.
     */
    public final ScanItem check(String name, boolean risk) {
        ScanItem item = new ScanItem();
        item.name = name;
        item.label = "检测" + name;
        item.done = risk;
        return item;
    }

    public final ArrayList<ScanItem> risks(ArrayList<ScanItem> checks) {
        ArrayList<ScanItem> found = new ArrayList<>();
        for (ScanItem item : checks) {
            if (item.done) found.add(item);
        }
        return found;
    }

    /**
     * Connected to a Wi-Fi without encryption. Only Android 12 and later tell an app the security
     * of the connection; before that no risk is reported.
     */
    public final boolean isOpenWifi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getCurrentSecurityType() == WifiInfo.SECURITY_TYPE_OPEN;
    }

    /**
     * The apps the user installed (system apps left out), with the file the virus step names.
     */
    public final ArrayList<RankedAdItem> loadUserApps() {
        PackageManager pm = context.getPackageManager();
        ArrayList<RankedAdItem> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            RankedAdItem item = new RankedAdItem();
            item.setPackageName(info.packageName);
            item.setPath(app.sourceDir);
            item.setIcon(app.loadIcon(pm));
            list.add(item);
        }
        return list;
    }
}
