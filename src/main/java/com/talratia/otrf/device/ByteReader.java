package com.talratia.otrf.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteReader extends ResultBase {

	/**
	 * Returns null on IOException and leaves the stream open for the caller.
	 */
	static byte[] readAllBytes(InputStream inputStream) {
		try {
				return com.talratia.otrf.io.StreamUtils.readFully(inputStream);
		} catch(IOException e) {
			return null;
		}
	}

	/**
	 * Returns null if the file cannot be opened or fully read.
	 */
	static byte[] readFileBytes(String path) {
		byte[] contents = null;
		
		try {
			File file = new File(path);
			FileInputStream fileInputStream = new FileInputStream (file);
            try {
                contents = com.talratia.otrf.io.StreamUtils.readFully (fileInputStream);
            } finally {
                fileInputStream.close();
            }
		} catch (IOException e) {}
		
		return contents;
	}
}
