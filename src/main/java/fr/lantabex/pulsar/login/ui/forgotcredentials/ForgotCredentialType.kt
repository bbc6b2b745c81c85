/*
 * Defines the LOGIN and PASSWORD forgot-credential flows, each with an integer index, title and
 * success-text resources, and flags for which user fields to show. The companion maps a raw index
 * to a type, and a type to the view state its flow opens on.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

import androidx.annotation.StringRes
import fr.lantabex.pulsar.login.R

enum class ForgotCredentialType(
    val index: Int,
    @param:StringRes val title: Int,
    @param:StringRes val descriptionSuccess: Int,
    val shouldDisplayUserId: Boolean,
    val shouldDisplayUserNumber: Boolean,
    val shouldDisplayDateOfBirth: Boolean,
) {
    LOGIN(
        index = 0,
        title = R.string.u0,
        descriptionSuccess = R.string.s0,
        shouldDisplayUserId = false,
        shouldDisplayUserNumber = false,
        shouldDisplayDateOfBirth = false,
    ),
    PASSWORD(
        index = 1,
        title = R.string.K0,
        descriptionSuccess = R.string.J0,
        shouldDisplayUserId = true,
        shouldDisplayUserNumber = true,
        shouldDisplayDateOfBirth = true,
    );

    companion object {
        fun fromIndex(index: Int): ForgotCredentialType =
            entries.firstOrNull { it.index == index } ?: LOGIN

        /**
         * Only index 1 gives ForgotPasswordTypeSelection; every other value goes through the LOGIN
         * fallback and gives ForgotLoginInfo.
         */
        fun viewStateFor(type: Int): ForgotCredentialsViewState =
            if (fromIndex(type) == LOGIN) ForgotCredentialsViewState.ForgotLoginInfo
            else ForgotCredentialsViewState.ForgotPasswordTypeSelection
    }
}
