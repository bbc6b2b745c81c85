/*
 * Base activity that sends view-model states and effects to subclass callbacks, but handles two
 * shared cases itself first. initContent hands off to onCreateComplete, which subclasses override
 * to build their content. observeStates hides the loader on every state and turns GenericError
 * into an error display. observeEffects turns UserAuthentEffect into a step-up launch. The loader
 * is only added on the first showLoader call, so until then there is nothing to hide.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.AbstractActivity

abstract class MviActivity : AbstractActivity() {

    /**
     * The content is created by [onCreateComplete], once the activity is created and the user
     * authenticated.
     */
    override fun initContent(savedInstanceState: Bundle?) = onCreateComplete(savedInstanceState)

    open fun onCreateComplete(savedInstanceState: Bundle?) = Unit

    private var loader: ProgressBar? = null

    /** A progress indicator over the content; the next state observed hides it. */
    fun showLoader(isVisible: Boolean) {
        // The bar is built once and kept in loader, so later calls show or hide the same view
        // instead of stacking new ones on the content.
        val view = loader ?: ProgressBar(this).also {
            loader = it
            addContentView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        view.isVisible = isVisible
    }

    open fun showGenericError(state: GenericError) {
        showGenericError(state.throwable)
    }

    fun observeStates(viewModel: BaseViewModel, handleStates: (state: State) -> Unit) {
        viewModel.observeState(this) {
            // This runs before dispatch for every state, GenericError included, so a loader shown
            // before a request is cleared by its result. The safe call does nothing if showLoader
            // was never called.
            loader?.isVisible = false
            when (it) {
                is GenericError -> showGenericError(it)
                else -> handleStates(it)
            }
        }
    }

    fun observeEffects(viewModel: BaseViewModel, handleEffects: (effect: Effect) -> Unit) {
        viewModel.observeEffects(this) {
            when (it) {
                is UserAuthentEffect -> launchStepUp(it.token)
                else -> handleEffects(it)
            }
        }
    }
}
