/*
 * Reads the profile SDK's extras back out of an Intent. Each getter returns null, or false for the
 * flag, when its extra is absent. The keys must match those written by the navigation helpers.
 */
package fr.lantabex.pulsar.profilesdk.ui.controller

import android.content.Intent
import android.os.Build

import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone

fun Intent.getMobilePhoneInfo() : MobilePhone? {
	// On API 33 and above the typed getParcelableExtra is used. Older versions use the deprecated
	// untyped call with a safe cast, so a value of another type gives null.
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		this.getParcelableExtra("PROFILE_SDK_MOBILE_PHONE_INFO_USER", MobilePhone::class.java)
	} else {
		@Suppress("DEPRECATION")
		this.getParcelableExtra("PROFILE_SDK_MOBILE_PHONE_INFO_USER") as? MobilePhone
	}
}

fun Intent.getFromMajcoMobileOpMode() : Boolean =
	this.getBooleanExtra(PROFILE_SDK_FROM_MAJCO_MOBILE_OP_MOD, false)

fun Intent.getNewPhoneCountryCode() : String? =
	this.getStringExtra("PROFILE_SDK_MOBILE_UPDATE_NEW_PHONE_COUNTRY_CODE")

fun Intent.getNewPhoneNumber() : String? =
	this.getStringExtra("PROFILE_SDK_MOBILE_UPDATE_NEW_PHONE_NUMBER")

fun Intent.getOldPhoneCountryCode() : String? =
	this.getStringExtra("PROFILE_SDK_MOBILE_UPDATE_OLD_PHONE_COUNTRY_CODE")

fun Intent.getEmailInfo() : String? = this.getStringExtra("PROFILE_SDK_EMAIL_INFO_USER")

/**
 * Named once here because the key is used only by getFromMajcoMobileOpMode.
 */
private const val PROFILE_SDK_FROM_MAJCO_MOBILE_OP_MOD = "PROFILE_SDK_FROM_MAJCO_MOBILE_OP_MOD"
