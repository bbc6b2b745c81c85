/*
 * Sets three eligibility flags on transactions (canBeDeferred, canBeOptimized, canBePromoted) by
 * copying each transaction with the results of pure rule checks. Each public entry point first
 * calls getPaymentInputs, which zips the deferral input (accounts, user preference, excluded
 * merchants, user capacities, revolving credit situation), the optimization input (accounts with
 * optimization enabled, energy and telecom creditor identifiers, RGPD payment consent) and the
 * promotion creditor identifiers. No state is kept between calls, so every call fetches all inputs
 * again. If any zipped source fails, the returned Single fails, except the revolving credit
 * situation, which falls back to a default.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.isRevolvingCreditRedirectionEnabled
import fr.lantabex.pulsar.accounts.domain.repository.AccountDigitalParametersRepository
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RevolvingCreditHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionWithProductName
import fr.lantabex.pulsar.accountssdk.domain.repository.RevolvingCreditSituation
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeApi
import fr.lantabex.pulsar.promo.configuration.PromoFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.tuples.Quadruple
import io.reactivex.rxjava3.core.Single

/**
 * Helper UseCase pour ajouter les informations d'éligibilité des transactions
 */
internal class TransactionHelper(
    private val consentNoticeApi: ConsentNoticeApi,
    private val synthesisRepository: SynthesisBapiRepository,
    private val userRepository: UserBapiRepository,
    private val accountDigitalParametersRepository: AccountDigitalParametersRepository,
    private val revolvingCreditHelper: RevolvingCreditHelper,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val dateManager: DateManager,
    private val configuration: PulsarConfiguration
) {
    /**
     * Détermine si une transaction peut être désoptimisée
     * Basé sur l'ancienneté et le montant de la transaction
     */
    private fun isDeferredPaymentEligible(
        transaction: Transaction,
        input: DeferPaymentInput
    ): Boolean = with(transaction) {
        // Deferral needs the activation flag and input.isAllowed, which getDeferPaymentInput
        // builds from the user's deferral preference and the customer not being fragile.
        val isUserPreference = configuration.isFeatureEnabled(AccountsFeatures.ACTIVATION_POSTPAYMENT) && input.isAllowed
        // Revolving credit redirection and augmented synthesis must both be on as well, so if any
        // of these four conditions is false the method returns false before looking up accounts.
        val isCongestedFeatureEnabled = configuration.isRevolvingCreditRedirectionEnabled && configuration.isAugmentedSynthesis()
        val isEligibleByFeature = isUserPreference && isCongestedFeatureEnabled
        if (!isEligibleByFeature) return false

        // The first lookup matches the account's own pfmId, the second any of its cards' pfmIds,
        // so a card transaction resolves to the account owning the card; on duplicates the first
        // match in list order wins.
        val linkedAccount = input.eligibleAccounts.find { it.pfmId == this.accountId }
            ?: input.eligibleAccounts.find { account -> account.cards.any { it.pfmId == this.accountId } }
        // A transaction with no amount or no original date is never eligible for deferral.
        val amount = amount?.amount ?: return false
        val originalDate = originalDate ?: return false

        // An empty excluded merchant list makes every transaction ineligible, not only those from
        // excluded merchants.
        if (linkedAccount == null || input.excludedMerchants.isEmpty()) {
            return false
        }
        // Amounts are signed with debits negative and the bound is inclusive: -300 and -250 pass,
        // -200 fails; the date must also lie within 15 days of today as judged by dateManager.
        val isEligibleByDate = dateManager.isWithinDaysOfToday(originalDate, 15) && amount <= -250
        val isMerchantExcluded = merchantName in input.excludedMerchants
        val isCardPaymentAndStOrXt = isCardPayment() && isStOrXt()
        // A card payment must meet the date and amount rule and come from a merchant absent from
        // the excluded list.
        val isCardPaymentAndEligible = isCardPaymentAndStOrXt && isEligibleByDate && !isMerchantExcluded
        // Funding compares the revolving credit amount with the debit's size: fundableAmount 400
        // and amount -300 give 400 >= 300, eligible; with fundableAmount 0 no negative amount
        // passes.
        val isFunded = input.fundableAmount >= -amount

        // Only holders of the linked account get the deferral offer.
        isCardPaymentAndEligible && isFunded && linkedAccount.isHolder
    }

    /**
     * Détermine si une transaction peut être optimisée
     * Basé sur le type de prélèvement (télécom ou énergie) et sur son ancienneté
     */
    private fun isOptimizedPaymentEligible(
        transaction: Transaction,
        input: OptimizePaymentInput
    ): Boolean = with(transaction) {

        // Only augmented synthesis and RGPD consent are checked here, because the per-account-type
        // activation flags already filtered eligibleAccounts in getEligibleAccounts.
        if (!configuration.isAugmentedSynthesis() || !input.allowedByUser) {
            return false
        }

        // Same account-then-card lookup as for deferral, run against the optimization accounts
        // list.
        val linkedAccount = input.eligibleAccounts.find { it.pfmId == this.accountId }
            ?: input.eligibleAccounts.find { account -> account.cards.any { it.pfmId == this.accountId } }
        // A missing amount or date rules the transaction out, even for energy debits, which have
        // no amount bound.
        val amount = amount?.amount ?: return false
        val originalDate = originalDate ?: return false
        if (linkedAccount == null) return false

        // The window is three months back from today, wider than the 15 days used for deferral.
        val isEligibleByDate = dateManager.isWithinMonthsBack(originalDate, 3)
        // Telecom debits must be at least 9.90: -12 passes, -5 fails. Energy debits qualify at any
        // amount once the creditor identifier matches.
        val isTelecomEligible = sepaCreditorIdentifier in input.allowedTelecomSepaCreditorIdentifiers && amount <= -9.9
        val isEnergyEligible = sepaCreditorIdentifier in input.allowedEnergySepaCreditorIdentifiers
        val isEligibleTransaction = isEligibleByDate && (isTelecomEligible || isEnergyEligible)

        // As with deferral, the linked account must be held by the user.
        return isEligibleTransaction && linkedAccount.isHolder
    }

    /**
     * Détermine si une transaction peut être transformée en crédit
     * Basé sur la préférence utilisateur, le montant de la transaction et les identifiants
     * de créanciers SEPA autorisés
     */
    private fun isCreditPaymentEligible(
        transaction: Transaction,
        allowedCreditSepaCreditorIdentifier: List<String>,
        isUserCreditPreference: Boolean
    ): Boolean = with(transaction) {
        // isUserCreditPreference receives the RGPD payment consent from the optimization input, so
        // promotion shares that consent. The amount, passed through orZero, must be -50 or lower:
        // -60 passes, -40 fails.
        return isUserCreditPreference &&
                sepaCreditorIdentifier in allowedCreditSepaCreditorIdentifier &&
                amount?.amount.orZero() <= -50
    }

    /**
     * Récupère les identifiants de créanciers éligibles à la promotion crédit si activée
     * Sinon retourne une liste vide
     */
    private fun getPromoTransactions(): Single<List<String>> =
        if (configuration.isFeatureEnabled(PromoFeatures.PROMO_FEATURE_TRANSACTION)) {
            // With the promo feature off, the empty list makes canBePromoted false for every
            // transaction, since no identifier is in an empty list.
            accountDigitalParametersRepository.getConsumerCreditIcs()
        } else {
            Single.just(emptyList())
        }

    /**
     * Prépare les informations nécessaires pour déterminer l'éligibilité
     * d'une transaction au report de paiement ou au crédit de tréso
     */
    private fun getDeferPaymentInput(): Single<DeferPaymentInput> = Single.zip(
        synthesisRepository.fetchSynthesis(),
        userFunctionalPreferencesUseCase.getDeferPaymentPreference(),
        accountDigitalParametersRepository.getDeferredPaymentExcludedMerchants(),
        userRepository.loadUserCapacities()
    ) { accounts, deferPaymentAllowedByUser, excludedMerchants, profile ->
        Quadruple(
            accounts, deferPaymentAllowedByUser, excludedMerchants, profile
        )
    }.flatMap { (accounts, deferPaymentAllowedByUser, excludedMerchants, profile) ->
        val eligibleAccounts = accounts.filter { it.isCurrentNotAggregated && it.isPrivate }
        // Eligible accounts for deferral are current, non-aggregated and private; the fragile flag
        // comes from the user capacities.
        val isFragileCustomer = profile.isFragileCustomer
        // The revolving credit situation is fetched from all synthesis accounts, not only eligible
        // ones. A failure is replaced by a default RevolvingCreditSituation so the deferral input
        // still builds.
        revolvingCreditHelper.fetchSituation(accounts)
            .onErrorReturnItem(RevolvingCreditSituation())
            .map { revolvingCreditSituation ->
                val isEnabled = deferPaymentAllowedByUser && !isFragileCustomer
                // The available amount only counts when the situation is fundable. Otherwise it is
                // null, and orZero feeds the funding check in isDeferredPaymentEligible.
                val amount = if (revolvingCreditSituation.isFundable) revolvingCreditSituation.availableAmount else null
                val fundableAmount = amount?.amount.orZero()

                // The same input is shared by every transaction in one call, so the fundable
                // amount is not reduced as transactions are marked deferrable.
                DeferPaymentInput(
                    eligibleAccounts, fundableAmount, isEnabled, excludedMerchants
                )
            }
    }

    /**
     * Récupère la liste des comptes pouvant être optimisés
     * Retourne les comptes courants non agrégés pour lesquels l'optimisation est activée
     */
    private fun getEligibleAccounts(): Single<List<Account>> = synthesisRepository.fetchSynthesis()
        .map { accounts ->
            accounts.filter { it.isCurrentNotAggregated && it.isOptimizationEnabledFor() }
        }

    /**
     * Récupère le consentement RGPD pour le paiement
     * Vérifie si l'utilisateur a donné son accord pour l'optimisation des prélèvements
     */
    private fun getRgpdPaymentConsent(): Single<Boolean> = userRepository.loadUserData().flatMap { user ->
        consentNoticeApi.isConsentNoticeEnabled(user.bankCode, user.personId, ConsentType.RGPD_PAYMENT)
    }

    /**
     * Prépare les informations nécessaires pour déterminer l'éligibilité d'une transaction
     * à l'optimisation du prélèvement
     */
    private fun getOptimizePaymentInput(): Single<OptimizePaymentInput> = Single.zip(
        getEligibleAccounts(),
        accountDigitalParametersRepository.getEnergyIcs(),
        accountDigitalParametersRepository.getTelecomIcs(),
        getRgpdPaymentConsent()
    ) { eligibleAccounts, allowedEnergyMerchants, allowedTelecomMerchants, rgpdPaymentConsent ->
        OptimizePaymentInput(
            eligibleAccounts = eligibleAccounts,
            allowedTelecomSepaCreditorIdentifiers = allowedTelecomMerchants,
            allowedEnergySepaCreditorIdentifiers = allowedEnergyMerchants,
            allowedByUser = rgpdPaymentConsent
        )
    }

    /**
     * Prépare tous les inputs nécessaires pour traiter les transactions
     * Combine les données de report de paiement, d'optimisation et de crédit promotionnel
     */
    private fun getPaymentInputs(): Single<Triple<DeferPaymentInput, OptimizePaymentInput, List<String>>> =
        Single.zip(
            getDeferPaymentInput(),
            getOptimizePaymentInput(),
            getPromoTransactions()
        ) { deferPayment, optimizePayment, promoTransactions ->
            Triple(deferPayment, optimizePayment, promoTransactions)
        }

    /**
     * Indique si l'optimisation des prélèvements est activée pour le type de compte
     * (particulier ou professionnel)
     */
    private fun Account.isOptimizationEnabledFor(): Boolean {
        // Private accounts follow the standard optimization flag and all other accounts the
        // professional one, so the flags filter which accounts getEligibleAccounts keeps.
        return if (this.isPrivate) {
            configuration.isFeatureEnabled(AccountsFeatures.ACTIVATION_OPTIMIZATION_PAYMENT)
        } else {
            configuration.isFeatureEnabled(AccountsFeatures.ACTIVATION_OPTIMIZATION_PAYMENT_PRO)
        }
    }

    /**
     * Applique les règles d'éligibilité à une transaction
     */
    private fun applyPaymentRules(
        transaction: Transaction,
        deferPaymentInput: DeferPaymentInput,
        optimizePaymentInput: OptimizePaymentInput,
        allowedCreditSepaCreditorIdentifier: List<String>
    ): Transaction = transaction.copy(
        canBeOptimized = isOptimizedPaymentEligible(transaction, optimizePaymentInput),
        canBeDeferred = isDeferredPaymentEligible(transaction, deferPaymentInput),
        canBePromoted = isCreditPaymentEligible(
            transaction,
            allowedCreditSepaCreditorIdentifier,
            optimizePaymentInput.allowedByUser
        )
    )

    /**
     * Applique les règles d'éligibilité à une liste de transactions
     */
    private fun applyPaymentRulesToList(
        transactions: List<Transaction>,
        deferPaymentInput: DeferPaymentInput,
        optimizePaymentInput: OptimizePaymentInput,
        allowedCreditSepaCreditorIdentifier: List<String>
    ): List<Transaction> = transactions.map { transaction ->
        applyPaymentRules(transaction, deferPaymentInput, optimizePaymentInput, allowedCreditSepaCreditorIdentifier)
    }

    /**
     * Applique les règles d'éligibilité à une liste de transactions avec productName
     */
    private fun applyPaymentRulesToProductList(
        transactions: List<TransactionWithProductName>,
        deferPaymentInput: DeferPaymentInput,
        optimizePaymentInput: OptimizePaymentInput,
        allowedCreditSepaCreditorIdentifier: List<String>
    ): List<TransactionWithProductName> = transactions.map { tx ->
        val updatedTx = applyPaymentRules(
            tx.transaction,
            deferPaymentInput,
            optimizePaymentInput,
            allowedCreditSepaCreditorIdentifier
        )
        // Only the inner transaction is rewritten; the product name is carried over unchanged.
        TransactionWithProductName(updatedTx, tx.productName)
    }

    /**
     * Inputs are fetched on each call, and fetchSynthesis is subscribed once for the deferral
     * input and once for the optimization accounts.
     */
    fun processTransaction(transaction: Transaction): Single<Transaction> = getPaymentInputs()
        .map { (deferPaymentInput, optimizePaymentInput, allowedCreditSepaCreditorIdentifier) ->
            applyPaymentRules(
                transaction,
                deferPaymentInput,
                optimizePaymentInput,
                allowedCreditSepaCreditorIdentifier
            )
        }

    /**
     * The first element of the pair is passed through untouched and list order is kept. An empty
     * list still triggers every input fetch and fails if any source fails.
     */
    fun updateTransactions(input: Pair<Any?, List<Transaction>>): Single<Pair<Any?, List<Transaction>>> =
        getPaymentInputs()
            .map { (deferPaymentInput, optimizePaymentInput, allowedCreditSepaCreditorIdentifier) ->
                input.first to applyPaymentRulesToList(
                    input.second,
                    deferPaymentInput,
                    optimizePaymentInput,
                    allowedCreditSepaCreditorIdentifier
                )
            }

    /**
     * Works like updateTransactions but keeps each transaction paired with its product name.
     */
    fun updateTransactionsWithProductName(
        input: Pair<Any?, List<TransactionWithProductName>>
    ): Single<Pair<Any?, List<TransactionWithProductName>>> = getPaymentInputs()
        .map { (deferPaymentInput, optimizePaymentInput, allowedCreditSepaCreditorIdentifier) ->
            input.first to applyPaymentRulesToProductList(
                input.second,
                deferPaymentInput,
                optimizePaymentInput,
                allowedCreditSepaCreditorIdentifier
            )
        }

    companion object
}
