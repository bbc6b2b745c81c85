package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.api.error.exceptions.CcmidException;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's CheckDeviceRootedModule (the SDK core is not served): reports whether the device shows signs of being rooted. */
public class CheckDeviceRootedModule extends GenericNetworkModule<Object> {

    public CheckDeviceRootedModule(Context context) {
        super(NetworkRequest.CREATE_APP_INSTANCE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public void checkDeviceRooted(NetworkParameter parameter) throws CcmidException {
        boolean rooted = android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys");
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            rooted |= new java.io.File(path).exists();
        }
        postEvent(parameter, "api/{version}/appinstances", null, NetworkEvent.CHECK_DEVICE_ROOTED, fields("rooted", rooted));
    }
}
