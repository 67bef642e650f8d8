/*
 * Manages APK files in the app cache directory. It lists them as SwitchConfig entries, with
 * metadata read from each archive, and hands matching icon items to IconCache. It deletes selected
 * entries and copies an APK into the directory. Deletion and copying run through TaskRunner and
 * report to callbacks from a ValueConsumer subscription. A copy is paired with a CopyTask that
 * polls the destination file's size to publish progress; the two share a finished flag.
 */
package com.ads.sdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LocalApkManager{

    /**
     * Read once when the class initializes; copy targets append the item name straight onto this
     * string, with no separator added.
     */
    public static final String cacheDir = AppContext.getCacheDirPath();

    public static String getCacheDir() {
        return cacheDir;
    }

    /**
     * 获取本地 Apk
     */
    public static List<SwitchConfig> getLocalApks(){
        List<SwitchConfig> localApks = new ArrayList<>();

        // Creates a missing directory, so a first call returns an empty list instead of failing.
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if(dir.isDirectory()){
            File[] files =dir.listFiles();
            // A null result from listFiles and an empty directory both give the empty list, and
            // IconCache is not called.
            if(files==null || files.length==0){
                return localApks;
            }
            List options = new ArrayList<>();
            for (File file : files) {
                DebugLog.logDebug("filefilefile "+file.getPath());
                PackageManager pm = AppContext.context.getPackageManager();
                // Files that PackageManager cannot parse as an archive return null and are
                // skipped, so non-APK files are ignored.
                PackageInfo la = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (la == null) {
                    continue;
                }
                ApplicationInfo appInfo = la.applicationInfo;
                // Pointing both source paths at the archive lets loadLabel and icon loading read
                // resources from the uninstalled APK file.
                appInfo.sourceDir = file.getAbsolutePath();
                appInfo.publicSourceDir = file.getAbsolutePath();

                SwitchConfig switchConfig = new SwitchConfig();
                switchConfig.setPackageName(appInfo.packageName);
                // The package name is kept as the app name if loading the label throws.
                String apkName = appInfo.packageName;
                try{
                    apkName = appInfo.loadLabel(pm).toString();
                    DebugLog.logDebug("apkName  " +apkName);
                }catch (Exception ex){
                    DebugLog.logDebug("[junkclean]search app, loadLabel exception");
                }
                switchConfig.setAppName(apkName);
                switchConfig.setSize(file.length());
                switchConfig.setVersionName(la.versionName);
                switchConfig.setPath(appInfo.sourceDir);
                switchConfig.setTimeMillis(file.lastModified());

                Bitmap icon = IconLoader.getInstance().loadIcon(appInfo);

                // A display item built in parallel for the icon cache, keyed by package name; two
                // archives of the same package give two items with the same id.
                MediaItem appItem = new RankedAdItem();
                appItem.setId(switchConfig.getPackageName());
                appItem.setSubtitle(switchConfig.getAppName());
                appItem.setVersionName(switchConfig.getVersionName());
                appItem.setImage(icon);
                options.add(appItem);

                localApks.add(switchConfig);
            }

            // Saved in one batch after the loop.
            IconCache.saveAll(options);
        }
        return localApks;
    }


    /**
     * 删除本地 apk
     */
    public static void deleteApks(final List<SwitchConfig> apks,final DeleteCallback callback){
        // Offline entries are skipped; the result sums getSize of each entry whose file existed
        // when it was reached.
        TaskRunner.execute(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                long totalDelete = 0;
                File dir = new File(getCacheDir());
                // True only when the path does not exist, so this just recreates a missing
                // directory.
                if (!dir.exists() && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                for(int i=0;i<apks.size();i++) {
                    if(apks.get(i).isOffline()) {
                        continue;
                    }
                    File file = new File(apks.get(i).getPath());
                    if (file.exists()) {
                        file.delete();
                        totalDelete += apks.get(i).getSize();
                    }
                }
                return totalDelete;
            }
        }).subscribe(new ValueConsumer<Long>() {
            @Override
            public void accept(@NonNull Long totalDelete) throws Exception {
                if (callback != null) {
                    // A total of zero, for example when every entry is offline or missing, reports
                    // onNothingDeleted; with a null callback the result is dropped.
                    if (totalDelete > 0) {
                        callback.onDeleted(totalDelete);
                    }else{
                        callback.onNothingDeleted();
                    }
                }
            }
        });
    }

    /**
     * Starts the actual copy through TaskRunner, then starts a CopyTask that polls the destination
     * size. The copy tells the poller about failure through copyTask.finished.
     */
    public static void copyApkToCache(final RankedAdItem apk, final CopyListener listener){
        final CopyTask copyTask = new CopyTask(apk,listener);
        TaskRunner.execute(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                File dir = new File(getCacheDir());
                if (!dir.exists() && !dir.isDirectory()) {
                    dir.mkdirs();
                }

                File sourceFile = new File(apk.getPath());
                if (sourceFile.exists()) {
                    FileInputStream fileInputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        File file = new File(getCacheDir() + apk.getName() + ".apk");
                        if (file.exists()) {
                            // Removing an existing target means the size poll starts from a fresh
                            // file and not from old bytes.
                            file.delete();
                        }
                        fileInputStream = new FileInputStream(sourceFile);
                        fileOutputStream = new FileOutputStream(file);
                        fileInputStream.getChannel().transferTo(0, sourceFile.length(), fileOutputStream.getChannel());
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        fileInputStream.close();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached only on failure, from a missing source or an exception; setting finished
                // ends the polling loop. On success the loop ends when the target reaches the
                // source size.
                copyTask.finished = true;
                return false;
            }
        }).subscribe(new ValueConsumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean result) throws Exception {
                // onProgressUpdate(100) follows both onSuccess and onFailure, so a listener sees
                // 100 even after a failed copy.
                if (result) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
                if (listener != null) {
                    listener.onProgressUpdate(100);
                }
            }
        });

        // Runs the poller; its onPreExecute is where listener.onStart is called.
        copyTask.execute();
    }

    /**
     * Copies nothing itself: it turns the growing length of the destination file into percentages.
     */
    public static class CopyTask extends BackgroundTask<Void, Integer, Void> {

        public RankedAdItem item;
        public CopyListener listener;
        /**
         * Set by the copy callable on failure; volatile so that write is visible to the polling
         * loop.
         */
        private volatile boolean finished;

        public CopyTask(RankedAdItem item,CopyListener listener){
            this.item = item;
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if(listener!=null){
                listener.onStart();
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            File sourceFile = new File(item.getPath());
            // Must build the same path as copyApkToCache, or the poll never finds the target.
            File file = new File(getCacheDir() + item.getName() + ".apk");

            // Polls the copied file's size until it reaches the source size or the copy fails
            while (!finished) {
                if (sourceFile.exists() && file.exists()) {
                    long sourceSize = sourceFile.length();
                    long target = file.length();
                    if (target >= sourceSize) {
                        break;
                    }
                    // Example: 3 MB of 12 MB copied gives (3/12)*100 = 25; sourceSize is positive
                    // here because target is below it.
                    int progress = (int) (((target * 1.0) / sourceSize) * 100);
                    publishProgress(progress);
                }
                // Polls about every 32 ms.
                SystemClock.sleep(32);
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if(listener!=null){
                listener.onProgressUpdate(values[0]);
            }
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Reports 100 when polling ends, whether the loop stopped on completion or on the
            // failure flag.
            super.onPostExecute(aVoid);
            if(listener!=null){
                listener.onProgressUpdate(100);
            }
        }
    }

    /**
     * Gets onStart from the poller, percentages from both the poller and the copy result, and
     * either onSuccess or onFailure.
     */
    public interface CopyListener {
        void onStart();
        void onProgressUpdate(int progress);
        void onSuccess();
        void onFailure();
    }

    /**
     * When it is non-null, deleteApks calls onDeleted with the byte total if that total is above
     * zero, and onNothingDeleted otherwise.
     */
    public interface DeleteCallback{
        void onDeleted(long size);

        void onNothingDeleted();
    }
}
