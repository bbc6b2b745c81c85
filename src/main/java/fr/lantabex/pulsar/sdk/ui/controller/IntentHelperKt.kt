@file:JvmName("IntentHelperKt")

package fr.lantabex.pulsar.sdk.ui.controller

import android.content.Intent

/**
 * @return the modal activity extra, false if missing
 */
val Intent.isModalActivity: Boolean
    get() = getBooleanExtra("EXTRA_MODAL_ACTIVITY", false)

/**
 * @return true if the navigation bar has to display a home button
 */
val Intent.isNavigationShowHome: Boolean
    get() = getBooleanExtra("EXTRA_NAVIGATION_SHOW_HOME", false)

/**
 * @return the title of the intent or null if title is missing
 */
fun Intent.getTitle() = getStringExtra("EXTRA_TITLE")

/**
 * Readers must use the same EXTRA_CGU_IS_CLOSABLE key.
 */
fun Intent.setCguClosable(isClosable : Boolean) {
    putExtra("EXTRA_CGU_IS_CLOSABLE", isClosable)
}

/**
 * Readers must use the same EXTRA_CGU_IS_VALIDATION key.
 */
fun Intent.setCguValidation(isValidation : Boolean) {
    putExtra("EXTRA_CGU_IS_VALIDATION", isValidation)
}
