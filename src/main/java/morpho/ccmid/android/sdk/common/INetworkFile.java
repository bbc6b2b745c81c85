/*
 * Contract for a parcelable file that moves over the network. It covers the file's payload bytes,
 * its name, the derived extension and MIME type, a type category, an id, and UI or transfer state
 * flags with size and progress counters.
 */
package morpho.ccmid.android.sdk.common;

import android.os.Parcelable;

public interface INetworkFile extends Parcelable
{
	public enum FILE_TYPE
	{
		UNKNOWN, TEXT_DOCUMENT, IMAGE
	}

	/**
	 * Getting or setting the payload may throw, because an implementation can encode or decode the
	 * bytes on each call.
	 */
	public byte[] getData() throws Exception;

	public String getName();

	public FILE_TYPE getType();

	public String getExtension();

	public String getId();

	public boolean isSelected();

	public boolean isEditing();

	public boolean isDownloading();

	public boolean isUploading();

	public boolean isNewFile();

	public String getMimeType();

	public long sizeInBytes();

	public long progressInBytes();

	public void setData(byte[] data) throws Exception;

	public void setName(String name);

	public void setType(FILE_TYPE type);

	public void setId(String id);

	public void setSelected(boolean isSelected);

	public void setEditing(boolean isEditing);

	public void setDownloading(boolean isDownloading);

	public void setUploading(boolean isUploading);

	public void setSizeInBytes(long sizeInBytes);

	public void setProgessInBytes(long progressInBytes);

	public void setIsNewFile(boolean isNewFile);

	public void setMimeType(String mimeType);
}
