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
     * Start an activity according to [navigationKey].
     *
     * @param originActivity The origin activity from which the navigation occurs.
     * @param navigationKey The key to the activity destination.
     * @param navigationParameters The [NavigationParameters] parameters.
     */
    fun navigateTo(
        originActivity: Activity,
        navigationKey: NavigationKey,
        navigationParameters: NavigationParameters = NavigationParameters()
    )

    /**
     * Start an activity according to [navigationKey] for a result.
     *
     * @param originActivity The origin activity from which the navigation occurs.
     * @param navigationKey The key to the activity destination.
     * @param launcher The [ActivityResultLauncher] to use to launch the [Intent].
     * @param navigationParameters The [NavigationParameters] parameters.
     */
    fun navigateToForResult(
        originActivity: Activity,
        navigationKey: NavigationKey,
        launcher: ActivityResultLauncher<Intent>,
        navigationParameters: NavigationParameters = NavigationParameters()
    )

    /**
     * Prepare an [Intent] to the destination according to [navigationKey].
     *
     * @param originContext The origin context from which the navigation occurs.
     * @param navigationKey The key to the activity destination.
     * @param navigationParameters The [NavigationParameters] parameters.
     * @return The created [Intent].
     */
    fun prepareIntent(
        originContext: Context,
        navigationKey: NavigationKey,
        navigationParameters: NavigationParameters = NavigationParameters()
    ): Intent

}
