package fr.lantabex.pulsar.login.ui.login.password

import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.configuration.changePassword
import org.koin.android.ext.android.inject

/**
 * Fragment to create a new password.
 */
internal class NewPasswordFragment : AbstractPasswordFragment() {

    /**
     * The changePassword qualifier selects a different presenter under the same contract than
     * InputPasswordFragment's inputPassword.
     */
    override val presenter: LoginPasswordContract.Presenter by inject(changePassword)

    companion object {

        /**
         * Create a new instance of [NewPasswordFragment]
         *
         * @param keys [List] of keys
         * @return [NewPasswordFragment]
         */
        fun newInstance(keys: List<String>): NewPasswordFragment {
            return NewPasswordFragment().apply {
                // Only KEYS is set here. No FALLBACK or INPUT_PASSWORD_MODE entry is passed.
                arguments = bundleOf(
                    "KEYS" to ArrayList(keys)
                )
            }
        }
    }
}
