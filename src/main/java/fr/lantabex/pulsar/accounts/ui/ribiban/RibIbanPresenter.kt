/*
 * Loads and shows an account's RIB/IBAN details, and builds a downloadable RIB PDF for the view to
 * open. start chains the account synthesis into the contract synthesis for that account's
 * uniqueId, and shows both together. generateRib chains the account synthesis into an IBAN lookup,
 * then downloads the result to documents/rib.pdf. Each flow reports its outcome to the view and
 * tags it through tagManager.
 */
package fr.lantabex.pulsar.accounts.ui.ribiban

import fr.lantabex.pulsar.accounts.configuration.isRibIbanDownloadEnabled
import fr.lantabex.pulsar.accounts.domain.usecase.RibIbanUseCase
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * RIB/IBAN presenter
 *
 * @param scheduler The scheduler provider
 * @param ribIbanUseCase [RibIbanUseCase]
 * @property fileDownloader The file downloader
 * @property accountId The account unique id
 * @property tagManager Tag manager
 * @property configuration configuration
 */
internal class RibIbanPresenter(
    scheduler: SchedulerProvider,
    private val ribIbanUseCase: RibIbanUseCase,
    private val fileDownloader: FileDownloader,
    private val accountId: String,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<RibIbanContract.View>(scheduler), RibIbanContract.Presenter {

    /**
     * isShare is passed unchanged to view.openRibPdf, so one flow serves both opening and sharing.
     */
    override fun generateRib(isShare: Boolean) {
        // The click is tagged before any request runs, so it is recorded even when generation
        // later fails.
        tagManager.tag("comptes_application_Clickevent_affichagerib_telecharger")
        // The account synthesis is fetched again here, so this flow does not depend on the data
        // loaded in start.
        val generateRibSingle = ribIbanUseCase.getAccountSynthesis(accountId)
            .flatMap { ribIbanUseCase.getIban(it.id, it.entityCode) }
            .flatMap { iban ->
                fileDownloader.downloadFile(iban, "documents/rib.pdf", true)
            }
        // A failure at any of the three chained steps ends in the same generic view.showError.
        generateRibSingle.handleSubscription(
            onSuccess = { file -> view.openRibPdf(file, isShare) },
            onError = { view.showError() }
        )
    }

    override fun start() {
        val ribSingle = ribIbanUseCase.getAccountSynthesis(accountId)
            .flatMap { account ->
                ribIbanUseCase.getContractSynthesis(account.uniqueId).map { account to it }
            }
        ribSingle.handleSubscription(
            onSuccess = { (account, iban) ->
                tagManager.tag(
                    "comptes_application_Pageload_affichagerib",
                    "typeDeCompte" to "succes"
                )
                view.showInformation(
                    ribIban = iban,
                    label = account.contractLabel.orEmpty(),
                    owner = account.reference + " - " + account.ownerName,
                    bankName = account.bankName,
                    actionsEnabled = configuration.isRibIbanDownloadEnabled
                )
            },
            onError = { error ->
                if (error is BAPIException && error.errors?.firstOrNull()?.code == "contractSynthesis.rib.accessDenied") {
                    // Only the first error's code is checked; a denial listed after another error
                    // falls to the generic branch.
                    tagManager.tag("comptes_application_compte_Pageload_personnalisation_affichage_rib_iban_indisponible")
                    view.showUnavailability()
                } else {
                    // Every other failure lands here, including a BAPIException with no errors or
                    // a different first code.
                    tagManager.tag(
                        "comptes_application_Pageload_affichagerib",
                        "typeDeCompte" to "echec"
                    )
                    view.showError()
                }
            }
        )
    }

}
