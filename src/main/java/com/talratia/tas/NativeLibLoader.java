package com.talratia.tas;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.talratia.taz.strings.EncodedStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads the native libraries, falling back to copies unpacked from the APK into a private app
 * directory when the normal system lookup fails.
 */
public class NativeLibLoader {

    private static final String TAG = EncodedStrings.stringSlot1.getText();
    private static final String LIB_DIR_NAME = EncodedStrings.stringSlot133.getText();
    /**
     * Set once any extracted copy loads; nothing here resets it.
     */
    public static boolean loaded = false;
    /**
     * Guards extractLibraries so it runs at most once per process, even when the first attempt
     * failed.
     */
    private static boolean extracting = false;
    /**
     * Always true, so the directory-type checks below never throw.
     */
    private static final boolean assertionsOff = true;

    /**
     * Libraries copied out of the APK, in this order; all but the first carry a version suffix in
     * their name.
     */
    static private List<String> libNames = null;

    static {
        final String[] libNamesArray = {
                EncodedStrings.stringSlot13.getText(),
                EncodedStrings.stringSlot15.getText() + "3.0.12a",
                EncodedStrings.stringSlot16.getText() + "3.0.12a",
                EncodedStrings.stringSlot17.getText() + "5.9.0.18",
                EncodedStrings.stringSlot14.getText() + "5.9.0.18"
        };
        libNames = new ArrayList<>();
        libNames.addAll(Arrays.asList(libNamesArray));
    }

    public static File getLibDir(Context context) {
        return context.getDir(LIB_DIR_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Loads the private copy, extracting every listed library first if this file is missing. An
     * existing file is loaded as is. Returns false when extraction fails or System.load rejects
     * the file.
     */
    static synchronized boolean tryLoadExtracted(Context context, String library) {
        assert context != null;
        File file = getLibFile(context, library);
        if (!file.exists() && !extractLibraries(context)) {
            return false;
        }

        try {
            System.load(file.getAbsolutePath());
            loaded = true;
            return true;
        } catch (UnsatisfiedLinkError ignored) {
            return false;
        }
    }

    private static File getLibFile(Context context, String library) {
        // Adds the platform prefix and suffix, e.g. "foo" becomes "libfoo.so" on Android.
        String libName = System.mapLibraryName(library);
        return new File(getLibDir(context), libName);
    }

    /**
     * Added names are used only by an extraction that has not run yet.
     */
    public static void addLibraryNames(String[] names) {
        libNames.addAll(Arrays.asList(names));
    }

    /**
     * The system path is tried first. When the fallback also fails, or no context is given, the
     * original error is rethrown, not one from the fallback.
     */
    public static void loadLibrary(Context context, String library) throws UnsatisfiedLinkError {
        try {
            System.loadLibrary(library);
        } catch (UnsatisfiedLinkError error) {
            // fall back to the copy extracted from the APK
            if (null == context || !tryLoadExtracted(context, library)) {
                throw error;
            }
        }
    }

    /**
     * Deletes one level only: a subdirectory's contents are not removed, so such a directory and
     * its parent remain. Failures are logged, never thrown.
     */
    private static void deleteRecursively(File what) {
        try {
            // listFiles returns null when the path is not a directory or cannot be read.
            File files[] = what.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        Log.e(TAG, EncodedStrings.stringSlot135.getText() + file.getAbsolutePath());
                    }
                }
            }
            if (!what.delete()) {
                Log.w(TAG, EncodedStrings.stringSlot135.getText() + what.getAbsolutePath());
            }
        } catch (Exception ex) {
            Log.e(TAG, EncodedStrings.stringSlot135.getText() + ex.getMessage());
        }
    }

    // Looks the library up in the APK for each supported ABI, then for two extra entries.
    private static ZipEntry findLibEntry(ZipFile zipFile, String libName) {
        String name = System.mapLibraryName(libName);

        // Copied into a mutable list so the extra entries can follow the device ABIs, which come
        // in preference order.
        List<String> sa = new ArrayList<>(Arrays.asList(Build.SUPPORTED_ABIS));

        sa.add(EncodedStrings.stringSlot129.getText());
        sa.add(EncodedStrings.stringSlot132.getText());

        String prefix = EncodedStrings.stringSlot118.getText();
        ZipEntry pe = null;

        // The first match wins; null when no candidate exists.
        for (String o : sa) {
            pe = zipFile.getEntry(prefix + o + "/" + name);
            if (pe != null) {
                return pe;
            }
        }
        return pe;
    }

    // Copies the bundled libraries out of the APK into the library directory; runs at most once.
    private static boolean extractLibraries(Context context) {
        // Any later call, including one after a failed attempt, returns false without touching the
        // directory.
        if (extracting) {
            return false;
        }
        extracting = true;
        File tmp = getLibDir(context);
        if (tmp.exists()) {
            if (!assertionsOff && !tmp.isDirectory()) {
                throw new AssertionError();
            }
            // Clears the directory so no file from an earlier extraction remains.
            deleteRecursively(tmp);
        }
        try {
            ZipFile zipFile = new ZipFile(new File(context.getApplicationInfo().sourceDir), ZipFile.OPEN_READ);

            for (String libName : libNames) {
                ZipEntry entry = findLibEntry(zipFile, libName);
                // A library absent from the APK is skipped without failing the whole extraction.
                if (entry == null) {
                    continue;
                }
                File libFile = getLibFile(context, libName);
                try {
                    // createNewFile returns false when the file already exists; one delete and
                    // retry, then give up.
                    if (!libFile.createNewFile()) {
                        libFile.delete();
                        if (!libFile.createNewFile()) {
                            throw new IOException();
                        }
                    }
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        in = zipFile.getInputStream(entry);
                        out = new FileOutputStream(libFile);
                        int read;
                        byte[] buffer = new byte[16384];
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } finally {
                            if (out != null) {
                                out.close();
                            }
                        }
                    }
                    // Passing false for ownerOnly makes the file readable and executable by every
                    // user; writable stays owner-only.
                    libFile.setReadable(true, false);
                    libFile.setExecutable(true, false);
                    libFile.setWritable(true);
                } catch (IOException ex) {
                    try {
                        if (libFile.exists()) {
                            if (!libFile.delete()) {
                                Log.e(TAG, EncodedStrings.stringSlot137.getText() + libFile.getAbsolutePath());
                            }
                        }
                    } finally {
                        zipFile.close();
                    }
                    throw ex;
                }
            }
            zipFile.close();
        } catch (IOException ex) {
            Log.e(TAG, EncodedStrings.stringSlot136.getText() + ex.getMessage());
            deleteRecursively(tmp);
            return false;
        }
        return true;
    }

    /**
     * Deletion runs on a new thread, so this returns at once and the directory may still exist
     * afterwards.
     */
    public static void deleteLibDirAsync(Context context) {
        final File dir = getLibDir(context);
        if (dir.exists()) {
            if (!assertionsOff && !dir.isDirectory()) {
                throw new AssertionError();
            }
            new Thread() {
                @Override
                public void run() {
                    deleteRecursively(dir);
                }
            }.start();
        }
    }

    /**
     * Returns false both when the library is absent and when the APK cannot be opened.
     */
    public static boolean hasLibraryInApk(String libName, Context context) {
        boolean foundLibrary = false;
        try {
            ZipFile zipFile = new ZipFile(new File(context.getApplicationInfo().sourceDir), ZipFile.OPEN_READ);
            foundLibrary = (findLibEntry(zipFile, libName) != null);
            zipFile.close();
        } catch (IOException ex) {
            Log.e(TAG, EncodedStrings.stringSlot134.getText() + ex.getMessage());
        }
        return foundLibrary;
    }
}
