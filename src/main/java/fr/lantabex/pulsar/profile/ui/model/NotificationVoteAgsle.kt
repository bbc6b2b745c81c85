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
     * A missing interstitial or SLE entry gives an empty id or codeAction.
     */
    constructor(interstitial: Notification.Interstitial?) : this(
        id = interstitial?.id.orEmpty(),
        codeAction = interstitial?.datas?.get(SUPPLIED_SLE_NAME) ?: ""
    )
}
