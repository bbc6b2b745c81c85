/*
 * Common base for the validation and revocation view models that the activity picks, passing Empty
 * to BaseViewModel.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

@Suppress("UnnecessaryAbstractClass")
internal abstract class DirectDebitCompanyMandateConfirmationViewModel(
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {
    /**
     * Called by the activity once both observers are attached.
     */
    abstract fun start()
    /**
     * Runs from the confirm button and from onSuccess.
     */
    abstract fun onConfirm()
}
