/*
 * Shows a user's life insurance contracts for a transfer and opens the chosen one in a web view.
 * On start it asks the view model to load the contracts, then rebuilds the whole Compose screen
 * each time the view model emits a state. A contract click first tells the view model, then opens
 * a stateless web view. That view's address comes from the transfer module's configured
 * redirection parameter, formatted with the contract id. The screen's other two callbacks close
 * the activity or go to the contact screen.
 */
package fr.lantabex.pulsar.transfer.ui.lifeInsurance

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.CloseIconButton
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceItemEntity
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferLifeInsuranceActivity : MviActivity() {

    private val viewModel: TransferLifeInsuranceViewModel by viewModel()

    /**
     * A null contractId is formatted as an empty string rather than skipped. The fixed
     * business-event suffix is joined to the formatted value only by its leading '&'.
     */
    private fun onClickLifeInsuranceContract(contractEntity: LifeInsuranceItemEntity) {
        viewModel.onContractClick(contractEntity)
        startWebViewWithUniversalLink(
            configuration = this.pulsarConfiguration,
            title = this.getString(R.string.K3),
            type = WebViewType.STATELESS_WEB_VIEW,
            url = "${
                this.pulsarConfiguration.findTransferModule().formatTechnicalParam(
                    TransferParams.TRANSFER_LIFE_INSURANCE_REDIRECTION, contractEntity.contractId.orEmpty(),
                )
            }&businessEventType=AS04",
        )
    }

    override fun initContent(savedInstanceState: Bundle?) {
        viewModel.loadLifeInsuranceContracts()

        observeStates(viewModel) { state ->
            if (state is TransferLifeInsuranceState.WithLifeInsuranceContractState && state.isPartial) {
                showSingleResButtonDialog(R.string.i1).show()
            }
            // Calling setContent inside the observer replaces the composition on each state
            // instead of updating a long-lived one.
            setContent {
                ScaffoldNeo(
                    topBar = {
                        TopAppBarNeo(
                            title = stringResource(id = R.string.v4),
                        ) {
                            CloseIconButton {
                                finish()
                            }
                        }
                    },
                    content = {
                        TransferLifeInsuranceScreen(
                            state as TransferLifeInsuranceState,
                            { contract ->
                                this.onClickLifeInsuranceContract(contract)
                            },
                            {
                                // The second callback only closes this activity and clears no
                                // view-model state.
                                this.finish()
                            },
                            {
                                // The third callback goes to the contact screen through the
                                // configuration's navigation key and keeps this activity open.
                                this.pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_MAIN)
                            },
                        )
                    },
                )
            }
        }
    }

    companion object
}
