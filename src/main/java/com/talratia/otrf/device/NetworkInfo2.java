package com.talratia.otrf.device;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

import com.talratia.otrf.strings.StringPool;

public class NetworkInfo2  extends ResultBase {
    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or "" when there
     * is none or a SocketException occurs.
     */
    static  String getLocalIpAddress(){
        String ifaceip = "";
        try {
            Enumeration<NetworkInterface> i;
            for (i = NetworkInterface.getNetworkInterfaces(); i.hasMoreElements(); ) {
                NetworkInterface iface = i.nextElement();
                Enumeration<InetAddress> iaddr;
                for (iaddr = iface.getInetAddresses(); iaddr.hasMoreElements(); ) {
                    final InetAddress addr = iaddr.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        final Inet4Address inetaddr = (Inet4Address) addr;
                        ifaceip = inetaddr.getHostAddress().toString();
                        return ifaceip;
                    }
                }
            }
        } catch (SocketException se) {
            NativeLog.logError(StringPool.lazyString166.getValue() + se.getMessage());
        }
        return ifaceip;
    }
    /**
     * getter for current scan result
     * @return the scan result of the currently connected access point, or null if it cannot be found.
     */
    static ScanResult getCurrentScanResult( Context context ) {
    	ScanResult currentConnectedAp = null;

    	WifiManager wifi = (WifiManager) context.getSystemService (Context.WIFI_SERVICE);

    	if (wifi == null) {
    		NativeLog.logError(StringPool.lazyString115.getValue());
    		return null;
        }

    	WifiInfo wifiInfo = wifi.getConnectionInfo();

    	if (wifiInfo == null) {
            // No connection information available
    		NativeLog.logError(StringPool.lazyString116.getValue());
    		return null ;
    	}

        String connected_bssid = wifiInfo.getBSSID();
        if (connected_bssid == null) {
            NativeLog.logError(StringPool.lazyString117.getValue());
    		return null;
        }

        if (wifi.getScanResults() == null) {
        	NativeLog.logError(StringPool.lazyString117.getValue());
    		return null;
        }
        
        // Find the scan result whose BSSID matches the connected access point
        for (ScanResult ap : wifi.getScanResults()) {
        	// The BSSID comparison is exact and case-sensitive.
        	if (connected_bssid.equals(ap.BSSID )) {
        		currentConnectedAp = ap;
        		break;
        	}
        }

        if (currentConnectedAp == null) {
    		NativeLog.logError(StringPool.lazyString118.getValue());
    		return null ;
    	}
    	return currentConnectedAp;
    }

    /**
     * Checks whether WiFi information can be collected on the device.
     * The following conditions are checked: 
     * 1. Required permission flags (either for location or for interface itself) of the detector app are granted.
     * 2. Wifi Manager is supported and connection information is available.
     * 3. The connected BSSID is not the placeholder value.
     * @return true if WiFi information can be collected
     */
    static boolean isWifiUsable( Context context ) {
    	// The Wi-Fi state permission only has to be declared in the manifest, while location
    	// permissions go through PermissionChecker.
    	if  ( PermissionUtil.hasPermission( context, "android.permission.ACCESS_WIFI_STATE") == false )
    		return false;

        // API 29 and up need fine location, 26 to 28 accept fine or coarse, and below 26 no
        // location check is made.
        if( Build.VERSION.SDK_INT >= 29) {
            if (PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") == false) {
                NativeLog.logError("Wifi:" + StringPool.lazyString159.getValue());
                NativeLog.logError(StringPool.lazyString119.getValue());
                return false;
            }
        }
        else if( Build.VERSION.SDK_INT >= 26){
            if(PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") == false &&
                    PermissionChecker.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == false) {
                NativeLog.logError("Wifi:" + StringPool.lazyString159.getValue());
                NativeLog.logError(StringPool.lazyString119.getValue());
                return false;
            }
        }

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	if (wifi == null) {
    		NativeLog.logError(StringPool.lazyString115.getValue());
    		return false;
        }

    	WifiInfo wifiInfo = wifi.getConnectionInfo();

    	if (wifiInfo == null) {
            // No connection information available
            NativeLog.logError(StringPool.lazyString116.getValue());
    		return false;
    	}
        String connected_bssid = wifiInfo.getBSSID();
    	// A null BSSID still counts as usable; only the placeholder value is rejected.
    	if (connected_bssid != null) {
            if (connected_bssid.equals("02:00:00:00:00:00")) {
    		    NativeLog.logError(StringPool.lazyString120.getValue());
                return false;
            }
        }
    	
    	return true;
    }
    
    /**
     * Returns the capabilities field of the given scan result.
     * @return capabilities field of the access point.
     */
    static String getCapabilities(ScanResult ap) {
        return ap.capabilities;
    }

    /**
     * Gets the hardware address of the matching network interface
     * @param context
     * @return  MAC address in lower case, or an empty string
     */
	static String getMacAddress( Context context ) {
        String mac = "";
        try {
            Enumeration<NetworkInterface> interfaces =
                    NetworkInterface.getNetworkInterfaces();

            if(interfaces == null)
                return mac;

            for (NetworkInterface intrface : Collections.list(interfaces)) {

                // Only the interface with the configured name is used
                if (!intrface.getName().equalsIgnoreCase(StringPool.lazyString96.getValue()))
                    continue;

                byte[] macC = intrface.getHardwareAddress();

                // The hardware address may be unavailable
                if (macC==null)
                    return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMacC : macC) {
                    // Each byte prints as two hex digits even when negative, e.g. bytes 0x0A and
                    // 0xAB give "0A:AB:".
                    buf.append(String.format("%02X:", aMacC));
                }
                // Drops the trailing colon, so the example becomes "0a:ab" after lowercasing; an
                // empty address gives "".
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                mac = buf.toString().toLowerCase();
                break;
            }
        } catch (SocketException se) {
            NativeLog.logError(StringPool.lazyString165.getValue() + se.getMessage());
            return "";
        }
        NativeLog.logError(StringPool.lazyString105.getValue() + mac);
        return mac;
	}

	/**
	 * Gets BSSID OF WIFI, if connected
     * Requires WiFi state and location permission.
	 * @param context
	 * @return  WIFI BSSID
	 */
	static String getBssid (Context context) {

    	if  ( PermissionUtil.hasPermission( context, "android.permission.ACCESS_WIFI_STATE") == false )
    		return "";
    	if  ( PermissionChecker.hasPermission( context, "android.permission.ACCESS_FINE_LOCATION" ) == false && PermissionChecker.hasPermission( context, "android.permission.ACCESS_COARSE_LOCATION" ) == false )
    		return "";
    	
    	WifiManager wifi = (WifiManager) context.getSystemService (Context.WIFI_SERVICE);

    	if (wifi == null) {
            NativeLog.logError(StringPool.lazyString115.getValue());
    		return "";
        }

    	WifiInfo wifiInfo = wifi.getConnectionInfo();

    	if (wifiInfo == null) {
            NativeLog.logError(StringPool.lazyString116.getValue());
    		return "";
    	}
        String bssid = wifiInfo.getBSSID();
        // Logged before the null check, so a missing BSSID is logged as "null".
        NativeLog.logError(StringPool.lazyString104.getValue() + bssid);

        if (bssid == null) 
        	return "";
        
        return bssid;
	}

    /**
     * Returns the SSID of the scan result whose BSSID matches the connection, as the scan result
     * holds it, or "" when a permission, the service, the connection or a match is missing.
     */
    static String getSsid (Context context) {

    	if  ( PermissionUtil.hasPermission( context, "android.permission.ACCESS_WIFI_STATE") == false )
    		return "";
    	if  ( PermissionChecker.hasPermission( context, "android.permission.ACCESS_FINE_LOCATION" ) == false && PermissionChecker.hasPermission( context, "android.permission.ACCESS_COARSE_LOCATION" ) == false )
    		return "";
    	
    	WifiManager wifi = (WifiManager) context.getSystemService (Context.WIFI_SERVICE);

    	if (wifi == null) {
    		NativeLog.logError(StringPool.lazyString115.getValue());
    		return "";
        }

    	WifiInfo wifiInfo = wifi.getConnectionInfo();

    	if (wifiInfo == null) {
            // No connection information available
    		NativeLog.logError(StringPool.lazyString116.getValue());
    		return "";
    	}

        String connected_bssid = wifiInfo.getBSSID();
        if (connected_bssid == null) {
        	NativeLog.logError(StringPool.lazyString117.getValue());
    		return "";
        }

        if (wifi.getScanResults() == null) {
        	NativeLog.logError(StringPool.lazyString117.getValue());
    		return "";
        }
        
        for (ScanResult ap : wifi.getScanResults()) {
        	
        	if (connected_bssid.equals(ap.BSSID )) {
        		NativeLog.logError(StringPool.lazyString103.getValue() + ap.SSID);
        		return ap.SSID;
        	}
        }
    	
    	NativeLog.logError(StringPool.lazyString118.getValue());
    	return "";
    }
}
