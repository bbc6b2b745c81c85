package fr.lantabex.pulsar.sdk.ui.navigation

import android.app.Activity
import android.view.View

/**
 * Interface qui permet les appels de la navigation durant le processus d'inflate de l'activité ou fragment.
 */
interface NavigationContract {
	fun inflateMenu(activity: Activity, menuRes: Int)

	fun unbindNavigation(activity: Activity)

	fun bindNavigation(activity: Activity)

	fun releaseNavigation(activity: Activity)

	fun inflateLayout(activity: Activity, layout: Int): View

	fun setupNavigation(activity: Activity)

	/**
	 * The returned view is the one to use, which may differ from the view passed in.
	 */
	fun decorateView(activity: Activity, view: View): View
}
