/*
 * Loads an image file into a Bitmap shrunk by a power-of-two sample size, so that it is not much
 * larger than a requested size. The default request is 320 by 320. The file is read twice, each
 * pass with its own stream that is closed afterwards. The first pass reads only the image bounds,
 * and the second decodes the pixels with the sample size worked out from those bounds.
 */
package morpho.ccmid.android.sdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils
{
	public static Bitmap decodeBitmapFromUri(Uri uri) throws FileNotFoundException
	{
		// Only the URI's path part is used, so it is treated as a local file path.
		File file = new File(uri.getPath());
		return decodeFile(file);
	}

	public static Bitmap decodeFile(File file) throws FileNotFoundException
	{
		final int DEFAULT_WIDTH = 320;
		final int DEFAULT_HEIGHT = 320;
		return decodeFile(file, DEFAULT_WIDTH, DEFAULT_HEIGHT);
	}

	public static Bitmap decodeFile(File file, int requiredWidth, int requiredHeight) throws FileNotFoundException
	{
		// Decode image size
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		FileInputStream boundsStream = new FileInputStream(file);
		try
		{
			BitmapFactory.decodeStream(boundsStream, null, options);
		}
		finally
		{
			closeQuietly(boundsStream);
		}

		// Find the correct scale value. It should be the power of 2.
		int scale = 1;
		// The scale doubles as long as one more halving still leaves both sides at or above the
		// request. For a 2000x1500 image with a 320x320 request, scale goes 1, 2, 4 and stops
		// because 2000/4/2 = 250 < 320, so the result is about 500x375.
		while ((options.outWidth / scale) / 2 >= requiredWidth && (options.outHeight / scale) / 2 >= requiredHeight)
		{
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
		optionsDecode.inSampleSize = scale;
		FileInputStream imageStream = new FileInputStream(file);
		try
		{
			return BitmapFactory.decodeStream(imageStream, null, optionsDecode);
		}
		finally
		{
			closeQuietly(imageStream);
		}
	}

	private static void closeQuietly(FileInputStream stream)
	{
		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			// Nothing more can be done with a stream that fails to close.
		}
	}
}
