/*
 * Static helpers read package data through PackageManager: which marker components this app's
 * manifest declares, the installer name, SDK levels, labels and requested permissions, a hash of
 * one entry inside an installed package's archive, and a filtered list of installed package names.
 * findPackagesByFilter combines the private wildcard matcher with the permission test and keeps a
 * package only when both pass. Most lookups catch their own failures and fall back to 0, an empty
 * string or an empty array, logging some of them through NativeLog. No state is kept between
 * calls, so the helpers can be called in any order.
 */
package com.talratia.otrf.device;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.talratia.otrf.strings.StringPool;
import com.talratia.otrf.util.CodecUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PackageInspector extends ResultBase {

    /**
     * Compared against the exact class name of each service in this app's manifest;
     * intentReceiverClassName plays the same role for receivers.
     */
    public static final String serviceClassName = "com.talratia.taz.service.TasService";
    public static final String intentReceiverClassName = "com.talratia.taz.service.TasIntentReceiver";

    /**
     * Package-private constructor; every method here is static.
     */
    PackageInspector() {
    }

    // 0 - nothing, 1 - service, 2 - receiver, 3 - service and receiver


    public static int getTasComponentFlags(final Context context) {
        // Bit 0b0001 is set when a manifest service has exactly serviceClassName and bit 0b0010
        // when a receiver has intentReceiverClassName; each array is scanned only until its first
        // hit.
        int ret = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            // Only services and receivers are requested, and either array is null when the
            // manifest declares none, hence the null checks below.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES |
                    PackageManager.GET_RECEIVERS);
            ServiceInfo[] serviceInfoList = packageInfo.services;
            if (serviceInfoList != null) {
                for (ServiceInfo serviceInfo : serviceInfoList) {
                    if (serviceInfo.name.equals(serviceClassName)) {
                        ret |= 0b0001;
                        NativeLog.logError("Nimbus service is defined in the android manifest");
                        break;
                    }
                }
            }
            ActivityInfo[] receiversInfoList = packageInfo.receivers;
            if (receiversInfoList != null) {
                for (ActivityInfo receiverInfo : receiversInfoList) {
                    if (receiverInfo.name.equals(intentReceiverClassName)) {
                        ret |= 0b0010;
                        NativeLog.logError("Nimbus receiver is defined in the android manifest");
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            NativeLog.logError("An exception occurred while trying to read android receiver or service data");
        }
        // getPackageInfo is the only call that can throw here and it runs before both scans, so a
        // failed lookup returns 0.
        return ret;
    }

    /**
     * retrieve installer package name
     *
     * @param context     Context from which the call is made
     * @param packageName The package for which to retrieve the name
     * @return the installer package name, or an empty string if it is unavailable
     */
    public static String getInstallerPackageName(final Context context, final String packageName) {
        String s = "";
        // API 30 (R) and up read the installer from InstallSourceInfo; older levels use the
        // PackageManager call that reports an unknown package as IllegalArgumentException, so each
        // branch catches its own not-found case before the general one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                s = context.getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                NativeLog.logError(StringPool.installerNotFoundMessage.getValue() + e.getMessage());
            } catch (Exception e) {
                NativeLog.logError(StringPool.installerErrorMessage.getValue() + e.getMessage());
            }
        } else {
            try {
                s = context.getPackageManager().getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                NativeLog.logError(StringPool.installerNotFoundMessage.getValue() + e.getMessage());
            } catch (Exception e) {
                NativeLog.logError(StringPool.installerErrorMessage.getValue() + e.getMessage());
            }
        }
        // Either call may yield null; it is mapped to "" so callers get the same value as on a
        // failed lookup.
        return s != null ? s : "";
    }

    // Case-insensitive match where '*' stands for any run of characters and '?' for a single one
    private static boolean matchesWildcard(String packageName, String packageFilter) {
        boolean matches = false;
        // A null or empty name or filter never matches, so an empty filter selects no package in
        // findPackagesByFilter.
        if ((packageName != null) && (packageName.length() != 0) && (packageFilter != null) && (packageFilter.length() != 0)) {
            String name = packageName.toLowerCase();
            String pattern = packageFilter.toLowerCase();
            int nameIndex = 0;
            int patternIndex;
            // Phase one compares the literal prefix up to the first '*', with '?' accepting any
            // one character; a mismatch here is final because no star exists yet to absorb it.
            for (patternIndex = 0; nameIndex < name.length() && patternIndex < pattern.length() && pattern.charAt(patternIndex) != '*'; patternIndex++, nameIndex++) {
                if (name.charAt(nameIndex) != pattern.charAt(patternIndex) && pattern.charAt(patternIndex) != '?') {
                    return false;
                }
            }
            // starPatternIndex marks the pattern position just after the latest '*' and
            // starNameIndex the name position that star resumes from on the next backtrack; before
            // any '*' they only record where the prefix ended.
            int starPatternIndex = patternIndex;
            int starNameIndex = nameIndex;
            // Example, name com.app.x with filter com.*.x: after the prefix both indexes are 4;
            // the '*' sets starPatternIndex to 5, then '.' fails against a, p and p, each failure
            // rewinding to the star with one more character swallowed, until '.' meets '.' at name
            // index 7 and x matches x.
            while (nameIndex < name.length()) {
                if (patternIndex < pattern.length() && pattern.charAt(patternIndex) == '*') {
                    starPatternIndex = patternIndex + 1;
                    // A '*' at the very end of the pattern matches whatever remains of the name.
                    if (starPatternIndex == pattern.length()) {
                        return true;
                    }
                    starNameIndex = nameIndex + 1;
                    patternIndex = starPatternIndex;
                    continue;
                }
                if (patternIndex < pattern.length() && (pattern.charAt(patternIndex) == '?' || name.charAt(nameIndex) == pattern.charAt(patternIndex))) {
                    patternIndex++;
                    nameIndex++;
                    continue;
                }
                // Without an earlier '*' there is nothing to backtrack to
                if (starPatternIndex == 0 || pattern.charAt(starPatternIndex - 1) != '*') {
                    return false;
                }
                // Backtrack: let the last '*' swallow one more character
                patternIndex = starPatternIndex;
                nameIndex = starNameIndex++;
            }
            // Once the name is used up, trailing '*'s match the empty rest and are skipped; any
            // other leftover pattern character means no match.
            for (; patternIndex < pattern.length() && pattern.charAt(patternIndex) == '*'; patternIndex++) {
            }
            if (nameIndex == name.length() && patternIndex >= pattern.length()) {
                matches = true;
            }
        }
        return matches;
    }

    public static String getOwnPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Opens the archive at the path PackageUtil.getSourceDir returns, finds the first entry whose
     * full name equals requiredEntryName and returns CodecUtils.hashStream of its contents with
     * signatureHash passed through; an absent entry or any IOException leaves the result "".
     */
    public static String readZipEntry(Context context, String packageName, String requiredEntryName, String signatureHash) {
        ZipFile zipFile = null;
        InputStream inputStream = null;
        String apkResult = "";
        boolean found = false;
        try {
            String apkFile = PackageUtil.getSourceDir(context, packageName);
            zipFile = new ZipFile(apkFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (!found && entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().equals(requiredEntryName)) {
                    inputStream = zipFile.getInputStream(entry);
                    apkResult = CodecUtils.hashStream(inputStream, signatureHash);
                    found = true;
                }
            }
        } catch (IOException e) {
        }
        // Closing runs after the scan in its own try, so the stream and archive are closed whether
        // or not the scan or hashing threw.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (zipFile != null) {
                zipFile.close();
            }
        } catch (IOException e) {
        }
        return apkResult;
    }

    /**
     * With intersection true one shared permission is enough; otherwise every filter entry must be
     * requested. For requests {A,B} and filter {B,C}, true returns true and false returns false. A
     * null requestedPermissions array never passes.
     */
    private static boolean hasRequestedPermissions(PackageInfo packageInfo, String[] permissionsArray, boolean intersection) {
        if (packageInfo.requestedPermissions != null) {
            if (intersection) {
                return !Collections.disjoint(Arrays.asList(packageInfo.requestedPermissions), Arrays.asList(permissionsArray));
            } else {
                return Arrays.asList(packageInfo.requestedPermissions).containsAll(Arrays.asList(permissionsArray));
            }
        }
        return false;
    }

    public static String[] findPackagesByFilter(Context context, String packageNameFilter, String permissionsFilter, String pm) {

        PackageManager packageManager = context.getPackageManager();
        // GET_PERMISSIONS fills requestedPermissions for the permission test, and
        // MATCH_UNINSTALLED_PACKAGES also lists packages that were uninstalled but whose data was
        // kept.
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.MATCH_UNINSTALLED_PACKAGES);
        String[] permissionsArray;
        ArrayList<String> filteredAppList = new ArrayList<>(packages.size());

        boolean intersection = false;
        // pm chooses the permission connector; any value other than and or or returns an empty
        // array without scanning.
        if (pm.equals("and")) {
            intersection = false;
            // connector = and, all permissions are required
        } else if (pm.equals("or")) {
            intersection = true;
            // connector = or, any one permission is enough
        } else {
            String[] resultsArray = filteredAppList.toArray(new String[filteredAppList.size()]);
            return resultsArray;
        }

        // split permissions by ;
        permissionsArray = permissionsFilter.split(";");

        // String.split on "" returns one empty element rather than none, so without this flag an
        // empty filter would require a permission named ""; with it every package passes the
        // permission test.
        boolean emptyPermissionsFilter = permissionsFilter.length() == 0;

        for (PackageInfo packInfo : packages) {
            boolean matchesDenyList = matchesWildcard(packInfo.packageName, packageNameFilter);

            boolean hasRequestedPermissions = emptyPermissionsFilter || hasRequestedPermissions(packInfo, permissionsArray, intersection);
            // Example: with filter com.* and connector or over A;B, a package com.app that
            // requests only B is kept.
            if (matchesDenyList && hasRequestedPermissions) {
                filteredAppList.add(packInfo.packageName);
            }
        }

        String[] resultsArray = filteredAppList.toArray(new String[filteredAppList.size()]);
        return resultsArray;
    }

    public static String getSdkVersionsInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Example result: minSdkVersion 21 targetSdkVersion 33; any exception while reading it
            // is logged and yields "".
            return "minSdkVersion " + packageInfo.applicationInfo.minSdkVersion + " targetSdkVersion " + packageInfo.applicationInfo.targetSdkVersion;
        } catch (Exception e) {
            NativeLog.logError("An exception occurred while trying to read android meta data");
            return "";
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            // Flags 0 request no extra data; an unknown package gives "" instead of an exception.
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        final String applicationName = (ai != null ? pm.getApplicationLabel(ai).toString() : "");
        return applicationName;
    }

    /**
     * Lists what this app's own manifest requests; the empty array is returned only when the
     * lookup of the app's own package fails.
     */
    public static String[] getRequestedPermissions(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            NativeLog.logError("An exception occurred while trying to read android permissions");
        }
        return new String[0];
    }
}
