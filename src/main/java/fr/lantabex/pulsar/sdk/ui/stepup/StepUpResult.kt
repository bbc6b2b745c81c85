/*
 * Outcomes a step-up flow can produce; only Error carries display texts and an optional
 * illustration.
 */
package fr.lantabex.pulsar.sdk.ui.stepup

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Outcome of a step-up login flow ([StepUpContract]).
 */
sealed interface StepUpResult {
    data object Success : StepUpResult
    data object Aborted : StepUpResult
    data object Canceled : StepUpResult
    /**
     * StepUpContract fills only title, message and illustration, so status and errorLabel stay
     * null.
     */
    data class Error(
        val title: StringFactory,
        val message: StringFactory,
        val illustration: Int? = null,
        val status: String? = null,
        val errorLabel: String? = null
    ) : StepUpResult
}
