/*
 * MVI counterpart of InterstitialMandatory with the same behaviour: the host context must be a
 * FragmentNavigator, checked on attach. While this fragment is started, back presses only show a
 * toast.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator

abstract class InterstitialMandatoryMvi : MviFragment() {

    lateinit var navigator: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here, at attach, means nothing can reach the lateinit navigator on a host of the
        // wrong type.
        navigator = (context as? FragmentNavigator)
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back navigation is blocked: a toast is shown instead
        requireActivity().onBackPressedDispatcher.addCallback(this@InterstitialMandatoryMvi) {
            requireContext().makeToastFromRes(R.string.c0)
        }
    }
}
