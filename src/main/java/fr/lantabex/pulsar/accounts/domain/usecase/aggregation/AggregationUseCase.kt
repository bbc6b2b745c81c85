/*
 * Drives a multi-step bank aggregation flow. It loads a bank's products, records which ones the
 * user picks, and steers the user through account typing and card-to-account linking before the
 * selection is submitted. Reactive calls go mostly to the aggregation repository, with one
 * synthesis fetch when banks are listed, and the results are cached in mutable fields that later
 * steps read. Screen changes go through a BehaviorSubject, so an observer always receives the
 * latest step when it subscribes. Calls must keep their order: fetchTermsAcceptance before
 * acceptTerms, loadAccounts before any product-selection method, and selection before
 * saveBankSelection.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.aggregation

import fr.lantabex.pulsar.accounts.domain.model.AggregationAuthenticationResponse
import fr.lantabex.pulsar.accounts.domain.model.AggregationAuthenticationStatus
import fr.lantabex.pulsar.accounts.domain.model.AggregationProduct
import fr.lantabex.pulsar.accounts.domain.model.AggregationSource
import fr.lantabex.pulsar.accounts.domain.model.AggregationSourceName
import fr.lantabex.pulsar.accounts.domain.model.AggregationTermsResponse
import fr.lantabex.pulsar.accounts.domain.repository.AggregationMenigaRepository
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accountssdk.domain.model.Bank
import fr.lantabex.pulsar.accountssdk.domain.model.TermsAndCondition
import fr.lantabex.pulsar.accountssdk.utils.JwkCipher
import fr.lantabex.pulsar.comm.meniga.AccountBusinessTypeCode
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.KeyValueMeniga
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class AggregationUseCase(
    aggregationRepository: AggregationMenigaRepository,
    synthesisRepository: SynthesisBapiRepository
) {

    companion object

    private val menigaRepository = aggregationRepository
    private val synthesisRepository = synthesisRepository
    /**
     * Holds the current step; BehaviorSubject replays the last emitted screen to each new
     * subscriber.
     */
    private val screenSubject = BehaviorSubject.create<AggregateBankScreen>()

    /**
     * Stays -1 until loadAccounts succeeds; saveBankSelection and loadBankConnection read it, and
     * a completed save resets it to -1.
     */
    private var bankId: Int = -1
    /**
     * Set as a side effect of fetchTermsAcceptance; stays -1 if the terms were never fetched or
     * had no type.
     */
    private var termsTypeId: Int = -1

    /**
     * Realm user identifier from the last successful authenticateUser, sent back on the next call;
     * loadBanksAndResetBankUuid and a completed saveBankSelection clear it.
     */
    private var bankUuid: String? = null
    /**
     * Assigned only by a successful loadAccounts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var products: List<AggregationProduct>
    private var selectedProducts: List<AggregationProduct> = emptyList()
    private var selectedAccountCount: Int = 0
    private var sourcesEnabled: Boolean = false
    private var selectingProducts: Boolean = false

    /**
     * Shows the card at the given index while one exists, otherwise moves on to the service call.
     * With two selected cards, indices 0 and 1 give AssociateCard and index 2 gives CallService,
     * which is how linkCardToAccount ends the loop.
     */
    private fun emitCardStep(cardIndexToShow: Int) {
        val cards = getSelectedCards()
        val screen = if (cards.size > cardIndexToShow) {
            AggregateBankScreen.AssociateCard(cardIndexToShow)
        } else {
            AggregateBankScreen.CallService
        }
        screenSubject.onNext(screen)
    }

    private fun resetBankSelection() {
        bankId = -1
        bankUuid = null
    }

    private fun isTermsAccepted(aggregationTerms: TermsAndCondition): Boolean {
        // Substring match, so any state containing "Accepted" counts; a null state counts as not
        // accepted.
        return aggregationTerms.termsAndConditionsState?.contains("Accepted") == true
    }

    private fun getAccountProducts(): List<AggregationProduct.AggregationAccount> {
        return products.filterIsInstance<AggregationProduct.AggregationAccount>()
    }

    private fun getUnaddedProducts(): List<AggregationProduct> {
        return products.filter { it.alreadyAdded.not() }
    }

    fun isSelectingProducts(): Boolean = selectingProducts
    fun getSelectedAccounts() = selectedProducts.filterIsInstance<AggregationProduct.AggregationAccount>()
    fun getSelectedCards() = selectedProducts.filterIsInstance<AggregationProduct.AggregationCard>()
    fun getSelectedAccountCount() = selectedAccountCount
    /**
     * Exposed as a plain Observable so callers can subscribe but cannot push screens.
     */
    fun getScreenSubject(): Observable<AggregateBankScreen> = screenSubject

    fun getAllSelectedAccounts(): List<AggregationProduct.AggregationAccount> {
        // Selected accounts come only from unadded products, so adding the already-added accounts
        // produces no duplicates.
        val addedAccounts = getAccountProducts().filter { it.alreadyAdded }
        return getSelectedAccounts() + addedAccounts
    }

    fun startProductSelection() {
        screenSubject.onNext(AggregateBankScreen.SelectProduct(true))
    }


    /**
     * Picks the first terms entry whose type name equals "Agregation" exactly; a null type or name
     * never matches. When an entry is found, its type id is stored for acceptTerms before the
     * acceptance state is mapped; otherwise NOT_FOUND is returned and termsTypeId keeps its value.
     */
    fun fetchTermsAcceptance(): Single<AggregationTermsResponse> {
        return menigaRepository.getTerms()
            .map { terms ->
                val aggregationTerms = terms.find { it.termsAndConditionsType?.name.equals("Agregation") }
                val termsResponse = aggregationTerms
                    ?.let { setTermsType(it); getAggregationTermsAcceptance(it) }
                    ?: AggregationTermsResponse.NOT_FOUND

                return@map termsResponse
            }
    }

    /**
     * Sends the chosen products for the loaded bank; bankId and bankUuid are cleared only on
     * completion, so after a failure they keep their values.
     */
    fun saveBankSelection(): Completable {
        return menigaRepository.authorizeAccounts(bankId, selectedProducts)
            .doOnComplete { resetBankSelection() }
    }

    fun fetchAuthenticationUrl(url: String, realmUserId: Int?): Single<AggregationAuthenticationResponse> {
        return menigaRepository.authenticateWithUrl(url, realmUserId)
    }

    fun setSourcesEnabled(sourcesEnabled: Boolean) {
        this.sourcesEnabled = sourcesEnabled
    }

    fun selectRealmUser(realmUserId: Int) {
        menigaRepository.setRealmUserId(realmUserId)
    }

    fun setSelectedAccountCount(selectedAccountCount: Int) {
        this.selectedAccountCount = selectedAccountCount
    }

    fun setSelectingProducts(selectingProducts: Boolean) {
        this.selectingProducts = selectingProducts
    }

    /**
     * Emits the closing SelectProduct step, then selects every product not already added,
     * replacing any earlier choice.
     */
    fun endProductSelection() {
        screenSubject.onNext(AggregateBankScreen.SelectProduct(false))
        selectedProducts = getUnaddedProducts()
    }

    /**
     * Maps the raw response to a status; only a Success result calls selectRealmUser, passing this
     * same bankId as the realm user id.
     */
    fun updateBankConnection(bankId: Int, credentials: Map<String, String>): Single<AggregationAuthenticationStatus> {
        return menigaRepository.authenticateRealm(bankId, credentials.map { KeyValueMeniga(it.key, it.value) })
            .map { AggregationAuthenticationStatus.fromResponse(it) }
            .doOnSuccess { if (it is AggregationAuthenticationStatus.Success) selectRealmUser(bankId) }
    }

    fun setAccountBusinessType(accountIdentifier: String, businessTypeCode: AccountBusinessTypeCode) {
        // Throws NoSuchElementException when no selected account has this identifier. The change
        // mutates the product object itself, so it is also visible through products.
        getSelectedAccounts().first { it.identifier == accountIdentifier }.businessTypeCode = businessTypeCode
    }

    fun setAccountFamilyType(accountIdentifier: String, familyType: AccountFamilyType) {
        getSelectedAccounts().first { it.identifier == accountIdentifier }.familyType = familyType
    }

    fun showFirstAssociateCard() {
        emitCardStep(0)
    }

    /**
     * Matches identifiers against unadded products only, so already-added or unknown ids are
     * ignored and repeated ids add nothing. With no accounts chosen, the account-type step is
     * skipped and the card loop starts; that loop goes straight to CallService if no cards were
     * chosen either.
     */
    fun selectProducts(productIdsSelected: List<String>) {
        selectedProducts = getUnaddedProducts().filter { it.identifier in productIdsSelected }

        if (getSelectedAccounts().isEmpty()) emitCardStep(0)
        else screenSubject.onNext(AggregateBankScreen.SelectAccountType)
    }

    fun acceptTerms(): Completable {
        return menigaRepository.acceptTerms(termsTypeId)
    }

    fun showNonDsp2Check() {
        screenSubject.onNext(AggregateBankScreen.CheckNonDsp2Accounts)
    }

    fun linkCardToAccount(cardIdentifier: String, accountIdentifier: String, cardIndex: Int) {
        // Throws if the card is not among the selected ones; then advances to the next index,
        // ending in CallService after the last card.
        getSelectedCards().first { it.identifier == cardIdentifier }.accountId = accountIdentifier
        emitCardStep(cardIndex + 1)
    }


    fun authenticateUser(credentials: Map<String, String>, sessionToken: String?): Single<AggregationAuthenticationStatus> {
        // doOnSuccess runs before map, so bankUuid is taken from the raw response and reused as
        // the session identifier on the next call.
        return menigaRepository.authenticateWithSession(credentials.map { KeyValueMeniga(it.key, it.value) }, bankUuid, sessionToken)
            .doOnSuccess { bankUuid = it.realmUserIdentifier }
            .map { AggregationAuthenticationStatus.fromResponse(it) }
    }

    fun loadAccounts(bankId: Int): Single<Pair<Boolean, List<AggregationProduct>>> {
        // Sources are checked only after setSourcesEnabled(true); otherwise an empty list makes
        // the flag false.
        val sourcesSingle = if (sourcesEnabled) menigaRepository.checkSources(bankId) else Single.just(emptyList<AggregationSource>())
        val accountsSingle = menigaRepository.getAccounts(bankId)

        return Single.zip(sourcesSingle, accountsSingle) { sources, accounts ->
            // True when a non-DSP2 source exists and has not been added yet
            val nonDsp2Source = sources.firstOrNull { it.name == AggregationSourceName.NONDSP2 }
            // A missing source gives null, which orFalse turns into false; a source whose isAdded
            // is false gives true.
            val shouldAddAccounts = nonDsp2Source?.isAdded?.not().orFalse()
            val productsList = accounts.map { product ->
                if (product.identifier.isEmpty()) throw IllegalStateException("Account identifier shall not be empty")
                return@map product
            }
            return@zip Pair(shouldAddAccounts, productsList)
        }.doOnSuccess {
            products = it.second
            // Counts already-added accounts and ignores cards: products [added account, added
            // card, new account] give 1.
            selectedAccountCount = products.filter { it.alreadyAdded }.count { it is AggregationProduct.AggregationAccount }
            // The non-DSP2 flag decides whether the product-selection step starts active.
            selectingProducts = it.first
            this.bankId = bankId
        }
    }

    fun loadPublicKey(): Single<String> {
        return menigaRepository.getPublicKey()
    }

    fun resetUserAccounts(realmUserId: Int): Single<AggregationAuthenticationResponse> {
        // Calls realm authentication for the given id with an empty credential list.
        return menigaRepository.authenticateRealm(realmUserId, emptyList())
    }

    fun getBankDetails(bankId: Int): Single<AggregationAuthenticationResponse> {
        return menigaRepository.getBankAuthentication(bankId)
    }

    fun loadBanksAndResetBankUuid(): Single<Pair<List<Bank>, List<String>>> {
        // The second list holds distinct non-null uuids from the synthesis accounts. If either
        // source fails, the zip fails and bankUuid keeps its value.
        return Single.zip(menigaRepository.getBanks(), synthesisRepository.fetchSynthesis().map { it.mapNotNull { account -> account.uuid }.distinct() })
        { banksMeniga, banksBapi -> Pair(banksMeniga, banksBapi) }
            .doOnSuccess { bankUuid = null }
    }

    fun getAssociateCardContent(cardIndex: Int): AssociateCardScreenContent {
        val cards = getSelectedCards()
        // Only current accounts (COMPTE_COURANT) can receive a card. Those that are neither
        // selected nor already added are also listed separately.
        val checkingAccounts = getAccountProducts().filter { it.familyType == AccountFamilyType.COMPTE_COURANT }

        // cardIndex must be below the selected card count, or the list access throws.
        return AssociateCardScreenContent(
            cardIndex = cardIndex,
            cardsCount = cards.size,
            card = cards[cardIndex],
            allCheckingAccounts = checkingAccounts,
            currentAccountsNotAggregatedNorBeingAggregated = checkingAccounts.minus(getAllSelectedAccounts())
        )
    }

    private fun setTermsType(aggregationTerms: TermsAndCondition) {
        // A missing type gives -1, the same value as never fetched.
        termsTypeId = aggregationTerms.termsAndConditionsType?.id ?: -1
    }

    private fun getAggregationTermsAcceptance(aggregationTerms: TermsAndCondition): AggregationTermsResponse {
        return if (isTermsAccepted(aggregationTerms)) AggregationTermsResponse.ACCEPTED else AggregationTermsResponse.NOT_ACCEPTED
    }

    fun getBankConfiguration(bankId: Int): Single<AggregationAuthenticationResponse> {
        return menigaRepository.getBankDetails(bankId)
    }

    fun getJwkCipher(): Single<JwkCipher> {
        // Wraps the public key string from the repository in a JwkCipher.
        return loadPublicKey().map { JwkCipher(it) }
    }

    fun loadBankConnection(): Single<AggregationAuthenticationResponse> {
        // Uses the bankId cached by loadAccounts, which is -1 if nothing has been loaded or after
        // a completed save.
        return menigaRepository.getRealmAuthentication(bankId)
    }

    fun getProductSelectionStates(): List<Pair<AggregationProduct, Boolean>> {
        // Pairs each unadded product with whether it is in the current selection, compared by
        // equals.
        return getUnaddedProducts().map { it to (it in selectedProducts) }
    }
}
