/*
 * Shared base for Wero contacts view models, handing the dispatcher provider and default state
 * straight to BaseViewModel.
 */
package fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contactscommon

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.State

abstract class WeroContactsBaseViewModel(
    dispatcherProvider: DispatcherProvider,
    defaultState: State
) : BaseViewModel(dispatcherProvider, defaultState) {

    /**
     * Protected and mutable, so any subclass may read or replace it; it is held outside the State
     * passed to the base.
     */
    protected var query: String = ""
}
