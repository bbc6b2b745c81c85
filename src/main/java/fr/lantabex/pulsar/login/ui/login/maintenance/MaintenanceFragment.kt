/*
 * Shows the login flow's maintenance screen in one of two layouts chosen by the presenter. One is
 * a list of notices with continue and don't-show-again buttons. The other is a full message whose
 * button leaves the login activity. The fragment registers with a LoginCallback host on attach and
 * clears that registration on detach.
 */
package fr.lantabex.pulsar.login.ui.login.maintenance

import android.app.Activity
import android.content.Context
import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginServiceFragmentBinding
import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.login.ui.login.maintenance.adapters.MaintenanceEntry
import fr.lantabex.pulsar.login.ui.login.maintenance.adapters.MaintenanceHeaderAdapter
import fr.lantabex.pulsar.login.ui.login.maintenance.adapters.MaintenanceMessageAdapter
import fr.lantabex.pulsar.login.ui.login.maintenance.adapters.applyAlignment
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import io.noties.markwon.Markwon
import org.koin.android.ext.android.inject

class MaintenanceFragment : MvpFragment<MaintenanceContract.View, MaintenanceContract.Presenter>(R.layout.login_service_fragment),
    MaintenanceContract.View, CancelableListener {

    private val binding by createViewBindingDelegate(LoginServiceFragmentBinding::bind)

    override val presenter by inject<MaintenanceContract.Presenter>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val buildVersion by inject<AndroidBuildVersion>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Reported by isCancelable. Only showMessage changes it, setting it to false before
     * invalidating the activity's options menu.
     */
    private var cancelable: Boolean = true

    override fun isCancelable(): Boolean = cancelable

    /**
     * Built on first use from requireContext, so it must only be used while the fragment is
     * attached.
     */
    private val markwon: Markwon by lazy {
        Markwon.create(requireContext())
    }

    override fun isDismissible(): Boolean =
        false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? LoginCallback)?.navigateWithListener(this, false)
    }

    override fun onDetach() {
        super.onDetach()
        (context as? LoginCallback)?.clearCancelableListener(this)
        (requireActivity() as AbstractActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun showEntries(items: List<MaintenanceEntry>) {
        tagManager.tag("connexion_aide:information__affichageaide:information")
        val bar = (requireActivity() as AbstractActivity).supportActionBar
        bar?.setDisplayShowTitleEnabled(true)
        bar?.setTitle(getString(R.string.maintenance_notices_title))
        // Each entry type gets its own row adapter, and the list keeps the presenter's order.
        binding.maintenanceMessageLayout.let { view ->
            val adapters = items.map { entry ->
                when (entry) {
                    is MaintenanceEntry.Header -> MaintenanceHeaderAdapter(entry)
                    is MaintenanceEntry.Message -> MaintenanceMessageAdapter(entry)
                }
            }
            view.recyclerView.adapter = GenericRecyclerViewAdapter<MaintenanceEntry>(adapters)
            // Both buttons call the presenter before dismissing through the activity, which must
            // implement LoginCallback.
            view.firstButton.setOnClickListener {
                presenter.onContinue()
                (activity as LoginCallback).onDismiss()
            }
            view.secondButton.setOnClickListener {
                presenter.onDontShowAgain()
                (activity as LoginCallback).onDismiss()
            }
            // The card becomes visible only after the adapter and click listeners are in place.
            view.cardView.visibility = View.VISIBLE
            view.cardView.animateCardElevation(view.recyclerView)
        }
    }

    override fun showMessage(maintenanceMessage: MaintenanceMessage) {
        tagManager.tag("connexion_aide:information__nonbloquante")
        // The notice layout is hidden and replaced by the service-unavailable layout, which cannot
        // be cancelled.
        cancelable = false
        activity?.invalidateOptionsMenu()
        tagManager.tag("connexion_erreur:maintenance__affichageerreur:maintenance")
        binding.maintenanceMessageLayout.root.visibility = View.GONE
        binding.serviceUnavailableLayout.let { view ->
            view.root.visibility = View.VISIBLE
            view.cardView.animateCardElevation(view.scrollView)
            view.firstTextView.text = maintenanceMessage.title
            view.secondTextView.applyAlignment(buildVersion, maintenanceMessage.alignment)
            // The body is markdown, rendered into the same text view whose alignment was just set.
            markwon.setMarkdown(view.secondTextView, maintenanceMessage.message)
            view.button.setOnClickListener {
                // Leaves the login flow as cancelled
                (activity as? AbstractActivity)?.run {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    // Called after finish so that closing the activity uses these enter and exit
                    // animations.
                    overridePendingTransition(R.anim.transition_enter, R.anim.transition_exit)
                }
            }
        }
    }

    companion object {

        fun newInstance() = MaintenanceFragment()
    }
}
