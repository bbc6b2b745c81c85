/*
 * Reports whether the device has a usable connection by asking the system connectivity service for
 * the capabilities of the active network. It returns true when that network uses cellular, Wi-Fi,
 * VPN, Bluetooth or Ethernet transport.
 */
package fr.lantabex.pulsar.comm.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class AndroidNetworkUtils(
    context: Context
) : NetworkUtils {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val transportTypes = listOf(
        NetworkCapabilities.TRANSPORT_CELLULAR,
        NetworkCapabilities.TRANSPORT_WIFI,
        NetworkCapabilities.TRANSPORT_VPN,
        NetworkCapabilities.TRANSPORT_BLUETOOTH,
        NetworkCapabilities.TRANSPORT_ETHERNET)

    override fun isConnected(): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork)
        // With no active network the capabilities are null, so every check compares null to true
        // and the result is false.
        return transportTypes.any { transportType -> networkCapabilities?.hasTransport(transportType) == true }
    }
}
