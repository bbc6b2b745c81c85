/*
 * Manages the transaction sort choice for a settings screen. loadSortType reads the stored
 * ordering preference, onSortTypeSelected records the user's pending pick, and applySortType
 * writes the pick and reports the outcome as an UpdateResult effect. The saved value and the
 * pending value are kept in separate fields, and every Result state compares them.
 */
package fr.lantabex.pulsar.settings.ui.accounts.sort

import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.settings.R
import kotlinx.coroutines.rx3.await

internal class TransactionSortViewModel(
    dispatcherProvider: DispatcherProvider,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase
) : BaseViewModel(
    dispatcherProvider,
    initialState = TransactionSortEvent.Loading()
) {

    private var savedSortedByAccounting = false
    /**
     * Starts equal to the saved value, so the first Result reports no change until the user picks
     * something different.
     */
    private var pendingSortedByAccounting = savedSortedByAccounting

    /**
     * onSelectionChanged is true only while the pick differs from the stored value: with saved
     * false, selecting true gives Result(true, true), and selecting false again gives
     * Result(false, false).
     */
    private fun emitResult() = setState(
        TransactionSortEvent.Result(
            isAccounting = pendingSortedByAccounting,
            onSelectionChanged = pendingSortedByAccounting != savedSortedByAccounting
        )
    )

    fun onSortTypeSelected(isAccounting: Boolean) = action {
        pendingSortedByAccounting = isAccounting
        emitResult()
    }

    /**
     * A failed read still emits a Result, built from whatever the fields hold (false for both
     * before any successful load), so the screen leaves the Loading state.
     */
    fun loadSortType() = launchAction(block = {
        savedSortedByAccounting = userFunctionalPreferencesUseCase
            .getTransactionsOrderingPreference()
            .await()

        pendingSortedByAccounting = savedSortedByAccounting

        emitResult()
    }, onError = {
        emitResult()
    })

    fun applySortType(isSortedByAccounting: Boolean) = action {
        setState(TransactionSortEvent.Loading(isAction = true))
        // toSingleDefault(true) turns the write's completion into a value, so await suspends until
        // the preference is stored and the success effect is sent only after that.
        userFunctionalPreferencesUseCase
            .setTransactionsOrdering(isSortedByAccounting)
            .toSingleDefault(true)
            .await()
        sendEffect(
            TransactionSortEffect.UpdateResult(isSuccess = true, message = R.string.h.fromResources())
        )
    }

    override suspend fun handleError(error: Throwable) {
        sendEffect(
            TransactionSortEffect.UpdateResult(isSuccess = false, message = error.getErrorMessage())
        )
    }
}
