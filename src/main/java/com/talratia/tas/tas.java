package com.talratia.tas;

// Error codes returned here: -7 when TAS is not running, -3 for a missing reference parameter.
public class tas implements TasDefs
{

        /**
         * Retrieve the current TAS version information.
         * @param aVersionInfo	Allocated version info structure.
         * @return (TAS error code) see TASERRORS.
         */
    public static int getVersion(TAS_VERSION_INFO aVersionInfo)
    {
        // Every public call checks the running flag first and returns -7 without reaching native
        // code.
        if (!atasImpl.isInitialized()) return (-7);
        return getVersionImpl(aVersionInfo);
    }

        /**
         * Stop TAS operation.
         * @return (TAS error code) see TASERRORS.
         */
    public static int stop()
    {
        if (!atasImpl.isInitialized()) return (-7);
        // The running flag is cleared only when the session status is 0; any other code is
        // returned and TAS stays running.
        int errorCode=getSessionStatus();
        if(errorCode == 0) atasImpl.setInitialized(false);
        return errorCode;
    }

        /**
         * Get a string from the TAS API or resolve a string's length.
         * @param aString		String reference to be returned from the API.
         * @param aStringLength	Long reference to size of allocated string to be returned. if called with null aString reference, this long reference will return the length of the string in the API.
         * @return (TAS error code) see TASERRORS.
         */
    public static int getStringValue(TAS_STRING_REF aString, TAS_LONG_REF aStringLength)
    {
        if (!atasImpl.isInitialized()) return (-7);
        if (null == aStringLength) return (-3);
        //based on whether the string reference is null or not
        //decide if to get the string length or the string value
        long bufSize = aStringLength.get_value();
        int H;
        long[] pBufSize = new long[1];
        pBufSize[0] = bufSize;
        if (null == aString)
        {
            H = getStringImpl(null, pBufSize);
        }
        else
        {
            byte[] byte_buf = new byte[(int)(++pBufSize[0])];
            H = getStringImpl(byte_buf, pBufSize);
                if (H == 0)
                {
                    // Bytes are decoded with the platform default charset.
                    aString.set_value(new String(byte_buf, 0, (int)pBufSize[0] -1));
                }
        }
        // On a non-zero code aStringLength keeps its old value.
        if (H == 0)
            aStringLength.set_value(pBufSize[0] - 1);
        return (H);
    }

        /**
         * Gets an object's instance by its name from the TAS API.
         * @param aTasObject	Object reference to be returned from the API.
         * @param aObjectName	Object name by which to fetch the object's instance.
         * @return (TAS error code) see TASERRORS.
         */
    public static int lookupObject(TAS_OBJECT_REF aTasObject, java.lang.String aObjectName)
    {
        if (!atasImpl.isInitialized()) return (-7);
        // A null reference is rejected with -3 here, while releaseObject and runActivity pass a
        // null object as handle 0.
        if (null == aTasObject) return (-3);
        return (lookupObjectImpl(aTasObject, aObjectName));
    }

        /**
         * Release object resources in the API.
         * @param aTasObject	Object to be released.
         * @return (TAS error code) see TASERRORS.
         */
    public static int releaseObject(TAS_OBJECT aTasObject)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return (releaseObjectImpl(aTasObject));
    }

        /**
         * Run the named activity on an object.
         * @param aTasObject	Object to run the activity on, may be null.
         * @param aActivityName	Name of the activity.
         * @param aActivityData	Activity data, may be null.
         * @param aFlags	Activity flags.
         * @return (TAS error code) see TASERRORS.
         */
    public static int runActivity(TAS_OBJECT aTasObject, String aActivityName, TAS_RA_ACTIVITY_DATA aActivityData, int aFlags)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return (runActivityImpl(aTasObject, aActivityName, aActivityData, aFlags));
    }

        /**
         * Get setting by name.
         * @param aActivityName:	String defining requested setting
         * @return (TAS error code) see TASERRORS
         */
    public static int getSetting(String aActivityName)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return (getSettingImpl(aActivityName));
    }

        /**
         * Remove setting by name.
         * @param aActivityName:	String defining requested setting
         * @return (TAS error code) see TASERRORS
         */
    public static int removeSetting(String aActivityName)
    {
        if (!atasImpl.isInitialized()) return (-7);
        return (removeSettingImpl(aActivityName));
    }

    private static int getVersionImpl(TAS_VERSION_INFO version_ref)
    {
        // Both the handle and the object go to native code; a null object gives handle 0.
        return (TasNativeApi.z(TAS_VERSION_INFO.getHandle(version_ref), version_ref));
    }

    private static int getSessionStatus()
    {
        return (TasNativeApi.f());
    }

    private static int getSettingImpl(String name)
    {
        return (TasNativeApi.f(name));
    }

    private static int removeSettingImpl(String name)
    {
        return ( TasNativeApi.e(name));
    }

    private static int getStringImpl(byte[] byte_buf, long[] pBufSize)
    {
        return TasNativeApi.f(byte_buf, pBufSize);
    }

    private static int lookupObjectImpl(TAS_OBJECT_REF aTasObject, String aObjectName)
    {
        return TasNativeApi.e(aTasObject.nativeHandle(), aObjectName);
    }

    private static int releaseObjectImpl(TAS_OBJECT aTasObject)
    {
        return TasNativeApi.k(aTasObject == null ? 0L : aTasObject.nativeHandle());
    }

    private static int runActivityImpl(TAS_OBJECT aTasObject, String aActivityName, TAS_RA_ACTIVITY_DATA aActivityData, int aFlags)
    {
        return TasNativeApi.f(aTasObject == null ? 0L : aTasObject.nativeHandle(), aActivityName, aActivityData != null ? aActivityData.nativeHandle() : 0L, aFlags);
    }
}
