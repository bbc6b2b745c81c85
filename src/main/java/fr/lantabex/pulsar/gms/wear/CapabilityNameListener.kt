/*
 * Adapts a wearable capability callback into one that receives only the capability's name, wrapped
 * in WearCapabilityInfo.
 */
package fr.lantabex.pulsar.gms.wear

import com.google.android.gms.wearable.CapabilityInfo
import fr.lantabex.pulsar.sdk.utils.wear.WearCapabilityInfo

private class CapabilityNameListener(
    private val onSuccessListener: (WearCapabilityInfo) -> Unit
) : (CapabilityInfo) -> Unit {
    override fun invoke(capabilityInfo: CapabilityInfo) {
        onSuccessListener(WearCapabilityInfo(capabilityInfo.name))
    }
}
