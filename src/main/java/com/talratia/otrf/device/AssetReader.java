/*
 * Reads the application's packaged assets through the context's AssetManager. A static call lists
 * the entries under a folder. An instance call copies one asset into a byte array, and a failure
 * is recorded in the inherited status and errorMessage fields rather than thrown.
 */
package com.talratia.otrf.device;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class to access application assets.
 *
 */
public class AssetReader extends ResultBase
{
    AssetReader() {}

    /**
     * Returns null, not an empty array, when listing throws IOException, so callers must check for
     * null.
     */
    public static String[] listAssets(Context context, String parentPath)
    {
        AssetManager am = context.getAssets();
        String[] assets = null;
        try
        {
            assets = am.list(parentPath);
        }
        catch (IOException e)
        {

        }
        return assets;
    }

    /**
     * On any exception, status becomes -100 and whatever was buffered is still returned, so an
     * unreadable path gives an empty array, never null.
     */
    byte[] readAssetBytes(Context parentActivity, String path)
    {
        ByteArrayOutputStream buffer  = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try
        {
            byte[] buf = new byte[500]; 
            inputStream = parentActivity.getAssets().open(path);
            
    		int numRead = inputStream.read(buf);
    		while (numRead > 0) 
    		{
			buffer.write(buf, 0, numRead);
			numRead = inputStream.read(buf);
    		}
    		inputStream.close();
        }
        catch (Exception e)
        {
            status = -100;
            errorMessage = e.getMessage();
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                }
            }
        }

        byte[] bytes = buffer.toByteArray();
        return bytes;
    }
}
