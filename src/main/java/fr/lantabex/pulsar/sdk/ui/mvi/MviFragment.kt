/*
 * Fragment version of the activity base: it intercepts GenericError and UserAuthentEffect the same
 * way but manages no loader. It observes through viewLifecycleOwner, so the observers follow the
 * view's lifetime rather than the fragment's.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

import fr.lantabex.pulsar.sdk.ui.AbstractFragment

abstract class MviFragment : AbstractFragment {

    constructor() : super()
    constructor(layout: Int) : super(layout)

    open fun showGenericError(state: GenericError) {
        showGenericError(state.throwable)
    }

    fun observeStates(viewModel: BaseViewModel, handleStates: (state: State) -> Unit) {
        // Reading viewLifecycleOwner requires the view to exist, so call this from onViewCreated
        // or later.
        viewModel.observeState(viewLifecycleOwner) {
            when (it) {
                is GenericError -> showGenericError(it)
                else -> handleStates(it)
            }
        }
    }

    fun observeEffects(viewModel: BaseViewModel, handleEvents: (effect: Effect) -> Unit) {
        viewModel.observeEffects(viewLifecycleOwner) {
            when (it) {
                is UserAuthentEffect -> launchStepUp(it.token)
                else -> handleEvents(it)
            }
        }
    }
}
