/*
 * States of the ECB creation settings screen: loading, failure, a generic error with a title and
 * an optional message, success with the card name and id, or updated field validation.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.settings

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface ECBCreationSettingsState : State {

    data object Loading : ECBCreationSettingsState

    data object CreationFailed : ECBCreationSettingsState

    data class CreationGenericError(
        val title: StringFactory,
        val message: StringFactory?
    ): ECBCreationSettingsState

    data class CreationSuccess(
        val cardName: String,
        val cardId: String
    ): ECBCreationSettingsState

    /**
     * Holds the name, date and amount validation together with whether the validation button may
     * be enabled.
     */
    data class FieldValidationChanged(
        val nameValidation: ECBCreationSettingsViewModel.ECBCreationSettingsFieldState,
        val dateValidation: ECBCreationSettingsViewModel.ECBCreationSettingsFieldState,
        val amountValidation: ECBCreationSettingsViewModel.ECBCreationSettingsFieldState,
        val isValidationButtonEnabled: Boolean
    ) : ECBCreationSettingsState
}
