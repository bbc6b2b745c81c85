/*
 * Contract for building the intents that start login and logout for an activity.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import android.content.Intent

interface LoginNavigationProvider {

    fun createLoginIntent(activity: Activity): Intent

    fun createLogoutIntent(activity: Activity): Intent
}
