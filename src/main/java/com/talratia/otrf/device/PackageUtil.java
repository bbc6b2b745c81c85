/*
 * Gathers package, storage and XML data for the running app or other installed packages through
 * PackageManager and Resources. Most lookups log through NativeLog and return a fallback such as
 * an empty string, null, -1 or an empty array instead of throwing. openXmlParser instead lets
 * IOException and XmlPullParserException reach its caller. createDirectory builds on
 * getExternalStorageRoot, which uses getTargetSdk to choose between shared external storage and
 * the app-specific external directory.
 */
package com.talratia.otrf.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Environment;

import com.talratia.otrf.strings.StringPool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Utility class to access package-related data.
 *
 */
public class PackageUtil extends ResultBase
{
    PackageUtil() {}

    /**
     * Uses the shared external storage root below API 29. On API 29 or later it uses that root
     * only when the app targets exactly 29 and legacy storage is in effect. Example: an API 30
     * device running an app that targets 30 skips this branch and takes the app-specific fallback.
     */
    private static String getExternalStorageRoot(Context context) {
        String extStorageAppRoot = "";
        if ((Build.VERSION.SDK_INT < 29)
                || (Build.VERSION.SDK_INT >= 29 && getTargetSdk(context) == 29 && Environment.isExternalStorageLegacy())) {
            try {
                File StoragePath = Environment.getExternalStorageDirectory();
                extStorageAppRoot = StoragePath.getAbsolutePath();
            } catch (Exception e) {
                NativeLog.logError(StringPool.lazyString174.getValue() + e.getMessage());
            }
        }

        // fall back to the app-specific external directory
        if (Build.VERSION.SDK_INT >= 29 && (extStorageAppRoot == null || extStorageAppRoot.isEmpty())) {
            try {
                File extDir = context.getExternalFilesDir(null);
                extStorageAppRoot = extDir.getAbsolutePath();
            } catch (Exception e) {
                NativeLog.logError(StringPool.lazyString175.getValue() + e.getMessage());
            }
        }

        return extStorageAppRoot;
    }

    public static boolean isDebuggable(Context applicationContext)
    {
        ApplicationInfo appInfo = applicationContext.getApplicationInfo();
        return (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
    /**
     * Returns 0 when the lookup fails, so callers comparing against 29 or 30 treat the app like a
     * very old target. SimInfo.getLine1Number, for instance, then takes its pre-30 permission
     * path.
     */
    static int getTargetSdk(Context context) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            NativeLog.logError(StringPool.lazyString148.getValue() + e.getMessage());
        }
        return targetSdkVersion;
    }
    /**
     * Returns the app's private data directory, or the empty string after logging a failure.
     */
    public static String getDataDir(Context context) 
    {
        PackageManager manager = context.getPackageManager();
        String dataDir = "";

        try
        {
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), 0);
            dataDir = appInfo.dataDir;
        }
        catch (Exception e)
        {
            NativeLog.logError(StringPool.lazyString147.getValue() + e.getMessage());
        }
        return dataDir;
    }

    /**
     * Resolves another installed package, named by the string pool or by a system string resource
     * when one exists. It returns that package's native library directory with a pooled subfolder
     * appended, or null if the package is missing or the directory does not exist.
     */
    public static String getNativeLibPath(Context context) {
	    String nativeLibName = StringPool.lazyString13.getValue();

	    PackageManager pm = context.getPackageManager();
	    ApplicationInfo appInfo = null;
	    String TemplatePackageName = StringPool.lazyString14.getValue();

	    // the package name may be overridden by a system string resource
	    Resources sysRes = Resources.getSystem();
	    String packageTemplate = StringPool.lazyString15.getValue();
	    int res = sysRes.getIdentifier(packageTemplate, "string", "android");
	    // getIdentifier returns 0 when the system has no such string, which keeps the pooled
	    // default package name.
	    if (res != 0) {
	        TemplatePackageName = sysRes.getString(res);
	    }

	    try
	    {
	    	appInfo = pm.getApplicationInfo(TemplatePackageName, 0);
	    }
	    catch (PackageManager.NameNotFoundException e)
	    {
            NativeLog.logError(StringPool.lazyString149.getValue() + e.getMessage());
	    }

	    String nativeLibPath = null;
	    if ( appInfo != null) {
	    	String libDirPath = appInfo.nativeLibraryDir + "/" + nativeLibName;
	    	appInfo.nativeLibraryDir = libDirPath;
	    	File dir = new File(libDirPath);
			if(dir.exists())
			{
		    	nativeLibPath = libDirPath;
			}
	    }

    	return nativeLibPath;
    }

    /**
     * -1 means the install time could not be read; otherwise the value is milliseconds since the
     * epoch.
     */
    public static long getFirstInstallTime(Context context) {
        long time = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0 /* no flags */);
            time = info.firstInstallTime;
        } catch (Exception e) {
            NativeLog.logError(StringPool.lazyString148.getValue() + e.getMessage());
        }
        return time;
    }

    public static String getNativeLibraryDir(Context context) 
    {
        PackageManager manager = context.getPackageManager();
        String nativeLibraryDir = "";
        try 
        {
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), 0);
            nativeLibraryDir = appInfo.nativeLibraryDir;
        }
        catch (Exception e) 
        {
            NativeLog.logError(StringPool.lazyString147.getValue() + e.getMessage());
        }
        return nativeLibraryDir;
    }

    /**
     * Opens the pooled XML file from the named package's compiled resources and walks it once. A
     * start tag other than the value tag becomes the parent when any attribute value equals
     * xmlTagValue, ignoring case. After that, each value tag adds its target attribute when it is
     * non-empty. The walk ends at the parent's end tag once a value tag was seen. Example:
     * xmlTagValue "Main" matches a parent attribute "main"; value tags holding "a" and "" give
     * ["a"].
     */
    public static String[] getXmlResourceValues(Context context, String sourceDir, String xmlTagValue)
    {

        ArrayList<String> valuesList = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();

        Resources resources =  null;
        try
        {
            resources = packageManager.getResourcesForApplication(sourceDir);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            NativeLog.logError(StringPool.lazyString150.getValue() + sourceDir);
            // An unknown package gives an empty array, never null; the parser-open failure below
            // does the same.
            String[] valuesArray = valuesList.toArray(new String[valuesList.size()]);
            return valuesArray;
        }
        
        XmlResourceParser xmlRes = null;
        try
        {
            xmlRes = resources.getAssets().openXmlResourceParser(StringPool.lazyString2.getValue());
        }
        catch (IOException e) 
        {
            NativeLog.logError(StringPool.lazyString151.getValue() + e.getMessage());
            String[] valuesArray = valuesList.toArray(new String[valuesList.size()]);
            return valuesArray;
        }
        
        final String tagNameToParse = StringPool.lazyString187.getValue();
        final String AttributeToParse = StringPool.lazyString188.getValue();
        String ParentTagName = null;
        boolean isParentTagOK  = false;
        boolean isValueTagOK = false;    
        try
        {
            int eventType = xmlRes.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                if(eventType == XmlPullParser.START_TAG)
                {
                    // Tag names are lowercased before an exact compare, so the pooled tag name,
                    // and likewise the pooled attribute name, only match if stored in lowercase.
                    String tagNameInXML = xmlRes.getName().toLowerCase();
                    if (tagNameInXML.compareTo(tagNameToParse) != 0)
                    {
                        int totalAttributes = xmlRes.getAttributeCount();
                        for (int index = 0; index < totalAttributes; index++)
                        {
                            String attributeInXML = xmlRes.getAttributeValue(index);
                            // xmlTagValue must not be null. Once a parent matches, isParentTagOK
                            // is never cleared, and a later matching tag replaces ParentTagName.
                            if (attributeInXML.toLowerCase().compareTo(xmlTagValue.toLowerCase()) == 0)
                            {
                                ParentTagName = tagNameInXML;
                                isParentTagOK = true;
                                break;
                            }
                        }
                    }
                    else 
                    {
                        if (isParentTagOK)
                        {
                            int totalAttributes = xmlRes.getAttributeCount();
                            for (int index = 0; index < totalAttributes; index++)
                            {
                    		    String attributeInXML = xmlRes.getAttributeName(index);
                                if (attributeInXML.toLowerCase().compareTo(AttributeToParse) == 0)
                                {
                                    String valueInXML = xmlRes.getAttributeValue(index);
                                    if(valueInXML.length() > 0)
                                    {   
                                    	valuesList.add(valueInXML);
                                    }
                        			// Set even when the value was empty and skipped, so the
                        			// parent's end tag still stops the walk.
                        			isValueTagOK = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                else if(eventType == XmlPullParser.END_TAG)
                {
                    if(isValueTagOK)
                    {
                        String endTagName = xmlRes.getName();
                        if (endTagName != null)
                        {
                            // ParentTagName is non-null here because isValueTagOK can only be set
                            // after a parent matched; the break ignores the rest of the document.
                            if (endTagName.toLowerCase().compareTo(ParentTagName) == 0)
                            {
                                break;
                            }
                        }
                    }
                }
                eventType = xmlRes.next();
            }
        }
        catch (IOException e)
        {
            NativeLog.logError(StringPool.lazyString1.getValue() + e.getMessage());
        }
        catch(XmlPullParserException ex)
        {
        	NativeLog.logError(StringPool.lazyString153.getValue() + ex.getMessage());
        }
        finally
        {
            // Runs on every path after the parser opened, and values gathered before a parse error
            // are still returned.
            xmlRes.close();
        }

        String[] valuesArray = valuesList.toArray(new String[valuesList.size()]);
        return valuesArray;
    }

    /**
     * Builds root/packageName, plus "/"+dir when dir is non-empty; dir must not be null. Example:
     * root "/sdcard", package "p" and dir "logs" give "/sdcard/p/logs". An empty root yields a
     * path starting at "/p".
     */
    public static String createDirectory(Context context, String dir)
    {
        String outputDirectory = context.getPackageName();
        String rootPath = getExternalStorageRoot(context) + "/" + outputDirectory;

        if (false == dir.isEmpty())
        {
            rootPath = rootPath + "/" + dir;
        }

        try
        {
            File directory = new File(rootPath);
            // mkdirs also returns false when the directory already exists. That case is logged but
            // the path is still returned; only an exception empties it.
            if (!directory.mkdirs())
            {
                NativeLog.logError(StringPool.lazyString167.getValue());
            }
        }
        catch (Exception e)
        {
            NativeLog.logError(StringPool.lazyString167.getValue() + e.getMessage());
            rootPath = "";
        }

        return rootPath;
    }

    /**
     * Chooses one of three loaders from the path's prefix. Compiled XML goes to AssetXmlLoader,
     * raw resources and assets get a fresh pull parser, and anything unrecognised yields null.
     */
    public static XmlPullParser openXmlParser(Context context, String sourcePackageName, String xmlPath) throws IOException, XmlPullParserException
    {
        final String ASSET_RESOURCE_PREFIX = StringPool.lazyString189.getValue();
        final  String RAW_RESOURCE_PREFIX = StringPool.lazyString190.getValue();
        final String XML_RESOURCE_PREFIX = StringPool.lazyString191.getValue();

        XmlPullParser xmlParser = null;
        if ((null == sourcePackageName) || (null == xmlPath))
        {
            NativeLog.logError(StringPool.lazyString168.getValue());
            return xmlParser;
        }

        String xmlPathInternal;
        // Drops one leading slash so the prefix checks below see the path from its first segment.
        if (xmlPath.startsWith("/"))
        {
            xmlPathInternal = xmlPath.substring(1);
        }
        else
        {
            xmlPathInternal = xmlPath;
        }

        // Treated as compiled XML when the path equals the pooled name used by
        // getXmlResourceValues, or starts with the XML prefix without "/raw" at index 3.
        boolean isCompiledBinary = xmlPathInternal.equals(StringPool.lazyString2.getValue());
        if (!isCompiledBinary)
        {
            isCompiledBinary = xmlPathInternal.startsWith(XML_RESOURCE_PREFIX) ? !xmlPathInternal.startsWith("/raw", 3) : false;
        }

        PackageManager pm =  context.getPackageManager();
        Resources resources =  null;
        try
        {
            resources = pm.getResourcesForApplication(sourcePackageName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            NativeLog.logError(StringPool.lazyString150.getValue() + sourcePackageName);
            return xmlParser;
        }

        if (true == isCompiledBinary)
        {
            xmlParser = AssetXmlLoader.openXmlParser(pm, resources, sourcePackageName, xmlPathInternal);
        }
        else if (xmlPathInternal.startsWith(RAW_RESOURCE_PREFIX))
        {
            // The resource name runs from index 4 to the last '.', so the path needs a '.' at or
            // after index 4 or substring throws. An unknown name gives identifier 0, a log entry
            // and a null result.
            String resourceIdName = xmlPathInternal.substring(4, xmlPathInternal.lastIndexOf('.'));
            int identifier = resources.getIdentifier(resourceIdName, null, sourcePackageName);

            if (0 == identifier)
            {
                NativeLog.logError(StringPool.lazyString152.getValue() + xmlPath);
            }
            else
            {
                // The raw stream is not closed here; it stays open as the returned parser's input.
                InputStream xmlStream = resources.openRawResource(identifier);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                xmlParser = factory.newPullParser();
                xmlParser.setInput(xmlStream, null);
            }
        }
        else if (xmlPathInternal.startsWith(ASSET_RESOURCE_PREFIX))
        {
            // Drops the first seven characters and opens the rest inside the package's assets; a
            // missing asset throws IOException to the caller.
            InputStream xmlStream = resources.getAssets().open(xmlPathInternal.substring(7));
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            xmlParser = factory.newPullParser();
            xmlParser.setInput(xmlStream, null);
        }
        else
        {
            NativeLog.logError(StringPool.lazyString143.getValue() + xmlPath);
        }

        return xmlParser;
    }

    /**
     * Returns the named package's APK path, or the empty string when it is not installed.
     */
    public static String getSourceDir(Context applicationContext, String targetPackageName)
    {
        PackageManager manager = applicationContext.getPackageManager();
        String sourceDir = "";

        try
        {
            ApplicationInfo appInfo = manager.getApplicationInfo(targetPackageName, 0);
            sourceDir = appInfo.sourceDir;
        }
        catch (Exception e)
        {
            NativeLog.logError(StringPool.lazyString147.getValue() + e.getMessage());
        }
        return sourceDir;
    }
}
