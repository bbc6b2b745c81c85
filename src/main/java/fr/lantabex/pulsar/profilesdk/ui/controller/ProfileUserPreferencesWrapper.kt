/*
 * Remembers, for each identifier, whether the interstitial has been shown, stored in secure
 * preferences named PROFILE_SHARED_PREFERENCE.
 */
package fr.lantabex.pulsar.profilesdk.ui.controller

import android.content.Context

import androidx.core.content.edit

import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class ProfileUserPreferencesWrapper(private val context: Context) {

	private val preferences = context.getSecurePreferences("PROFILE_SHARED_PREFERENCE")

	/**
	 * The key is the identifier followed by the suffix. A null identifier becomes the text "null",
	 * so all null callers share one flag. It stays false until markInterstitialDisplayed runs.
	 */
	fun isInterstitialDisplayed(identifier: String?): Boolean =
		preferences.getBoolean("$identifier$INTERSTITIAL_SUFFIX", false)

	fun markInterstitialDisplayed(identifier: String?) {
		preferences.edit {
			putBoolean("$identifier$INTERSTITIAL_SUFFIX", true)
		}
	}

	companion object {
		private const val INTERSTITIAL_SUFFIX = "_INTERSTITIAL_SHARED_PREFERENCE_DISPLAYED"
	}
}
