/*
 * Writes a string or a byte array to a named file in an eTIS folder on external storage, creating
 * the folder when it is absent. Both variants replace any existing file of that name. I/O failures
 * are logged rather than thrown, so callers get no sign that a write failed.
 */
package morpho.ccmid.android.sdk.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileUtils
{
	private static final String TAG = "FileUtils";

	public static void createTextFile(String name, final String value)
	{
		try
		{
			File iphDirectory = new File(Environment.getExternalStorageDirectory(), "eTIS");
			if (!iphDirectory.exists())
			{
				iphDirectory.mkdirs();
			}

			File createdFile = new File(iphDirectory, name);
			// FileWriter encodes the string with the platform default charset.
			Writer writer = new FileWriter(createdFile);
			try
			{
				writer.append(value);
				writer.flush();
			}
			finally
			{
				writer.close();
			}
		}
		catch (IOException ex)
		{
			Log.e(TAG, "", ex);
		}
	}

	public static void createTextFile(String name, final byte[] value)
	{
		try
		{
			File iphDirectory = new File(Environment.getExternalStorageDirectory(), "eTIS");
			if (!iphDirectory.exists())
			{
				iphDirectory.mkdirs();
			}

			File createdFile = new File(iphDirectory, name);
			FileOutputStream write = new FileOutputStream(createdFile);
			try
			{
				write.write(value);
				write.flush();
			}
			finally
			{
				write.close();
			}
		}
		catch (IOException ex)
		{
			Log.e(TAG, "", ex);
		}
	}
}
