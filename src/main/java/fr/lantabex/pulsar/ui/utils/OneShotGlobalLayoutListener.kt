/*
 * Global-layout listener that unregisters itself on the first layout pass and then runs action, so
 * action fires only once.
 */
package fr.lantabex.pulsar.ui.utils

import android.view.View
import android.view.ViewTreeObserver

internal class OneShotGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var view: View
    lateinit var action: () -> Unit

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        action.invoke()
    }

}
