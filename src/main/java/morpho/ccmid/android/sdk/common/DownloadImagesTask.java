/*
 * Downloads one image on a background thread and reports the outcome to an optional listener.
 * onPreExecute calls onStart. doInBackground decodes the response stream into a Bitmap.
 * onPostExecute calls exactly one of onFailure or onSuccess, then onFinish. Errors raised during
 * the download are stored in a field instead of being thrown, so the post-execute step can hand
 * them to the listener.
 */
package morpho.ccmid.android.sdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.NoSuchElementException;

public class DownloadImagesTask extends AsyncTask<URL, Void, Bitmap>
{
	/**
	 * The logger tag.
	 */
	private static final String TAG = "DownloadImagesTask";

	/*
	 * The listener for notifying.
	 */
	DownloadImagesListener listener;

	/**
	 * The exception.
	 */
	Exception exception = null;

	/**
	 * Initiates the services.
	 * 
	 * @param listener the listener of download status.
	 */
	public DownloadImagesTask(final DownloadImagesListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Download image by an URL address.
	 * 
	 * @param address URL the address
	 * @return Bitmap the image data
	 */
	private Bitmap downloadImage(final URL address)
	{
		Bitmap bm = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		try
		{
			Log.d(TAG, "Start downloading image: " + address);

			conn = (HttpURLConnection) address.openConnection();
			// The connect timeout is 2 seconds and the read timeout 5 seconds; going past either
			// lands in the catch block and is reported as a failure.
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(5000);
			in = InstrumentationCallbacks.c(conn);
			bm = BitmapFactory.decodeStream(in);

			if (bm != null)
				return bm;
		}
		catch (Exception e)
		{
			exception = e;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ignored)
				{
				}
			}
			if (conn != null)
			{
				conn.disconnect();
			}
		}
		return bm;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		if (listener != null)
		{
			listener.onStart();
		}
	}

	@Override
	protected Bitmap doInBackground(URL... params)
	{
		// Only the first URL is downloaded; any further URLs are ignored.
		return downloadImage(params[0]);
	}

	@Override
	protected void onPostExecute(final Bitmap result)
	{
		if (listener != null)
		{
			if (exception != null)
			{
				listener.onFailure(exception);
			}
			else if (result == null)
			{
				// A null bitmap with no stored exception means the response stream did not decode
				// as an image.
				listener.onFailure(new NoSuchElementException("The image is unavailable"));
			}
			else
			{
				listener.onSuccess(result);
			}
			listener.onFinish();
		}
	}
}
