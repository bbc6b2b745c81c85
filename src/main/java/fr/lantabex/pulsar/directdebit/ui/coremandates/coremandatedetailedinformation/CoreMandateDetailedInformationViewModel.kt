/*
 * Builds the ordered rows of a core mandate's detailed information from
 * directDebitUseCase.coreMandateDetail. It publishes them as one DisplayDetail state and then
 * sends a page-load analytics tag. The view model starts in the Empty state and only leaves it
 * when start() is called. The position of each entry in the list is its position on screen.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.categoryTypeToLabel
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.nonBlankLabel
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter.CoreMandateDetailEntry
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

internal class CoreMandateDetailedInformationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {

    /**
     * Each call rebuilds the rows, sets the state again and sends the tag again.
     */
    fun start() {
        action {
            with(directDebitUseCase.coreMandateDetail) {
                // listOfNotNull drops the optional rows. If creditorCountry and
                // oppositionCreationDate are both empty, 7 entries remain out of at most 9. The
                // banking client row is always present, either as a value or as an error.
                val detailEntries = listOfNotNull(
                    CoreMandateDetailEntry.DetailedInformationEntry(
                        fromResources(R.string.F1),
                        creditor.nonBlankLabel(),
                    ),
                    CoreMandateDetailEntry.DetailedInformationEntry(
                        fromResources(R.string.X1),
                        uniqueMandateReference.nonBlankLabel(),
                    ),
                    CoreMandateDetailEntry.DetailedInformationEntry(
                        fromResources(R.string.H0),
                        sepaCreditorIdentifier.nonBlankLabel(),
                    ),
                    CoreMandateDetailEntry.DetailedInformationEntry(
                        fromResources(R.string.S1),
                        categoryType.categoryTypeToLabel(),
                    ),
                    if (bankingClient != empty()) {
                        // The third argument is true only when the IS_PRO_APP feature is disabled
                        // and isAccountPro is true.
                        CoreMandateDetailEntry.DetailedInformationEntry(
                            fromResources(R.string.y1),
                            bankingClient,
                            !configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP) && isAccountPro,
                        )
                    } else {
                        // An empty bankingClient still produces a row with the same label, but as
                        // an error entry with no value.
                        CoreMandateDetailEntry.ErrorEntry(
                            fromResources(R.string.y1),
                        )
                    },
                    if (creditorCountry.isNotEmpty()) {
                        // The country text is shown as-is. The row is omitted entirely when the
                        // text is empty, unlike the rows that use nonBlankLabel.
                        CoreMandateDetailEntry.DetailedInformationEntry(
                            fromResources(R.string.U1),
                            creditorCountry.fromText(),
                        )
                    } else {
                        null
                    },
                    CoreMandateDetailEntry.DetailedInformationEntry(
                        fromResources(R.string.o2),
                        fromResources(recurrenceTitleRes),
                    ),
                    CoreMandateDetailEntry.DetailedInformationEntry(
                        fromResources(R.string.Z1),
                        signatureDate.nonBlankLabel(),
                    ),
                    if (oppositionCreationDate.isNotEmpty()) {
                        // The opposition creation date row appears only when that date text is
                        // non-empty.
                        CoreMandateDetailEntry.DetailedInformationEntry(
                            fromResources(R.string.R1),
                            oppositionCreationDate.fromText(),
                        )
                    } else {
                        null
                    }
                )
                // The state is set only after the full list is built, so observers receive all
                // rows at once.
                setState(DisplayDetail(detailEntries))
            }
            // The page-load tag is sent after the state is set, once per start() call.
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_detailcreancier_infosdetailles")
        }
    }
}
