package com.talratia.otrf.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the risk SDK's codec and file helpers (not available here): hex text, stream
 * reading, digests and path checks, done with the platform's own classes.
 */
public class CodecUtils
{
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] data)
    {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    public static ByteArrayOutputStream readAll(InputStream input) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out;
    }

    /** The stream's digest with the named algorithm, as hex text; an unknown algorithm is an IOException. */
    public static String hashStream(InputStream input, String algorithm) throws IOException
    {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        return toHex(digest.digest());
    }

    /** The stream's bytes read as text in the named charset. */
    public static String decode(InputStream input, String charsetName) throws UnsupportedEncodingException
    {
        byte[] bytes;
        try {
            bytes = readAll(input).toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new String(bytes, charsetName);
    }

    public static boolean filePathExists(String path)
    {
        return new File(path).exists();
    }

    /** True when a running process (as listed under /proc) was started from the given path. */
    public static boolean processPathExists(String path) throws IOException
    {
        File[] entries = new File("/proc").listFiles();
        if (entries == null) {
            return false;
        }
        for (File entry : entries) {
            File cmdline = new File(entry, "cmdline");
            if (!entry.getName().matches("\\d+") || !cmdline.canRead()) {
                continue;
            }
            String command = new String(Files.readAllBytes(cmdline.toPath()), StandardCharsets.UTF_8);
            int end = command.indexOf('\0');
            if ((end >= 0 ? command.substring(0, end) : command).equals(path)) {
                return true;
            }
        }
        return false;
    }
}
