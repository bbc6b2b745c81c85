/*
 * Resolves a request's signature reference by overriding getSignatureReference: it looks up the
 * proposal through the inherited findProposalById, then scans its user actions for a short
 * signature id, falling back to an empty string.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionBankSwitchFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionHomeLoanRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPersonalLoanPurchaseRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPurchaseFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureFolderRepository

/**
 * Only adds the signature reference; every repository and helper is passed to MyRequestsUseCase
 * unchanged.
 */
class ForSignatureIdUseCase(
        purchaseFolderRepository: SubscriptionPurchaseFolderRepository,
        personalLoanRepository: SubscriptionPersonalLoanPurchaseRepository,
        homeLoanRepository: SubscriptionHomeLoanRepository,
        signatureFolderRepository: SubscriptionSignatureFolderRepository,
        bankSwitchFolderRepository: SubscriptionBankSwitchFolderRepository,
        dateManager: DateManager,
        configuration: PulsarConfiguration
) : MyRequestsUseCase(
        purchaseFolderRepository,
        personalLoanRepository,
        homeLoanRepository,
        signatureFolderRepository,
        bankSwitchFolderRepository,
        dateManager,
        configuration
) {

    /**
     * Actions are scanned in list order and the first non-null shortForSignatureId wins; for
     * example, ids [null, "A1", "B2"] give "A1". An unknown request id, a null action list, an
     * empty list or all-null ids each yield "".
     */
    override fun getSignatureReference(myRequestId: String): String = findProposalById(myRequestId)?.userActions?.firstNotNullOfOrNull {
        it.shortForSignatureId
    } ?: ""
}
