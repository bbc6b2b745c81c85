/*
 * Models the closed set of updates the other-apps-and-services main screen receives, so a when
 * over them can be exhaustive; each one also serves as a State for the MVI layer.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.main

import android.graphics.Bitmap
import fr.lantabex.pulsar.login.ui.otherappsandservices.OtherAppsAndServicesEntity
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface OtherAppsAndServicesMainEvent : State {

    @JvmInline
    value class PartnerImageLoaded(val bitmap: Bitmap) : OtherAppsAndServicesMainEvent
    @JvmInline
    value class PartnerHasConsent(val otherAppsAndServicesEntity: OtherAppsAndServicesEntity) :
        OtherAppsAndServicesMainEvent

    data object PartnerHasNoConsent : OtherAppsAndServicesMainEvent
    data object ConsentDeleted : OtherAppsAndServicesMainEvent
    /**
     * With all defaults this is plain loading; either flag reports a failed load or a failed
     * delete of the shared data.
     */
    data class Loading(
        val message: Int = R.string.g1,
        val errorLoadingSharedData: Boolean = false,
        val errorDeletingSharedData: Boolean = false,
    ) : OtherAppsAndServicesMainEvent
}
