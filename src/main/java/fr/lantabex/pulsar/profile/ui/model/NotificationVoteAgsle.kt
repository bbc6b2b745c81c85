package fr.lantabex.pulsar.profile.ui.model

import android.os.Parcelable
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import kotlinx.parcelize.Parcelize

private const val SUPPLIED_SLE_NAME = "SLE"

@Parcelize
data class NotificationVoteAgsle(
    val id: String,
    val codeAction: String,
) : Parcelable {
    /**
     * A missing or null SLE entry gives an empty codeAction; a non-String value throws
     * ClassCastException.
     */
    constructor(interstitial: Notification.Interstitial) : this(
        id = interstitial.notificationId,
        codeAction = interstitial.datas[SUPPLIED_SLE_NAME] as String? ?: ""
    )
}
