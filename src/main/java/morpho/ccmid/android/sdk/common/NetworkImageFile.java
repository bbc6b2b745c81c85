/*
 * Image file whose content is held as a Bitmap rather than in the inherited byte field. getData
 * compresses the bitmap to JPEG at quality 100 on every call, and setData decodes bytes into a new
 * bitmap. Bytes read back are therefore a re-encoding, not the original data. For parceling, the
 * bitmap is encoded into the byte field before the base class writes it, and the reading
 * constructor decodes that field back into a bitmap.
 */
package morpho.ccmid.android.sdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class NetworkImageFile extends NetworkFile
{

	private static final String TAG = "NetworkImageFile";

	private Bitmap mBitmap = null;

	public NetworkImageFile()
	{
		this("");
	}

	public NetworkImageFile(final String name)
	{
		this(name, FILE_TYPE.IMAGE);
	}

	public NetworkImageFile(final String name, final FILE_TYPE type)
	{
		super(name, type);
	}

	public Bitmap getBitmap()
	{
		return mBitmap;
	}

	@Override
	public byte[] getData() throws Exception
	{
		byte[] data = null;
		if (mBitmap != null)
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			data = bos.toByteArray();
			bos.close();
		}
		return data;
	}

	public void setBitmap(final Bitmap bitmap)
	{
		mBitmap = bitmap;
	}

	@Override
	public void setData(final byte[] data) throws Exception
	{
		if (data == null)
		{
			throw new IllegalArgumentException("The data is null");
		}

		// convert the byte array to bitmap
		mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	protected NetworkImageFile(final Parcel in)
	{
		super(in);
		try
		{
			// If the parcel carried null bytes, setData throws, the error is logged and the bitmap
			// stays null.
			setData(mData);
		}
		catch (Exception e)
		{
			Log.e(TAG, "", e);
		}
	}

	public static final Parcelable.Creator<INetworkFile> CREATOR = new Parcelable.Creator<INetworkFile>()
	{
		@Override
		public INetworkFile createFromParcel(final Parcel in)
		{
			return new NetworkImageFile(in);
		}

		@Override
		public INetworkFile[] newArray(final int size)
		{
			return new NetworkImageFile[size];
		}
	};

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		try
		{
			mData = getData();
		}
		catch (Exception e)
		{
			Log.e(TAG, "", e);
		}

		super.writeToParcel(dest, flags);
	}
}
