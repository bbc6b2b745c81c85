/*
 * Which loader or toaster the interstitial shows: a full loader, a toaster, its hidden forms, or a
 * toaster carrying an error.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common

sealed interface ReviewInformationInterstitialStateLoader {
    data object Loading : ReviewInformationInterstitialStateLoader
    data object LoadingHide : ReviewInformationInterstitialStateLoader
    data object ToasterLoading : ReviewInformationInterstitialStateLoader
    data object ToasterHide : ReviewInformationInterstitialStateLoader
    data class ToasterError(val error: Throwable) : ReviewInformationInterstitialStateLoader {
        /**
         * Two errors are equal when their classes match, whatever their message; the constant
         * hashCode keeps that rule consistent with equals.
         */
        override fun equals(other: Any?) = other is ToasterError && other.error::class == error::class
        override fun hashCode() = 0
    }
}
