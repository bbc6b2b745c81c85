/*
 * Builds the settings screen's row list and publishes it as state. start() fetches the user's
 * email and phone plus the first account from getAccountsWithIban(), stores that account on the
 * use case and emits a Result. refreshData() refetches only email and phone and reuses the stored
 * account. Both methods emit the same six rows in the same order: title, contact text, phone,
 * email, account text, account row. start() must run before refreshData() for the account row to
 * show the fetched account.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccountsettings

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.usecase.EpiEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.ActionType
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry.EditInfoItem
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry.LabelText
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry.LabelTitle
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry.TransferAccountInfo
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsState
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsState.Loading
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsState.Result
import kotlinx.coroutines.rx3.await

/**
 * Starts in Loading, so the screen shows its loading state until start() emits a Result or
 * GenericError.
 */
class EpiAccountSettingsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val epiEnrollmentUseCase: EpiEnrollmentUseCase
) : BaseViewModel(dispatcherProvider, initialState = Loading) {

    /**
     * An empty account list gives a null account, and the account row then carries empty strings
     * for owner, id and label.
     */
    fun start() {
        // A failure in either awaited call goes to onError and replaces the state with
        // GenericError, so no partial Result is emitted.
        launchAction(block = {
            val phoneEmail = epiEnrollmentUseCase.getUserEmailAndPhone().await()
            val account = epiEnrollmentUseCase.getAccountsWithIban().await().firstOrNull()
            // kept on the use case so that refreshData() shows the same account
            epiEnrollmentUseCase.transferAccount = account

            val listResults = listOf<EpiAccountSettingsEntry>(
                LabelTitle(fromResources(R.string.epi_account_settings_title)),
                LabelText(fromResources(R.string.epi_account_settings_contact_text)),
                EditInfoItem(R.string.epi_account_settings_phone, fromText(phoneEmail.second), ActionType.GO_TO_EDIT_PHONE),
                EditInfoItem(R.string.epi_account_settings_email, fromText(phoneEmail.first), ActionType.GO_TO_EDIT_EMAIL),
                LabelText(fromResources(R.string.epi_account_settings_account_text)),
                TransferAccountInfo(
                    account?.ownerLabelName ?: "",
                    account?.id ?: "",
                    account?.labelName ?: "",
                    ActionType.GO_TO_ACCOUNTS
                )
            )

            setState(Result(listResults))

        }, onError = {
            setState(GenericError(it))
        })
    }

    /**
     * Only the contact request is repeated here; the account row reads whatever account is held on
     * the use case, so no account request is made.
     */
    fun refreshData() {

        action {
            // Loading is set inside the action, so the loading state stays on screen while the
            // contact request is pending.
            setState(Loading)

            val phoneEmail = epiEnrollmentUseCase.getUserEmailAndPhone().await()


            val account = epiEnrollmentUseCase.transferAccount

            // These rows must keep the same order and content as in start(), so a change to one
            // list needs the same change to the other.
            val listResults = listOf<EpiAccountSettingsEntry>(
                LabelTitle(fromResources(R.string.epi_account_settings_title)),
                LabelText(fromResources(R.string.epi_account_settings_contact_text)),
                EditInfoItem(R.string.epi_account_settings_phone, fromText(phoneEmail.second), ActionType.GO_TO_EDIT_PHONE),
                EditInfoItem(R.string.epi_account_settings_email, fromText(phoneEmail.first), ActionType.GO_TO_EDIT_EMAIL),
                LabelText(fromResources(R.string.epi_account_settings_account_text)),
                TransferAccountInfo(
                    account?.ownerLabelName ?: "",
                    account?.id ?: "",
                    account?.labelName ?: "",
                    ActionType.GO_TO_ACCOUNTS
                )
            )

            setState(Result(listResults))

        }
    }
}
