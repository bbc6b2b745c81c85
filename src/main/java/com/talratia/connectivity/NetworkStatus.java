package com.talratia.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.talratia.otrf.device.PermissionChecker;
import com.talratia.otrf.device.ResultBase;
import com.talratia.taz.strings.EncodedStrings;

/**
 * Class to return various connectivity status values.
 */
public class NetworkStatus extends ResultBase {

static boolean isRoaming(Context ctx) {
    ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService((EncodedStrings.CONNECTIVITY_SERVICE.getText()));
    if (connManager != null){
        try{
            if (PermissionChecker.hasPermission(ctx, "android.permission.ACCESS_NETWORK_STATE")){
                // API level: 1-28
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    // Below API 29 only the mobile network's info is read, whatever network is
                    // active.
                    NetworkInfo info = connManager.getNetworkInfo(0);// 0 is TYPE_MOBILE
                    if (info != null){
                        return info.isRoaming();
                    }
                    return false;
                }
                // The permission is checked first because getActiveNetwork and
                // getNetworkCapabilities require ACCESS_NETWORK_STATE. With no active network the
                // capabilities are null and the result is false.
                NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(connManager.getActiveNetwork());
                // Roaming means NOT_ROAMING is absent from the active network. Any exception is
                // logged and reported as not roaming.
                if (networkCapabilities != null){
                    // API level: 29 and above
                    if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)){
                        return true;
                    }
                }
            }
        }catch (Exception e){Log2.logInfo(EncodedStrings.ROAMING_CHECK_FAILED.getText() + e.getMessage());}
    }
    return false;
}
	
static boolean isConnected(Context ctx) {
    ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService((EncodedStrings.CONNECTIVITY_SERVICE.getText()));
    if (connManager != null){
        try{
            if (PermissionChecker.hasPermission(ctx, "android.permission.ACCESS_NETWORK_STATE")){
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    NetworkInfo info = connManager.getNetworkInfo(0);// 0 is TYPE_MOBILE
                    if (info != null){
                        return info.isConnected();
                    }
                    return false;
                }
                NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(connManager.getActiveNetwork());
                // True only when the active network uses cellular transport, so with Wi-Fi active
                // this is false even if mobile data is up.
                if (networkCapabilities != null){
                    // API level: 29 and above
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                        return true;
                    }
                }
            }
        }catch (Exception e){Log2.logInfo(EncodedStrings.CONNECTION_CHECK_FAILED.getText() + e.getMessage());}
    }
    return false;
}

}
