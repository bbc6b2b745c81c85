package fr.lantabex.pulsar.sdk.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

/**
 * Navigation helper to navigate to activities.
 */
interface NavigationRouter {

    /**
     * Start an activity according to [key].
     *
     * @param activity The origin activity from which the navigation occurs.
     * @param key The key to the activity destination.
     * @param navigationParameters The [NavigationParameters] parameters.
     */
    fun navigateTo(
        activity: Activity,
        key: NavigationKey,
        navigationParameters: NavigationParameters = NavigationParameters()
    )

    /**
     * Start an activity according to [key] for a result.
     *
     * @param activity The origin activity from which the navigation occurs.
     * @param key The key to the activity destination.
     * @param launcher The [ActivityResultLauncher] to use to launch the [Intent].
     * @param navigationParameters The [NavigationParameters] parameters.
     */
    fun navigateToForResult(
        activity: Activity,
        key: NavigationKey,
        launcher: ActivityResultLauncher<Intent>,
        navigationParameters: NavigationParameters = NavigationParameters()
    )

    /**
     * Prepare an [Intent] to the destination according to [key].
     *
     * @param context The origin context from which the navigation occurs.
     * @param key The key to the activity destination.
     * @param navigationParameters The [NavigationParameters] parameters.
     * @return The created [Intent].
     */
    fun prepareIntent(
        context: Context,
        key: NavigationKey,
        navigationParameters: NavigationParameters = NavigationParameters()
    ): Intent

}
