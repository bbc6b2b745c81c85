/*
 * Text file whose content is held as a String. getData encodes it and setData decodes bytes, both
 * with the platform default charset. For parceling, the text is encoded into the inherited byte
 * field before the base class writes it. The reading constructor then decodes that field back into
 * the text.
 */
package morpho.ccmid.android.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class NetworkTextFile extends NetworkFile
{
    private static final String TAG = "NetworkTextFile";
    private String mText = "";

    public NetworkTextFile()
    {
        this("");
    }

    public NetworkTextFile(final String name)
    {
        this(name, FILE_TYPE.TEXT_DOCUMENT);
    }

    public NetworkTextFile(final String name, final FILE_TYPE type)
    {
        super(name, type);
    }

    @Override
    public byte[] getData() throws Exception
    {
        // A null text set through setText comes back here as null bytes.
        return mText != null ? mText.getBytes() : null;
    }

    public String getText()
    {
        return mText;
    }

    @Override
    public void setData(final byte[] data) throws Exception
    {
        if (data == null)
        {
            throw new IllegalArgumentException("The data is null");
        }

        mText = new String(data);
    }

    public void setText(final String text) throws Exception
    {
        this.mText = text;
    }

    protected NetworkTextFile(final Parcel in)
    {
        super(in);
        try
        {
            // Field initialisers run after super(in), so mText is "" at this point. If the bytes
            // are null, setData throws, the error is logged and the text stays "".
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
            return new NetworkTextFile(in);
        }

        @Override
        public INetworkFile[] newArray(final int size)
        {
            return new NetworkTextFile[size];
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
