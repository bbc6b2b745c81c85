/*
 * Clears the clipboard and a stored card-data flag when authentication starts, and resets the
 * first-connection interstitial preference when the session ends, so later flows see a clean
 * state.
 */
package fr.lantabex.pulsar.cards.domain.usecase

import android.app.Application

import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.clipboard.clearClipboard

import io.reactivex.rxjava3.core.Completable

internal class CardAuthenticationCallBack(
    private val androidUserPreferencesWrapper: AndroidUserPreferencesWrapper,
    private val application: Application
) : AuthenticationCallback {

    override fun onAuthenticationStart(): Completable {
        // Nothing runs until subscription; the flag is removed only after clearing, so later
        // starts skip the clipboard step until the flag is set again.
        return Completable.create { emitter ->
            if (androidUserPreferencesWrapper.getBoolean("CARD_SENSIBLE_DATA_PRESENT", false)) {
                application.clearClipboard()
                androidUserPreferencesWrapper.remove("CARD_SENSIBLE_DATA_PRESENT")
            }
            emitter.onComplete()
        }
    }

    override fun onSessionEnd(): Completable {
        return Completable.fromAction {
            androidUserPreferencesWrapper.putBoolean("CARD_INTERSTITIAL_FIRST_CONNECTION", false)
        }
    }
}
