/*
 * Base file model that keeps every property in plain fields and writes them all to a Parcel.
 * Setting the name also derives the extension and, when one exists, the MIME type; the
 * constructors depend on this because they go through setName. Setting either the downloading or
 * the uploading flag to true clears the other. Subclasses override getData and setData to map the
 * raw bytes onto their own form, and they reuse this class's parcel format.
 */
package morpho.ccmid.android.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import java.util.UUID;

/**
 * All the network files should be extended from NetworkFile class.
 */
public class NetworkFile implements INetworkFile
{
    private static final String DOT = ".";
    protected String mName = "";
    protected byte[] mData = null;
    protected FILE_TYPE mType = FILE_TYPE.UNKNOWN;
    protected String mId = "";
    protected boolean mIsSelected;
    protected boolean mIsEditing;
    protected boolean mIsDownloading = false;
    protected boolean mIsUploading = false;
    protected boolean mIsNewFile;
    protected long mSizeInBytes = 0;
    protected long mProgressInBytes = 0;
    /**
     * This stays the MIME type until a name with a non-empty extension is set.
     */
    protected String mMimeType = "text/plain";

    /**
     * Initiates.
     */
    public NetworkFile()
    {
        this("");
    }

    /**
     * Initiates.
     * 
     * @param name String the name of file.
     */
    public NetworkFile(final String name)
    {
        this(name, FILE_TYPE.UNKNOWN);
    }

    /**
     * Initiates.
     * 
     * @param fileName String the name of file.
     * @param type FILE_TYPE the type of this file.
     */
    public NetworkFile(final String fileName, final FILE_TYPE type)
    {
        setName(fileName);
        mType = type;
        // Each new instance gets a random UUID as its id; the parcel constructor restores the
        // written id instead.
        mId = UUID.randomUUID().toString();
        mIsNewFile = false;
    }

    @Override
    public byte[] getData() throws Exception
    {
        return mData;
    }

    @Override
    public String getExtension()
    {
        String fileName = "";
        if (mName != null)
        {
            // Takes the text after the last dot: "a.tar.gz" gives "gz", "README" gives "", and
            // "name." also gives "" because the substring starts at the string's length.
            int index = mName.lastIndexOf(DOT);
            if (index > -1)
            {
                fileName = mName.substring(index + 1, mName.length());
            }
        }

        return fileName;
    }

    @Override
    public String getId()
    {
        return mId;
    }

    @Override
    public String getMimeType()
    {
        return mMimeType;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public FILE_TYPE getType()
    {
        return mType;
    }

    @Override
    public boolean isDownloading()
    {
        return mIsDownloading;
    }

    @Override
    public boolean isEditing()
    {
        return mIsEditing;
    }

    @Override
    public boolean isNewFile()
    {
        return mIsNewFile;
    }

    @Override
    public boolean isSelected()
    {
        return mIsSelected;
    }

    @Override
    public boolean isUploading()
    {
        return mIsUploading;
    }

    @Override
    public long progressInBytes()
    {
        return mProgressInBytes;
    }

    @Override
    public void setData(final byte[] data) throws Exception
    {
        this.mData = data;
    }

    @Override
    public void setDownloading(final boolean isDownloading)
    {
        mIsDownloading = isDownloading;
        // Turning downloading off leaves the uploading flag as it was.
        if (isDownloading)
        {
            mIsUploading = false;
        }
    }

    @Override
    public void setEditing(final boolean isEditing)
    {
        this.mIsEditing = isEditing;
    }

    @Override
    public void setId(final String id)
    {
        this.mId = id;
    }

    @Override
    public void setIsNewFile(final boolean isNewFile)
    {
        this.mIsNewFile = isNewFile;
    }

    @Override
    public void setMimeType(final String type)
    {
        this.mMimeType = type;
    }

    @Override
    public void setName(final String name)
    {
        mName = name;

        String fileExtension = getExtension();
        // With no extension, the previous MIME type is kept. With one, MimeTypeMap's lookup result
        // is stored: "scan.png" gives "image/png", and an extension it does not know stores null.
        if (fileExtension != null && fileExtension.equals("") == false)
        {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            setMimeType(mimeType);
        }
    }

    @Override
    public void setProgessInBytes(final long progressInBytes)
    {
        this.mProgressInBytes = progressInBytes;
    }

    @Override
    public void setSelected(final boolean isSelected)
    {
        mIsSelected = isSelected;
    }

    @Override
    public void setSizeInBytes(final long sizeInBytes)
    {
        this.mSizeInBytes = sizeInBytes;
    }

    @Override
    public void setType(final FILE_TYPE type)
    {
        mType = type;
    }

    @Override
    public void setUploading(final boolean isUploading)
    {
        mIsUploading = isUploading;
        if (isUploading)
        {
            mIsDownloading = false;
        }
    }

    @Override
    public long sizeInBytes()
    {
        return mSizeInBytes;
    }

    @Override
    public String toString()
    {
        return mName;
    }

    /*
     * Parcelable implementation
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field out of place.
     */
    protected NetworkFile(final Parcel in)
    {
        mName = in.readString();
        mData = in.createByteArray();
        // The type is carried as its enum name, so renaming a constant breaks reading parcels
        // written under the old name.
        mType = FILE_TYPE.valueOf(in.readString());
        mId = in.readString();
        // Booleans are stored as ints, 1 for true and 0 for false; any non-zero value reads back
        // as true.
        mIsSelected = in.readInt() != 0;
        mIsEditing = in.readInt() != 0;
        mIsDownloading = in.readInt() != 0;
        mIsUploading = in.readInt() != 0;
        mIsNewFile = in.readInt() != 0;
        mSizeInBytes = in.readLong();
        mProgressInBytes = in.readLong();
        mMimeType = in.readString();
    }

    /**
     * This always builds a plain NetworkFile; subclasses declare their own CREATOR so they are
     * rebuilt as their own type.
     */
    public static final Parcelable.Creator<INetworkFile> CREATOR = new Parcelable.Creator<INetworkFile>()
    {
        @Override
        public INetworkFile createFromParcel(final Parcel in)
        {
            return new NetworkFile(in);
        }

        @Override
        public INetworkFile[] newArray(final int size)
        {
            return new NetworkFile[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(mName);
        // The payload is written as a byte array, which may be null and then reads back as null.
        dest.writeByteArray(mData);
        dest.writeString(mType.name());
        dest.writeString(mId);
        dest.writeInt(mIsSelected ? 1 : 0);
        dest.writeInt(mIsEditing ? 1 : 0);
        dest.writeInt(mIsDownloading ? 1 : 0);
        dest.writeInt(mIsUploading ? 1 : 0);
        dest.writeInt(mIsNewFile ? 1 : 0);
        dest.writeLong(mSizeInBytes);
        dest.writeLong(mProgressInBytes);
        dest.writeString(mMimeType);
    }
}
