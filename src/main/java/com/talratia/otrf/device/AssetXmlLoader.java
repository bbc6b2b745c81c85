package com.talratia.otrf.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public class AssetXmlLoader {
    

	// Selects whether the xml parser is read from the APK file or opened through the assets.
    static boolean useApkParser = false;
	
	AssetXmlLoader () {
	}
		
	/**
	 * @param pm				An <code>android.content.pm.PackageManager</code> object to access APK resources
	 * @param resources			The resources object where the xml asset is located
	 * @param packageName		The package name that owns the file
	 * @param file				The xml file to open
	 * @return					An <code>XmlPullParser</code> object representing the xml asset, or <code>null</code> on failure
	 */
	public static XmlPullParser openXmlParser(PackageManager pm, Resources resources, String packageName, String file)
	{
		logMessage(String.format(com.talratia.otrf.strings.StringPool.lazyString228.getValue(), packageName, file));
		
		if (!validateArgs(pm, resources, packageName, file))
			return null;

		logMessage(String.format(com.talratia.otrf.strings.StringPool.lazyString226.getValue(), useApkParser, Build.VERSION.SDK_INT, Build.MANUFACTURER.toLowerCase(), Build.MODEL.toLowerCase()));
		
		XmlPullParser parser = null;
		// Try the APK path first when enabled. A null result disables that path for all later
		// calls and falls through to assets.
		if (useApkParser) {
			parser = openFromApk(pm, packageName, file);
			if (parser != null) {
				return parser;
			}
			else {
				useApkParser = false;
				
				logMessage(com.talratia.otrf.strings.StringPool.lazyString234.getValue() + useApkParser);
			}
		}
		
		return openFromAssets(resources, file);
	}
	
	private static void logMessage(String message)
	{
		NativeLog.logError(com.talratia.otrf.strings.StringPool.lazyString225.getValue() + " " + message);
	}
	
	private static void closeZip(ZipFile zf)
	{
		try {
			zf.close();
		} catch (IOException e) {
		}
	}
	
	/**
	 * Always returns true, and the static flag change affects every caller.
	 */
	public static boolean setUseApkParser (boolean use)
	{
		useApkParser = use;
		
		logMessage(com.talratia.otrf.strings.StringPool.lazyString227.getValue() + use);
		return true;
	}
	
	// Opens the xml file through the APK
	private static XmlPullParser openFromApk(PackageManager pm, String packageName, String file)
	{
    	PackageInfo packageInfo = null;
    	
    	try {
    		packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
    	} 
    	catch (android.content.pm.PackageManager.NameNotFoundException e) {
    		logMessage(com.talratia.otrf.strings.StringPool.lazyString148.getValue() + packageName);
    		return null;
    	}		

    	String apkFilePath = packageInfo.applicationInfo.sourceDir;

    	// Only a sourceDir ending in .apk is opened as a zip. Anything else returns null, and the
    	// caller then falls back to assets.
    	if (!apkFilePath.endsWith(".apk")) {
        	logMessage(com.talratia.otrf.strings.StringPool.lazyString235.getValue() + apkFilePath);				        	
    		return null;
    	}

    	logMessage(com.talratia.otrf.strings.StringPool.lazyString229.getValue() + apkFilePath);

    	ZipFile zf = null;
    	
	    try {
	    	zf = new ZipFile(apkFilePath);
	    }
	    catch (IOException e) {
	    	logMessage(com.talratia.otrf.strings.StringPool.lazyString236.getValue() + e.getMessage());
	    	return null;
	    }
    	
	    // The file name must be the exact entry path inside the archive.
	    ZipEntry ze = zf.getEntry(file);
	    if (ze == null) {
	    	closeZip(zf);
	    	return null;
	    }
	    InputStream is = null;
	    
	    try {
	    	is = zf.getInputStream(ze);
	    }
	    catch (IOException e) {
	    	logMessage(com.talratia.otrf.strings.StringPool.lazyString237.getValue() + e.getMessage());
	    	closeZip(zf);
	    	return null;
	    }
	    
	    // Neither the ZipFile nor the stream is closed here; the parser reads from the still-open
	    // stream.
	    com.talratia.otrf.xml.ResourceXmlParser parser = new com.talratia.otrf.xml.ResourceXmlParser();
	    parser.open(is);
	    
	    return parser;
	}	
	
	// Opens the xml file through the asset manager
	private static XmlPullParser openFromAssets(Resources resources, String file)
	{
		XmlResourceParser parser = null;
		try {
			// An IOException is logged and null is returned.
			parser = resources.getAssets().openXmlResourceParser(file);
		} catch (IOException e) {
			logMessage(com.talratia.otrf.strings.StringPool.lazyString238.getValue() + e.getMessage());
		}
		
		return parser;
	}
	
	
	/**
	 * Validate input arguments
	 * @return true/false <code>Boolean</code>
	 */
	public static Boolean validateArgs(PackageManager pm, Resources resources, String packageName, String file) {
		// packageName and file must be non-null. Only pm and resources are null-checked; the two
		// strings are checked only for emptiness.
		if (pm == null) {
			logMessage(com.talratia.otrf.strings.StringPool.lazyString231.getValue());
			return false;
		}
		if (resources == null) {
			logMessage(com.talratia.otrf.strings.StringPool.lazyString230.getValue());
			return false;
		}
		if (packageName.isEmpty()) {
			logMessage(com.talratia.otrf.strings.StringPool.lazyString232.getValue());
			return false;
		}
		if (file.isEmpty()) {
			logMessage(com.talratia.otrf.strings.StringPool.lazyString235.getValue());
			return false;
		}

		return true;
	}
}
