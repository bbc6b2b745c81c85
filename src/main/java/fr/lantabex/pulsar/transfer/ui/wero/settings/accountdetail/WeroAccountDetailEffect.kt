/*
 * Sealed set of one-shot effects the account detail screen can emit. Most are plain objects. A few
 * carry data: a flag about the reception block, the user's phone, a toggle state, or a deletion
 * message with a loader message id.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountdetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface WeroAccountDetailEffect : Effect {
    data object OnlyReceptionIsDesactivated : WeroAccountDetailEffect
    data object HaveToChooseReceiver : WeroAccountDetailEffect
    /**
     * shouldHideReceptionBlock defaults to false, so SuccessHideLoader() with no argument keeps
     * the reception block shown.
     */
    @JvmInline
    value class SuccessHideLoader(val shouldHideReceptionBlock: Boolean = false) :
        WeroAccountDetailEffect

    data object DeletedAccount : WeroAccountDetailEffect
    data object EnableReceiveMoney : WeroAccountDetailEffect

    data object DisableReceiveMoneyError : WeroAccountDetailEffect
    data object Deactivated : WeroAccountDetailEffect
    /**
     * Pairs the description text with an Int resource id for the loader message.
     */
    data class DeletionMessage(
        val description: StringFactory,
        val loaderMessageId: Int,
    ) : WeroAccountDetailEffect

    @JvmInline
    value class CouldNotEnableReceiveMoney(val userPhone: String) : WeroAccountDetailEffect

    @JvmInline
    value class DisableObfuscatedNameError(val toggleState: Boolean) : WeroAccountDetailEffect

}
