/*
 * Adds collapse and expand behaviour to items whose model reports isExpanded. setupToggle sets up
 * a debounced click on the toggle view. On each click it rotates the toggle, fades out or reveals
 * the container's direct children whose ids are in contentIds, and calls toggleCallback 500 ms
 * later on the main thread. isExpanded is only read here, never written, so each animation's
 * direction follows its value at click time. Items that start collapsed are hidden without
 * animation, with the arrow set to 180 degrees.
 */
package fr.lantabex.pulsar.ui.recyclerview.genericadapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.view.children
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

abstract class ExpandableItemAdapter<T : Expander>(
    model: T,
    @LayoutRes layoutId: Int,
    private val toggleCallback: () -> Unit
) : ItemAdapter<T>(model, layoutId) {

    abstract val contentIds: List<Int>

    fun setupToggle(container: ViewGroup, toggleView: View, isExpanded: Boolean) {
        toggleView.setDebouncedClickListener(500) {
            animateArrowRotation(toggleView)
            // If the item is expanded, its content fades out and then becomes GONE. Otherwise, it
            // is revealed through a bounds transition.
            if (model.isExpanded) hideContent(container) else showContent(container)
            // With a 500 ms delay, the callback runs after the 200 ms fades and rotation have
            // ended.
            Handler(Looper.getMainLooper()).postDelayed({ toggleCallback() }, 500)
        }
        if (!isExpanded) {
            collapseImmediately(container, toggleView)
        }
    }

    private fun hideContent(container: ViewGroup) {
        getContentViews(container).forEach { view ->
            view.fadeOut(200).withEndAction {
                hideView(view)
            }
        }
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun collapseImmediately(container: ViewGroup, arrow: View) {
        getContentViews(container).forEach { hideView(it) }
        arrow.rotation = 180f
    }

    private fun showContent(container: ViewGroup) {
        val views = getContentViews(container)

        // INVISIBLE views take up layout space while staying hidden, so ChangeBounds grows the
        // container first and the alpha fade-in follows.
        views.forEach { it.visibility = View.INVISIBLE }

        val transition = createContentTransition(container)

        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                views.forEach { it.animateAlpha(200) }
            }

            override fun onTransitionStart(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })

        TransitionManager.beginDelayedTransition(container, transition)
    }

    private fun createContentTransition(container: ViewGroup) = TransitionSet().apply {
        addTransition(ChangeBounds().apply {
            addTarget(container)
            setDuration(200)
        })
    }

    private fun getContentViews(container: ViewGroup): Sequence<View> {
        // Only direct children are matched; nested views with a listed id are ignored.
        return container.children.filter { it.id in contentIds }
    }

    private fun animateArrowRotation(arrow: View) {
        // Rotates to 180 when collapsing and back to 0 when expanding, the same 180 that
        // collapseImmediately uses.
        arrow.animate()
            .rotation(if (model.isExpanded) 180f else 0f)
            .setDuration(200)
            .start()
    }
}
