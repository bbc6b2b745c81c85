/*
 * Defines the two kinds of event a notification stream can emit: an interstitial to present, built
 * from its backend model, or a navigation request that carries an optional target key once the
 * interstitial is answered.
 */
package fr.lantabex.pulsar.sdk.domain.interstitial

import fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications.InterstitialBapi
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

/**
 * Being sealed, a when over these cases can cover both subtypes exhaustively.
 */
sealed interface Notification {
    /**
     * Interstitial notification
     */
    data class Interstitial internal constructor(
        val id: String,
        val notificationType: NotificationTypeEnum,
        val datas: Map<String, String>,
    ): fr.lantabex.pulsar.sdk.domain.interstitial.Notification {

        /**
         * Builds from a possibly null backend model, falling back to an empty id, empty map, or
         * empty name or value for each missing field. Entries sharing a supplied name keep the
         * last value.
         */
        internal constructor(bapi: InterstitialBapi?): this(
            id = bapi?.identification?.interstitialId?.id ?: "",
            notificationType = NotificationTypeEnum.findByType(bapi?.settings?.interstitialCode),
            datas = bapi?.suppliedDatas?.associate {
                (it.suppliedData?.suppliedName ?: "") to (it.suppliedData?.value ?: "")
            } ?: mapOf()
        )
    }

    /**
     * Customer answers interstitial
     *
     * @param key navigation target, if any
     */
    data class Navigate(val key: NavigationKey? = null) : fr.lantabex.pulsar.sdk.domain.interstitial.Notification
}
