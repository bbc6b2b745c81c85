/*
 * Shows an explanation text chosen by string resource id, with a close action in the toolbar and a
 * close button. Instances must come from newInstance, because the text id is read lazily from the
 * TEXT_ID argument and reading it throws when that argument is absent. The close menu item, the
 * button, a back press and a dismissal all call close, which pops the parent fragment manager's
 * back stack. Creating the view also records an analytics page tag.
 */
package fr.lantabex.pulsar.risk.ui.moreinfo

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.risk.databinding.RiskPermissionMoreInfoFragmentBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation

internal class RiskPermissionMoreInfoFragment : MviFragment(R.layout.risk_permission_more_info_fragment) {

    companion object {
        /**
         * The id is stored under TEXT_ID, the same key that textId reads back.
         */
        fun newInstance(@StringRes text: Int): RiskPermissionMoreInfoFragment {
            return RiskPermissionMoreInfoFragment().apply {
                arguments = bundleOf("TEXT_ID" to text)
            }
        }
    }

    private val binding by createViewBindingDelegate(RiskPermissionMoreInfoFragmentBinding::bind)

    // Text resource id read from the fragment arguments; fails when it is missing.
    private val textId: Int by lazy {
        val args = arguments
        if (args != null) {
            // SDK 33 and later use the typed lookup, while older versions cast the untyped value.
            // In the older branch, a value that is not an Int becomes null and ends in the
            // exception below.
            val value = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("TEXT_ID", Int::class.javaObjectType)
            } else {
                args.get("TEXT_ID") as? Int
            }
            if (value != null) {
                return@lazy value
            }
        }
        throw IllegalStateException("Missing intent parameter for key: TEXT_ID")
    }

    override val menuResId: Int = R.menu.menu_close

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_close) {
            close()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, showHome = true, showTitle = false)
        binding.riskDock.animateCardElevation(binding.riskScrollView)
        // This is the first read of textId, so a missing or invalid argument makes the view fail
        // here.
        binding.textView.setText(textId)
        binding.button.setOnClickListener { close() }
        tagManager.tag("callinprogress_application_Pageload_callinprogress_luttecontrelafraude_ensavoirplus")
    }

    override fun handleBackPress() {
        close()
    }

    /**
     * Dismissal is handled by popping the back stack here before true is returned.
     */
    override fun isDismissible(): Boolean {
        close()
        return true
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }
}
