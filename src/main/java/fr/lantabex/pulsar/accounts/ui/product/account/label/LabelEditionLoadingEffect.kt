/*
 * Loading effects sent around a save; Hide carries whether the save succeeded.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.label

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface LabelEditionLoadingEffect : Effect {

    data object Show: LabelEditionLoadingEffect

    data class Hide(val isSuccess: Boolean): LabelEditionLoadingEffect

}
