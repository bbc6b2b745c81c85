package morpho.etis.android.sdk.deviceauthenticator.client.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Stand-in for the device authenticator's FileManager (the SDK core is not served): whole files in the app's private files folder. */
public class FileManager {
    private final File directory;

    public FileManager(Context context) {
        directory = context.getApplicationContext().getFilesDir();
    }

    public byte[] read(String name) throws IOException {
        return Files.readAllBytes(new File(directory, name).toPath());
    }

    public byte[] readFile(String name) throws IOException { return read(name); }

    public void write(byte[] data, String name) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            out.write(data);
        }
    }

    /** write, with a failure thrown as UncheckedIOException. */
    public void writeFile(byte[] data, String name) {
        try {
            write(data, name);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** True when the file is gone afterwards. */
    public boolean delete(String name) {
        File file = new File(directory, name);
        return !file.exists() || file.delete();
    }

    public boolean deleteFile(String name) { return delete(name); }
}
