/*
 * Drives the transfer summary screen and its analytics by overriding the hooks of
 * TransferSummaryBasePresenter. setupTransferSpecifics sends each transfer to one of three
 * displays: Wero, revolving credit or standard. The standard display runs frequency, dates, fee
 * and eligibility helpers in a fixed order. The start, success and error overrides send analytics
 * through tagManager. Each reads a fresh copy of the in-progress transfer from
 * transferCreationUseCase, and revolving-credit transfers get extra pairs from
 * buildRevolvingTrackingPairs. Habilitation flags are read from configuration on each access.
 */
package fr.lantabex.pulsar.transfer.ui.summary

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.habilitations.TransferHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatShortTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityRevolving
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.summary.TransferSummaryBasePresenter

/**
 * The constructor only forwards its parameters to the base class, so view, tagManager,
 * configuration and transferCreationUseCase used below are inherited members.
 */
internal class TransferSummaryPresenter(
    scheduler: SchedulerProvider,
    transferCreationUseCase: TransferCreationUseCase,
    tagManager: TagManager,
    configuration: PulsarConfiguration,
    riskCollectLauncher: RiskCollectLauncher,
) : TransferSummaryBasePresenter<TransferSummaryContract.View>(
    scheduler,
    tagManager,
    transferCreationUseCase,
    configuration,
    riskCollectLauncher,
),
    TransferSummaryContract.Presenter {

    /**
     * Only the first matching flag counts, so a transfer that is both Wero and revolving credit
     * gets the Wero display.
     */
    override fun setupTransferSpecifics(transfer: Transfer) {
        when {
            transfer.isWero -> showWeroConfirmation(transfer)
            transfer.isRevolvingCredit -> showRevolvingCreditSummary()
            else -> showStandardTransfer(transfer)
        }
    }

    override fun onErrorSpecifics() {
        // Every generic error is tagged with the same fixed error type; the array is spread into
        // the vararg of tag.
        val trackingPairs = arrayOf("typeErreur" to "erreur generique")
        tagManager.tag(
            "virements_application_Pageload_erreurserveur-generique",
            *trackingPairs,
        )
    }

    /**
     * Custom getter, so the habilitation is read from the current user parameters on every access rather
     * than once at construction.
     */
    override val isValidationMode: Boolean
        get() = configuration.userParameters.habilitations.isHabilitationEnabled(
            TransferHabilitationKey.TRANSFER_OPERATION_TRAYS_VIEW_ENABLED,
        )

    /**
     * Same pattern as isValidationMode: the B2B SEPA habilitation is re-read on every access.
     */
    override val hasParapheurRights: Boolean
        get() = configuration.userParameters.habilitations.isHabilitationEnabled(
            TransferHabilitationKey.TRANSFER_B2B_SEPA,
        )

    /**
     * The click does not submit anything here; it only asks the view for a confirmation dialog.
     */
    override fun onSubmitClicked() {
        view.showConfirmationDialog()
    }

    override fun onTransferSucceeded(transferResult: Transfer) {
        // Tags describe the in-progress transfer copied from the use case, not transferResult.
        // transferResult only supplies the post-operation available amount for revolving credit.
        val transfer = transferCreationUseCase.copyTransfer()
        val trackingPairs = mutableListOf<Pair<String, String>>()

        // Both branches add typeVirement. The revolving branch gets montantVirement from
        // buildRevolvingTrackingPairs, so only the other branch adds it directly.
        if (transfer.isRevolvingCredit) {
            trackingPairs.add("typeVirement" to transfer.frequencyCode)
            val revolving = transferCreationUseCase.fullEligibility.revolving
            // If any link in this chain is null, availableAmount is null and is later tagged as
            // the string "null".
            val availableAmount = transferResult.detailInformation?.revolvingCreditInformation?.availableAmountAfterOperation?.amount
            trackingPairs.addAll(buildRevolvingTrackingPairs(revolving, availableAmount))
        } else {
            trackingPairs.add("typeVirement" to transfer.frequencyCode)
            trackingPairs.add("montantVirement" to transfer.amount.amount.toString())
        }

        // The page name comes from the transfer itself, so different transfer kinds are tagged
        // under different pages.
        tagManager.tag(transfer.getPageLoadName(), *trackingPairs.toTypedArray())
    }

    override fun onTransferStarted() {
        val transfer = transferCreationUseCase.copyTransfer()

        // The recap tag passes the debtor account amount as the available amount, while the
        // success tag uses the amount after the operation.
        if (transfer.isRevolvingCredit) {
            val trackingPairs = mutableListOf(
                "typeVirement" to transfer.frequencyCode,
                "typeDeCompteVirementEmetteur" to transfer.accountDebtor.accountType.name,
                "categorieVirement" to TransferTypeEnum.REVOLVING_CREDIT.tagLabel,
            )
            trackingPairs.addAll(
                buildRevolvingTrackingPairs(
                    transferCreationUseCase.fullEligibility.revolving,
                    transfer.accountDebtor.amount.amount,
                ),
            )
            tagManager.tag(
                "virements_application_Pageload_virement-2-recapitulatif-creditrenouvelable",
                *trackingPairs.toTypedArray(),
            )
        } else {
            // For non-revolving transfers the confirmation page also records the creditor's known
            // status and the transfer type's tag label.
            tagManager.tag(
                "virements_application_Pageload_virement-2-confirmation",
                "typeVirement" to transfer.frequencyCode,
                "typeDeBeneficiairePaylib" to transferCreationUseCase.getKnownStatus(),
                "categorieVirement" to transfer.type.tagLabel,
                "typeDeCompteVirementEmetteur" to transfer.accountDebtor.accountType.name,
            )
        }
    }

    override fun onBapiError(transferError: BAPIException) {
        val transfer = transferCreationUseCase.copyTransfer()

        // Wero failures are tagged on their own page without pairs, and the early return keeps
        // them off the generic failure page.
        if (transfer.isWero) {
            tagManager.tag("virements_application_Pageload_virements_wero_virementko")
            return
        }

        // typeErreur carries the numeric status code of the BAPIException as a string, e.g. 500
        // becomes "500".
        val trackingPairs = mutableListOf<Pair<String, String>>(
            "typeVirement" to transfer.frequencyCode,
            "typeErreur" to transferError.statusCode.toString(),
        )

        if (transfer.isRevolvingCredit) {
            trackingPairs.addAll(
                buildRevolvingTrackingPairs(
                    transferCreationUseCase.fullEligibility.revolving,
                    transfer.accountDebtor.amount.amount,
                ),
            )
        }

        tagManager.tag(
            "virements_application_Pageload_virement-3-virementko",
            *trackingPairs.toTypedArray(),
        )
    }


    // region Private
    private fun shouldShowDebtorReference(creditorAccount: TransferAccount): Boolean {
        // The reference is shown for any external creditor. For an internal creditor it is shown
        // only when the debtor-reference edition feature is enabled.
        return !creditorAccount.isInternal || configuration.isFeatureEnabled(
            TransfersFeatures.TRANSFER_DISPLAY_REFERENCE_DEBTOR_EDITION,
        )
    }

    /**
     * The content is shown first; then labels, frequency, dates, fee and eligibility message are
     * set in that order.
     */
    private fun showStandardTransfer(transfer: Transfer) {
        view.showSummaryContent()

        // Paylib transfers get a specific title for the creditor account label.
        if (transfer.isPaylib) {
            view.showCreditorAccountLabel(title = R.string.C4)
        }

        view.setDebitAccountLabel(
            accountDebitLabel = transfer.accountDebitLabel.orEmpty(),
            isVisible = shouldShowDebtorReference(transfer.accountCreditor),
        )

        // Credit labels are shown only for internal creditors, with null labels passed as empty
        // strings.
        if (transfer.accountCreditor.isInternal) {
            view.showCreditAccountLabels(
                accountCreditLabel = transfer.accountCreditLabel.orEmpty(),
                accountCreditRefLabel = transfer.accountCreditReferenceLabel.orEmpty(),
            )
        }

        showFrequency(transfer)
        showDates(transfer)
        showAvailableBalance(transfer)
        showEligibilityMessage(transfer)
    }

    /**
     * The first matching case wins, so enrollment checks take precedence over the
     * external-immediate and instant messages. A null ptop counts as no creditor adhesion. If no
     * case matches, no message is set.
     */
    private fun showEligibilityMessage(transfer: Transfer) {
        when {
            transfer.needsEnrollment(transferCreationUseCase.fullEligibility.ptop?.creditorAdhesionIndicator == true) -> {
                view.setDelayExplanation(R.string.k4)
            }
            transfer.isEnrolledPaylib(transferCreationUseCase.fullEligibility.ptop?.creditorAdhesionIndicator == true) -> {
                view.resetFrequencyValue()
            }
            transfer.isExternalImmediate -> {
                view.setDelayExplanation(R.string.e4)
            }
            transfer.isInstant() -> {
                view.setInstantDelayExplanation(
                    delayId = R.string.g4,
                    instantDelayValue = transferCreationUseCase.transferEligibility.transferExecutionDelay.orEmpty(),
                )
            }
        }
    }

    private fun showFrequency(transfer: Transfer) {
        when {
            // Standing transfers are checked first, so a standing transfer never reaches the
            // instant or enrollment labels.
            transfer.isStanding -> {
                view.showFrequencyDelay(
                    frequency = transfer.frequency.label,
                    periodicity = TransferPeriodicityEnum.fromCode(transfer.periodicity.code).labelFormatted,
                )
            }
            transfer.isInstant() -> {
                view.setFrequencyValue(transfer.type.label)
            }
            (transfer.needsEnrollment(transferCreationUseCase.fullEligibility.ptop?.creditorAdhesionIndicator == true)) -> {
                view.setFrequencyValue(R.string.G3)
            }
            else -> {
                view.setFrequencyValue(transfer.frequency.label)
            }
        }
    }

    private fun showDates(transfer: Transfer) {
        when {
            transfer.isStanding -> {
                // Missing start or end dates become empty strings; the range is still shown.
                val dateStart = transfer.dateStart?.formatShortTime().orEmpty()
                val dateEnd = transfer.dateEnd?.formatShortTime().orEmpty()
                view.showDateRange(dateStart = dateStart, dateEnd = dateEnd)
            }
            // A delayed transfer shows only its start date. A transfer that is neither standing
            // nor delayed shows no date.
            transfer.isDelayed -> {
                val date = transfer.dateStart?.formatShortTime()
                view.showDateStart(date = date.orEmpty())
            }
        }
    }

    /**
     * Shows a fee line built from the eligibility fee amount, using the Paylib text for Paylib
     * transfers and the other text otherwise.
     */
    private fun showAvailableBalance(transfer: Transfer) {
        if (hasAvailableBalance(transfer)) {
            val stringResId =
                if (transfer.isPaylib) {
                    R.string.i4
                } else {
                    R.string.h4
                }
            view.showFee(
                feeAmount = fromResources(
                    stringResId,
                    transferCreationUseCase.transferEligibility.transferFeeAmount.orEmpty(),
                ),
            )
        }
    }

    private fun showWeroConfirmation(transfer: Transfer) {
        tagManager.tag("virements_application_Pageload_virements_wero_recapitulatifconfirmervotrevirement")
        // The Wero creditor is shown with an empty reference label, and each label call is skipped
        // when its label is null.
        transfer.accountCreditLabel?.let {
            view.showCreditAccountLabels(it, "")
        }
        transfer.accountDebitLabel?.let {
            // Unlike the standard path, the debit label is always visible here when present,
            // whatever shouldShowDebtorReference would return.
            view.setDebitAccountLabel(it, isVisible = true)
        }

        view.showWeroFrequencyLayout(R.string.d1)
    }

    private fun showRevolvingCreditSummary() {
        // Nothing is displayed when there is no revolving eligibility.
        transferCreationUseCase.fullEligibility.revolving?.let { revolving ->
            view.showDebtorAccountSection()

            // This value is the taeg, or zero when absent, wrapped in Amount so it can be
            // formatted without a currency.
            val availableAmount = transferCreationUseCase.fullEligibility.revolving?.taeg.orZero()
            val amount = Amount(amount = availableAmount)

            view.displayRevolvingCreditMainInformation(
                summaryTitle = R.string.l4,
                amountTitleId = R.string.l4,
                monthlyAmount = (revolving.monthlyPaymentInsurance ?: Amount()).formatted(),
                displayInsuranceInformation = if (revolving.insuranceCost?.amount.orZero() > 0) {
                    R.string.p4
                } else {
                    R.string.q4
                },
                duration = fromResources(
                    R.string.o4,
                    revolving.duration?.toInt().toString(),
                ),
                requestCreditCost = (revolving.requestCreditCost ?: Amount()).formatted(),
                taeg = fromResources(R.string.r4, amount.formattedWithoutCurrency()),
            )
        }
    }

    private fun hasAvailableBalance(transfer: Transfer): Boolean {
        // A fee needs both an instant transfer and a known fee amount; otherwise
        // showAvailableBalance does nothing.
        return transfer.isInstant() && transferCreationUseCase.transferEligibility.transferFeeAmount != null
    }

    private fun buildRevolvingTrackingPairs(
        revolvingEligibility: TransferFullEligibilityRevolving?,
        availableAmount: Double?,
    ): Array<Pair<String, String>> {
        // The requested amount is sent under both montantVirement and montantSouhaite. The
        // transfer is copied again for each field read.
        val montantDemande = transferCreationUseCase.copyTransfer().amount.amount.toString()
        val commonPairs = mutableListOf(
            "montantVirement" to montantDemande,
            "montantSouhaite" to montantDemande,
            "numeroDossier" to transferCreationUseCase.copyTransfer().accountDebtor.reference,
        )

        // Without revolving eligibility only the three common pairs are returned. With it, five
        // more are added, and any null field is rendered as "null".
        revolvingEligibility?.let { revolving ->
            commonPairs.addAll(
                listOf(
                    "montantDisponible" to availableAmount.toString(),
                    "mensualiteSouhaite" to revolving.monthlyPaymentInsurance?.amount.toString(),
                    "dureeSouhaitee" to revolving.duration?.toInt().toString(),
                    "coutUtilisationSouhaitee" to revolving.requestCreditCost?.amount.toString(),
                    "taeg" to revolving.taeg.toString(),
                ),
            )
        }

        return commonPairs.toTypedArray()
    }
    // endregion
}
