/*
 * Static helpers that report the OS release, the device model and the current process name, and
 * that check whether this process is the app's main process or whether the main process is
 * running. The process name is found once, first in ActivityManager's running-process list and
 * then in /proc/<pid>/cmdline. It is then cached in a static field, so later calls skip the
 * lookup. isMainProcess compares that name with the package name, which is the default name of an
 * app's main process.
 */
package com.valtavan.qfangpatch.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;

/**
 * ClassName: PatchUtils
 * Description: 帮助类
 *
 */

public class PatchUtils {
    private static final String TAG = PatchUtils.class.getSimpleName();

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 判断是否为主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        String mainPackageName = context.getPackageName();
        String processName = getProcessName(context);
        // A failed lookup yields an empty string, which never equals a package name, so the
        // process is treated as not the main one.
        if (processName == null || processName.length() == 0) {
            processName = "";
        }
        return mainPackageName.equals(processName);
    }

    /**
     * Cache for getProcessName. An empty result is cached too, so a failed lookup is not retried.
     */
    private static String processName = null;

    /**
     * Returns the current process name, cached after the first lookup.
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        processName = getProcessNameInternal(context);
        return processName;
    }

    /**
     * Looks the process up in the running processes, falling back to /proc/&lt;pid&gt;/cmdline;
     * returns an empty string if neither works.
     *
     * @param context
     * @return
     */
    private static String getProcessNameInternal(Context context) {
        String returnValue = "";
        int mPid = android.os.Process.myPid();

        // A null context or a non-positive pid gives the empty result without touching any system
        // service.
        if (context == null || mPid <= 0) {
            return returnValue;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        RunningAppProcessInfo mProcess = null;
        // Any failure here, including a null process list that makes the for-each throw, is only
        // logged; the code then falls through to reading /proc.
        try {
            List<RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
            for (RunningAppProcessInfo process : runningAppList) {
                if (process.pid == mPid) {
                    mProcess = process;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getProcessNameInternal exception:" + e.getMessage());
        }


        if (mProcess != null) {
            returnValue = mProcess.processName;
            return returnValue;
        }

        // cmdline holds the process name followed by a NUL byte. Only the first 128 bytes are
        // read, so longer names are cut short.
        byte[] buffer = new byte[128];
        String line = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream("/proc/" + mPid + "/cmdline");
            int readLen = fis.read(buffer);
            if (readLen > 0) {
                // cut at the first terminating or non-ASCII byte
                for (int i = 0; i < readLen; i++) {
                    // Java bytes are signed, so bytes of 0x80 and above read as negative and are
                    // caught by the <= 0 test. For example, the bytes of "com.app:push" followed
                    // by 0 set readLen to 12.
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        readLen = i;
                        break;
                    }
                }
                line = new String(buffer, 0, readLen);
            }
            if (line != null) {
                returnValue = line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return returnValue;
    }

    /**
     * Scans every running process for one whose name exactly equals the package name. Unlike
     * isMainProcess, this reports whether the main process exists, not whether the caller is that
     * process.
     */
    public static boolean isMainProcessRunning(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            RunningAppProcessInfo info = (RunningAppProcessInfo) (i.next());
            String pName = context.getPackageName();
            if (info.processName.equals(pName)) {
                return true;
            }
        }
        return false;
    }

}
