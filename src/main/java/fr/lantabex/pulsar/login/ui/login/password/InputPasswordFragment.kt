/*
 * Hosts the password or PIN entry screen on top of AbstractPasswordFragment, with its presenter
 * injected by Koin under the inputPassword qualifier. newInstance packs keys, a fallback flag and
 * a mode ordinal into the arguments. onViewCreated reads the ordinal back, turns it into an
 * InputPasswordMode and passes it to the presenter.
 */
package fr.lantabex.pulsar.login.ui.login.password

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.configuration.inputPassword
import org.koin.android.ext.android.inject

/**
 * Fragment to input the password.
 */
internal class InputPasswordFragment : AbstractPasswordFragment() {

    override val presenter: LoginPasswordContract.Presenter by inject(inputPassword)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments bundle this falls back to Default's ordinal, and a bundle without the
        // key also gives 0 from getInt, which is Default. An ordinal outside 0..2 throws on the
        // entries lookup.
        val mode = arguments?.getInt("INPUT_PASSWORD_MODE") ?: InputPasswordMode.Default.ordinal
        presenter.setMode(InputPasswordMode.entries[mode])

        // setMode runs before the base class's onViewCreated, so the presenter already holds the
        // mode when that call runs.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        /**
         * Create a new instance of [fr.lantabex.pulsar.login.ui.login.password.InputPasswordFragment]
         *
         * @param keys [List] of keys
         * @param useFallback [Boolean]
         * @param mode ordinal of the [InputPasswordMode]
         * @return [fr.lantabex.pulsar.login.ui.login.password.InputPasswordFragment]
         */
        fun newInstance(
            keys: List<String>,
            useFallback: Boolean,
            mode: Int
        ): InputPasswordFragment {
            return InputPasswordFragment().apply {
                // The mode is stored as an ordinal, so reordering InputPasswordMode changes what
                // stored values mean.
                arguments = bundleOf(
                    "KEYS" to ArrayList(keys),
                    "FALLBACK" to useFallback,
                    "INPUT_PASSWORD_MODE" to mode
                )
            }
        }
    }
}
