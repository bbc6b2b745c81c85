/*
 * Builds the preferred-account label for a screen model. The delegate asks the account selection
 * use case how many accounts are selected and turns the answer into a StringFactory: either a
 * formatted string resource or the raw label text.
 */
package fr.lantabex.pulsar.coach.ui.common.delegate

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

internal class PreferredAccountDelegate(
    private val accountSelectionUseCase: AccountSelectionUseCase
) : PreferredAccount {

    override suspend fun loadPreferredAccount(): StringFactory = getPreferredAccountLabel()

    // With exactly one selected account its label is shown, otherwise the selected count
    suspend fun getPreferredAccountLabel(): StringFactory {
        val countAccounts = accountSelectionUseCase.getSelectedAccountCount()
        return if (countAccounts != 1) {
            // Zero and any count above one both land here. For example, 3 selected accounts gives
            // the resource formatted with "3".
            fromResources(R.string.x, countAccounts.toString())
        } else {
            // The sections are flattened so that the checked account can sit in any section. first
            // throws if no account in any section is checked.
            val accountSection = accountSelectionUseCase.getAccountChoiceSections()
                .map { it.accounts }
                .flatten()
                .first { it.isChecked }
            fromText(accountSection.accountLabel)
        }
    }
}
