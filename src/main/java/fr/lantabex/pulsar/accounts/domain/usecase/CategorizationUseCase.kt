/*
 * Runs the recategorization flow for one transaction, reading the transaction and category lists
 * through repositories and returning them as Rx Singles. The UI steps go onto a PublishSubject,
 * which callers receive through getStepObservable. closeWithRecategorization stores the chosen
 * transaction and category in recategorizationInfo, and getRecategorizationInfoAndReset emits that
 * value and then clears it, so the close call must come before the read. Category lists leave out
 * the ids in excludedCategoryIds and sort names with a French collator.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.repository.CategoryMenigaRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.Collator
import java.util.Locale

class CategorizationUseCase(
    private val transactionRepository: TransactionRepository,
    private val categoryRepository: CategoryMenigaRepository,
    private val synthesisRepository: SynthesisBapiRepository
) {

    companion object

    /**
     * getParentCategories hides categories whose own id is in this list. Suggestions are hidden
     * when their parent id is in it, and all suggestions are dropped when the current category's
     * parent is in it.
     */
    private val excludedCategoryIds = listOf(112, 268)
    /**
     * A PublishSubject does not replay, so a subscriber only sees steps emitted after it
     * subscribes.
     */
    private val stepSubject = PublishSubject.create<CategorizationStep>()
    private var recategorizationInfo = RecategorizationInfo()

    /**
     * Emits the pro flag of the transaction's account and fails if the transaction lookup fails.
     */
    fun getSynthesisForTransaction(transactionId: Int): Single<Boolean> {
        return fetchTransaction(transactionId).flatMap {
            synthesisRepository.isProAccount(it.accountId)
        }
    }

    /**
     * The repository's result value is discarded, and only completion or error is passed on.
     */
    fun updateTransactionCategory(transactionId: Int, newCategoryId: Int, isMultiple: Boolean): Completable {
        return transactionRepository.updateTransactionCategory(transactionId, newCategoryId, isMultiple)
            .ignoreElement()
    }

    /**
     * Only categories that have children and are not excluded are kept, sorted by name with French
     * collation.
     */
    fun getParentCategories(isPro: Boolean): Single<List<Category>> {
        return categoryRepository.getCategories(isPro).map { categories ->
            categories
                .filter { it.childrenId.isNotEmpty() && !excludedCategoryIds.contains(it.id) }
                .sortedWith(compareBy(Collator.getInstance(Locale.FRANCE)) { it.name })
        }
    }

    /**
     * Both sources must succeed for the zip to emit, and a transaction without a category fails
     * with IllegalStateException.
     */
    fun getChildCategories(parentCategoryId: Int, transactionId: Int, isPro: Boolean): Single<CategoryResult> {
        return Single
            .zip(
                fetchTransaction(transactionId),
                categoryRepository.getCategories(isPro)
            ) { transaction, allCategories ->
                val currentCategory = transaction.category ?: error("La catégorie est manquante")
                // first throws NoSuchElementException when no category has this id, which fails
                // the Single.
                val parent = allCategories.first { it.id == parentCategoryId }
                // Child ids with no match, or whose match has a null parentId, are silently
                // dropped, and the order of childrenId is kept.
                val childrenCategories = parent.childrenId
                    .mapNotNull { id -> allCategories.find { it.id == id && it.parentId != null } }
                // All children but the last are sorted by name; the last one stays at the end
                val sortedCategories = childrenCategories
                    .dropLast(1)
                    .sortedWith(compareBy(Collator.getInstance(Locale.FRANCE)) { it.name }) + childrenCategories.takeLast(1)
                // For children named Zèbre, Arbre, Autre, the result is Arbre, Zèbre, Autre, and a
                // single child is returned as is.
                CategoryResult(currentCategory, sortedCategories)
            }
    }

    fun getSuggestedCategories(transactionId: Int): Single<List<Category>> {
        return fetchTransaction(transactionId).map { transaction ->
            val currentCategory = transaction.category
                ?: error("La catégorie est manquante")
            // A null parent is not in the excluded list, so in that case the suggestions are kept.
            val parent = currentCategory.parentId
            // The current category is always first, then the suggestions in the order the
            // transaction gives them.
            val suggestedCategories = when {
                excludedCategoryIds.contains(parent) -> emptyList()
                else -> transaction.suggestedCategories
                    .filter {
                        // The current category is removed so that it does not appear twice after
                        // being put at the head.
                        !(it.id == currentCategory.id || excludedCategoryIds.contains(it.parentId))
                    }
            }
            // With current category 5 and suggestions 5 and 7, the result is 5, 7.
            listOf(currentCategory) + suggestedCategories
        }
    }

    /**
     * Unlike getSuggestedCategories, the suggestions come back unfiltered and without the current
     * category, and the category check only fails the Single when there is none.
     */
    fun getOriginalSuggestedCategories(transactionId: Int): Single<List<Category>> {
        return fetchTransaction(transactionId).map { transaction ->
            transaction.category ?: error("La catégorie est manquante")
            transaction.suggestedCategories
        }
    }

    fun getStepObservable(): Observable<CategorizationStep> {
        return stepSubject
    }

    fun showParentCategories() {
        stepSubject.onNext(CategorizationStep.Parent)
    }

    fun showChildren(name: String, parentCategoryId: Int) {
        stepSubject.onNext(CategorizationStep.Children(name, parentCategoryId))
    }

    /**
     * When no suggestion step is wanted, this falls back to the parent step.
     */
    fun showSuggestions(shouldShowSuggestionStep: Boolean) {
        stepSubject.onNext(
            if (shouldShowSuggestionStep) CategorizationStep.Suggestions else CategorizationStep.Parent
        )
    }

    /**
     * The info is set before Close is emitted, so a subscriber that reads it on Close sees the new
     * values.
     */
    fun closeWithRecategorization(transactionId: Int, categoryId: Int) {
        recategorizationInfo =
            RecategorizationInfo(transactionId = transactionId, newCategoryId = categoryId)
        stepSubject.onNext(CategorizationStep.Close)
    }

    /**
     * Single.just captures the value when this method is called, and each subscription resets the
     * field to the default once it succeeds or fails.
     */
    fun getRecategorizationInfoAndReset(): Single<RecategorizationInfo> {
        return Single
            .just(recategorizationInfo)
            .doOnTerminate {
                recategorizationInfo = RecategorizationInfo()
            }
    }

    private fun fetchTransaction(transactionId: Int): Single<Transaction> {
        return transactionRepository.getTransactionById(transactionId)
    }
}
