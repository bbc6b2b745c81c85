package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionBankSwitchFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionHomeLoanRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPersonalLoanPurchaseRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionPurchaseFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureFolderRepository

/**
 * Same constructor wiring as the other MyRequestsUseCase subclasses; only the signature reference
 * lookup differs.
 */
class ProposalFolderIdUseCase(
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
     * The lambda ignores the action, so the result is the purchase folder id, but only if the proposal
     * has at least one user action. A null or empty action list, or no folder id, yields an empty
     * string.
     */
    override fun getSignatureReference(myRequestId: String): String = findProposalById(myRequestId)?.userActions?.firstNotNullOfOrNull {
        getPurchaseFolderId(myRequestId)
    } ?: ""
}
