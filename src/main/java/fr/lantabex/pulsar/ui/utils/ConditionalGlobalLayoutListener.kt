/*
 * Global-layout listener that ignores each layout pass until condition returns true, then
 * unregisters itself from view's observer and runs action once.
 */
package fr.lantabex.pulsar.ui.utils

import android.view.View
import android.view.ViewTreeObserver

internal class ConditionalGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

    lateinit var condition: () -> Boolean
    lateinit var view: View
    lateinit var action: () -> Unit

    override fun onGlobalLayout() {
        if (condition.invoke()) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            action.invoke()
        }
    }

}
