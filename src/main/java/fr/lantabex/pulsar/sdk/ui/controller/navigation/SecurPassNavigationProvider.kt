/*
 * Contract for SecurPass flows: preparing the enrolment view, opening SecurPass, and confirming or
 * cancelling a transaction by its id. Every member except openSecurPass returns a Single of
 * unspecified type.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import io.reactivex.rxjava3.core.Single

interface SecurPassNavigationProvider {
    /**
     * Callers may omit the origin type, which then defaults to null. The annotation silences the
     * lint check on ignored Rx return values.
     */
    @Suppress("RxReturnValueIgnored")
    fun prepareEnrolmentView(
        activity: Activity,
        enrolmentOriginType: EnrolmentOriginType? = null,
        processContextType: ProcessContextType
    ): Single<*>

    fun openSecurPass(activity: Activity)
    fun confirmTransaction(
        activity: Activity,
        transactionId: String,
        fallbackAvailable: Boolean
    ): Single<*>

    fun cancelTransaction(
        activity: Activity,
        transactionId: String,
        fallbackAvailable: Boolean
    ): Single<*>
}
