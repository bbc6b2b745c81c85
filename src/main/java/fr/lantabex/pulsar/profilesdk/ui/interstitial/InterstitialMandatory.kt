/*
 * Base for MVP interstitial fragments that the user can't back out of. On attach it takes the host
 * context as its FragmentNavigator and fails at once if the host isn't one. On create it replaces
 * back presses with a toast.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator

abstract class InterstitialMandatory<V : BaseView<out P>, P : BasePresenter<V>> : MvpFragment<V, P> {

    constructor() : super()

    constructor(layout: Int) : super(layout)

    /**
     * Set in onAttach; since it is lateinit, reading it before attach throws.
     */
    lateinit var navigator: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // error() throws IllegalStateException, so a host that doesn't implement FragmentNavigator
        // crashes at attach rather than at the first navigation.
        navigator = (context as? FragmentNavigator)
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back navigation is blocked: a toast is shown instead
        requireActivity().onBackPressedDispatcher.addCallback(this@InterstitialMandatory) {
            requireContext().makeToastFromRes(R.string.c0)
        }
    }
}
