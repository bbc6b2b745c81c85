/*
 * Runs a click action at most once per delay window. An accepted click turns clicking off, posts a
 * delayed re-enable on the clicked view and only then runs the action.
 */
package fr.lantabex.pulsar.ui.utils

import android.view.View

class OnDebouncedClickListener(
    private val delayInMilliSeconds: Long,
    private val action: () -> Unit
) : View.OnClickListener {

    private var canClick: Boolean = true

    private fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    override fun onClick(view: View?) {
        if (canClick) {
            setCanClick(false)
            // With a null view nothing is posted, so clicking stays off and every later click is
            // ignored.
            view?.postDelayed({ setCanClick(true) }, delayInMilliSeconds)
            action()
        }
    }
}
