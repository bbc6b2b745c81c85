/*
 * Models the revolving credit load. A Result is finished once it is no longer loading, while Error
 * is always finished.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

internal sealed class RevolvingCreditState {
    data class Result(
        private val isLoading: Boolean,
        val revolvingCredits: List<RevolvingCredit>
    ) : RevolvingCreditState() {
        override fun isFinished() = !isLoading
    }

    data object Error : RevolvingCreditState() {
        override fun isFinished() = true
    }

    abstract fun isFinished(): Boolean
}
