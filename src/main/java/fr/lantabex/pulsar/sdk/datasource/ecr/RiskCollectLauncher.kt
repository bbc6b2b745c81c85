package fr.lantabex.pulsar.sdk.datasource.ecr

import io.reactivex.rxjava3.core.Completable

/**
 * Starts a risk data collect before a sensitive operation. Each collect runs in the background;
 * the SecurPass enrolment one is returned so that the caller can wait for it.
 */
interface RiskCollectLauncher {
    fun launchSecurpassEcrCollect(): Completable

    fun launchCardPinCollect()

    fun launchAddPayeeCollect()

    fun launchCardLimitCollect()

    fun launchProfileEmailCollect()

    fun launchProfilePhoneCollect()

    fun launchTransactionCollect()
}
