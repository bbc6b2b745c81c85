package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import android.view.View
import android.view.ViewGroup

/**
 * Adapters that can supply a footer implement this; null means no footer.
 */
interface QuickBalanceStickyFooter {

    /**
     * Method to implement to be able to show a footer view.
     *
     * @return the footer view.
     */
    fun createFooter(parent: ViewGroup): View?
}
