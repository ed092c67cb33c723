/*
 * Stores the installed patch's version and MD5, tied to an app version, in a version.info
 * properties file under the server directory, and decides whether a newly offered patch version is
 * newer. The constructor loads the file into the fields. It rewrites the file with empty patch
 * data when the file, the given app version or the stored patch version is missing, or when the
 * stored app version differs, so patch data recorded under another app version is dropped.
 * updateVersionProperty writes the file first and then the fields. needUpdate compares against the
 * in-memory patch version.
 */
package com.valtavan.qfangpatch.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Random;

public final class VersionUtils{
    public static final  String TAG = "Tinker.ClientImpl";

    /**
     * Property keys in version.info; readVersionProperty and updateVersionProperty must use the
     * same keys.
     */
    private static final  String APP_VERSION = "app";
    private static final  String CURRENT_VERSION = "version";
    private static final  String CURRENT_MD5 = "md5";


    /**
     * The three string fields below are in-memory copies of the stored properties. They are null
     * until read or written, and the getters map null to an empty string.
     */
    private final File versionFile;
    private String    appVersion;
    private String    patchVersion;
    private String    patchMd5;

    public VersionUtils(Context context, String appVersion) {
        versionFile = new File(ServerUtils.getServerDirectory(context), "version.info");
        /*
        version.info缺失或与appVersion不一致时，重置补丁版本信息
        */
        readVersionProperty();
        // appVersion here is the parameter and this.appVersion is the stored value. A null
        // parameter is saved as an empty string.
        if (versionFile == null || !versionFile.exists() || appVersion == null || patchVersion == null) {
            updateVersionProperty(appVersion == null ? "" : appVersion, "", "");
        } else if (!appVersion.equals(this.appVersion)) {
            updateVersionProperty(appVersion, "", "");
        }
    }

    public boolean needUpdate(String newPatchVersion) {
        String currentVersion = getPatchVersion();
        return versionCompare(currentVersion, newPatchVersion);
    }

    public String getPatchVersion() {
        return patchVersion == null ? "" : patchVersion;
    }

    public String getPatchMd5() {
        return patchMd5 == null ? "" : patchMd5;
    }


    /**
     * The range is inclusive: randInt(3, 5) calls nextInt(3) and adds 3, giving 3, 4 or 5.
     */
    private int randInt(int smallest, int largest) {// create random int val
// from smallest to largest
        Random random = new Random();
        return random.nextInt(largest - smallest + 1) + smallest;
    }


    private void readVersionProperty() {
        // An absent or empty file leaves all fields null. A read error is only logged, and since
        // the fields are assigned only after load succeeds, they stay unset.
        if (versionFile == null || !versionFile.exists() || versionFile.length() == 0) {
            return;
        }
        InputStream is = null;
        try {
            Properties versionProperty = new Properties();
            is = new FileInputStream(versionFile);
            versionProperty.load(is);
            appVersion = versionProperty.getProperty(APP_VERSION);
            patchVersion = versionProperty.getProperty(CURRENT_VERSION);
            patchMd5 = versionProperty.getProperty(CURRENT_MD5);
        } catch (IOException e) {
            Log.e(TAG, "readVersionProperty exception:" + e);
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    /**
     * Creates the parent directory if needed and throws a RuntimeException if that fails, then
     * overwrites version.info with all three keys. A write error is only printed, and the fields
     * are updated whether or not the write succeeded.
     */
    public void updateVersionProperty(String appVersion,String currentVersion, String currentMd5) {
        Log.d(TAG, "updateVersionProperty file path:" + versionFile.getAbsolutePath() + " , appVersion: "+appVersion+ " , patchVersion:" + currentVersion + " , patchMd5:" + currentMd5);
        File parentFile = versionFile.getParentFile();
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                throw new RuntimeException("Tinker Exception: make mkdirs error: " + parentFile.getAbsolutePath());
            }
        }
        Properties newProperties = new Properties();
        // Properties is a Hashtable and throws on a null value, so currentMd5 and appVersion must
        // be non-null. String.valueOf turns a null currentVersion into the text "null".
        newProperties.put(CURRENT_VERSION, String.valueOf(currentVersion));
        newProperties.put(CURRENT_MD5, currentMd5);
        newProperties.put(APP_VERSION, appVersion);
        OutputStream os = null;
        try {
            os = new FileOutputStream(versionFile, false);
            // getPatchVersion still returns the old value here because the fields are set only
            // after the write, so the file's header comment records the old-to-new transition.
            final String description = "from old version:" + getPatchVersion() + " to new version:" + currentVersion;
            newProperties.store(os, description);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(os);
        }
        this.appVersion = appVersion;
        this.patchVersion = currentVersion;
        this.patchMd5 = currentMd5;
    }

    /**
     * Returns true only when newVersion is non-empty and newer than version. For example, "1.2" to
     * "1.10" compares 1=1 and then 2<10, giving true; "2.0" to "1.9" returns false at the first
     * part; identical strings give false.
     */
    private boolean versionCompare(String version, String newVersion) {
        boolean needUpdate = false;
        if (TextUtils.isEmpty(version)) {
            //app 内置没有补丁包，服务端有补丁包
            if (!TextUtils.isEmpty(newVersion)) {
                needUpdate = true;
            }
        } else {
            if (!TextUtils.isEmpty(newVersion)) {
                //app 内置有补丁包，服务端有不同补丁包
                if (!TextUtils.equals(version, newVersion)) {
                    // Both strings are split on dots, and every part within the shorter length
                    // must be an integer, or Integer.valueOf throws NumberFormatException.
                    String[] subVersions = version.trim().split("\\.");
                    String[] subNewVersions = newVersion.trim().split("\\.");
                    int minVersionSize = Math.min(subVersions.length, subNewVersions.length);
                    for (int i = 0; i < minVersionSize; i++) {
                        int subVersion = Integer.valueOf(subVersions[i]);
                        int subNewVersion = Integer.valueOf(subNewVersions[i]);
                        if (subVersion < subNewVersion) {
                            needUpdate = true;
                            break;
                        } else if (subVersion > subNewVersion) {
                            return false;
                        }
                    }
                    // When all common parts are equal, an update is needed only if the new version
                    // has more parts. So "1.2" to "1.2.0" updates, but "1.2.0" to "1.2" does not.
                    if (!needUpdate && subVersions.length != subNewVersions.length) {
                        if (subVersions.length < subNewVersions.length) {
                            needUpdate = true;
                        }
                    }
                }
            }
        }
        return needUpdate;
    }
}
