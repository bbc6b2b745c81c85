/*
 * A loading screen for the login flow. It inflates its binding layout and, each time the fragment
 * starts, shows the progress bar with a loading label.
 */
package fr.lantabex.pulsar.login.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginLoadingFragmentBinding
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar

class LoginLoadingFragment : Fragment() {

    /**
     * Inflates with the fragment's own layoutInflater and does not attach the result to container,
     * since the fragment adds the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = LoginLoadingFragmentBinding.inflate(layoutInflater, container, false).root

    override fun onStart() {
        super.onStart()
        // The bar is looked up in onStart, after the view exists. If the view or the bar is
        // absent, the ?. calls do nothing.
        view?.findViewById<ContentLoadingProgressBar>(R.id.cpb)?.showLoadRes(R.string.augmented_login_label_loading)
    }

    companion object {
        /**
         * @return a new instance of [LoginLoadingFragment].
         */
        fun newInstance() = LoginLoadingFragment()
    }
}
