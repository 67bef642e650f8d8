/*
 * Finds storage volume roots that contain files and, from API 19, accept writes, returning them as
 * search paths. The static initializer looks up StorageManager's getVolumePaths by reflection
 * once; getVolumePaths invokes it, and getStoragePaths filters the result, falling back to the
 * primary external storage directory when no volume qualifies. isWritable probes a directory by
 * creating and deleting a test file.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils2 {
    /**
     * Stays null if the reflective lookup fails; invoking it then throws, which getVolumePaths
     * catches and turns into null.
     */
    public static Method volumePathsMethod;
    static {
        Class storageClass = ((StorageManager) ContextHolder.getContext().getSystemService(Context.STORAGE_SERVICE)).getClass();
        Class[] emptyParamas = new Class[0];
        try {
            // If getVolumeList is absent, NoSuchMethodException is thrown before getVolumePaths is
            // looked up, leaving volumePathsMethod null.
            storageClass.getMethod("getVolumeList", emptyParamas);
            volumePathsMethod = storageClass.getMethod("getVolumePaths" , emptyParamas);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public static List<String> getStoragePaths() {
        List<String> searchPathList = new ArrayList();
        if(Build.VERSION.SDK_INT > 10) {
            String[] volumePaths = getVolumePaths();
            // A failed reflective call yields null, treated as no volumes so the fallback below
            // can still apply.
            if(volumePaths == null){
                volumePaths = new String[0];
            }
            for (String volumePath:volumePaths) {
                // These system mount points are dropped by exact match, so "/data" is skipped
                // while "/data/media" would pass.
                if(!volumePath.equals("/data") && !volumePath.equals("/system") && !volumePath.equals("/dev") && !volumePath.equals("/cache") && !volumePath.equals("/sys")){
                    File storageFile = new File(volumePath);
                    File[] securfiles = storageFile.listFiles();
                    // listFiles returns null for unreadable or non-directory paths; those and
                    // empty volumes are skipped.
                    if(securfiles != null && securfiles.length > 0){
                        // From API 19 a volume is kept only if a test file can be created there;
                        // earlier versions keep any non-empty volume.
                        if(Build.VERSION.SDK_INT >= 19)
                        {
                            if(isWritable(volumePath)){
                                searchPathList.add(volumePath);
                            }
                        }
                        else{
                            searchPathList.add(volumePath);
                        }
                    }
                }
            }
        }
        // The primary external storage root is used only when nothing else qualified and it is
        // mounted and non-empty.
        if(searchPathList.size()==0){
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                File dir = Environment.getExternalStorageDirectory();
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    searchPathList.add(dir.getAbsolutePath());
                }
            }
        }
        CleanLogger.logErrorWith("BigFileScanner",  "searchPathList=  " + searchPathList.size());
        return searchPathList;
    }

    public static String[] getVolumePaths() {
        try {
            StorageManager storageManager = (StorageManager) ContextHolder.getContext().getSystemService(Context.STORAGE_SERVICE);
            return (String[]) volumePathsMethod.invoke(storageManager);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isWritable(String diskPath) {
        boolean canWriteDisk = false;
        try {
            File androidPath = new File(diskPath);
            // An existing file with this name is not created again but is still deleted by the
            // probe.
            File writeFile = new File(androidPath, "swift.txt");
            if (!writeFile.exists()) {
                writeFile.createNewFile();
            }
            writeFile.delete();
            canWriteDisk = true;
        } catch (Exception e) {

        }
        return canWriteDisk;
    }

}
