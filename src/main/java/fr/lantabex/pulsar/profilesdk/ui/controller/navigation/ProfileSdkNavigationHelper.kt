/*
 * Starts the screens of the mobile phone update flow. Fragment entry points launch through an
 * ActivityResultLauncher, so the caller gets a result back. Activity helpers start the next step
 * directly, or as a modal through startModalActivity. Extras go under the same keys the
 * ProfileSdkIntentHelper getters read, so renaming a key on one side breaks the other.
 */
package fr.lantabex.pulsar.profilesdk.ui.controller.navigation

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth.MobileUpdateBirthActivity
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.main.MobileUpdateActivity
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.functional.FunctionalOperatoryModeActivity
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.success.MobileUpdateSuccessActivity
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.technical.TechnicalOperatoryModeActivity
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.MobileDefaultActivity
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity

/**
 * Passes no phone extra, so getMobilePhoneInfo on the started screen returns null.
 */
fun AbstractFragment.launchMobileUpdate(launcher: ActivityResultLauncher<Intent>) =
    Intent(requireContext(), MobileUpdateActivity::class.java)
        .let(launcher::launch)

/**
 * The started screen reads this back with getMobilePhoneInfo; MobilePhone must be Parcelable for
 * putExtra to accept it.
 */
fun AbstractFragment.launchMobileUpdateWithPhone(
	mobilePhone: MobilePhone,
	launcher: ActivityResultLauncher<Intent>
) =
	Intent(requireContext(), MobileUpdateActivity::class.java)
		.putExtra("PROFILE_SDK_MOBILE_PHONE_INFO_USER", mobilePhone)
		.let(launcher::launch)

/**
 * These three values are read back by getNewPhoneCountryCode, getNewPhoneNumber and
 * getOldPhoneCountryCode on the birth screen.
 */
fun Activity.startMobileUpdateBirth(
	newPhoneCountryCode: String,
	newPhoneNumber: String,
	oldPhoneCountryCode: String
) {
	Intent(this, MobileUpdateBirthActivity::class.java)
		.putExtra("PROFILE_SDK_MOBILE_UPDATE_NEW_PHONE_COUNTRY_CODE", newPhoneCountryCode)
		.putExtra("PROFILE_SDK_MOBILE_UPDATE_NEW_PHONE_NUMBER", newPhoneNumber)
		.putExtra("PROFILE_SDK_MOBILE_UPDATE_OLD_PHONE_COUNTRY_CODE", oldPhoneCountryCode)
		.also { startActivity(it, null) }
}

/**
 * Both branches put the same title and subtitle extras, which are empty strings by default.
 * isModal picks startModalActivity with FLAG_ACTIVITY_CLEAR_TOP, or a plain startActivity on the
 * normal back stack.
 */
fun Activity.startFunctionalOperatoryMode(
	title: String = "",
	subTitle: String = "",
	isModal: Boolean = false
) {
	if (isModal) {
		startModalActivity(
			intent = Intent(this, FunctionalOperatoryModeActivity::class.java)
				.putExtra("PROFILE_SDK_MOBILE_MODOP_TITLE", title)
				.putExtra("PROFILE_SDK_MOBILE_MODOP_SUBTITLE", subTitle),
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP,
			null
		)
	} else {
		Intent(this, FunctionalOperatoryModeActivity::class.java)
			.putExtra("PROFILE_SDK_MOBILE_MODOP_TITLE", title)
			.putExtra("PROFILE_SDK_MOBILE_MODOP_SUBTITLE", subTitle)
			.also { startActivity(it, null) }
	}
}

/**
 * The technical and success screens take no extras and open non-modally with startActivity.
 */
fun Activity.startTechnicalOperatoryMode() {
	Intent(this, TechnicalOperatoryModeActivity::class.java)
		.also { startActivity(it, null) }
}

fun Activity.startMobileUpdateSuccess() {
	Intent(this, MobileUpdateSuccessActivity::class.java)
		.also { startActivity(it, null) }
}

/**
 * Opens the default mobile operatory mode as a modal screen.
 */
fun Activity.startOperatoryMode() {
	startModalActivity(Intent(this, MobileDefaultActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
}

/**
 * Leaves the flow for the accounts synthesis, the app's home screen.
 */
fun AbstractActivity.exitToHome() {
	// Reaches the destination through the navigation key ACCOUNTS_SYNTHESIS and the activity's
	// pulsarConfiguration, not by naming an activity class as the other helpers do.
	pulsarConfiguration.navigateTo(this, NavigationKey.ACCOUNTS_SYNTHESIS)
}
