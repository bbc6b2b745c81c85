/*
 * Shows the SecurPass onboarding screen and starts enrolment from it. The fragment reads its
 * title, entry and onboarding flag from the arguments built by newInstance and passes the entry to
 * the presenter before the view exists. It then fills a list with a title, an illustration and one
 * text row per configured string. A tap on the enrolment button goes to the presenter, which
 * answers through the View overrides. showNextStep asks the navigation provider for an enrolment
 * Intent and opens it for a result, which is handed to the host SecurPassHomeActivity.
 */
package fr.lantabex.pulsar.securpass.ui.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.databinding.SecurPassOnBoardingFragmentBinding
import fr.lantabex.pulsar.securpass.ui.controller.showPageloadActivationError
import fr.lantabex.pulsar.securpass.ui.home.SecurPassHomeActivity
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntryAdapter
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingIllustrationAdapter
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingTitledapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

internal class SecurPassOnBoardingFragment :
    MvpFragment<SecurPassOnBoardingContract.View, SecurPassOnBoardingContract.Presenter>(),
    SecurPassOnBoardingContract.View {

    override val presenter by inject<SecurPassOnBoardingContract.Presenter>()

    /**
     * Kept as a field, so it outlives each view. setupRecyclerView depends on this to avoid adding
     * rows twice.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    private val binding by createViewBindingDelegate(SecurPassOnBoardingFragmentBinding::bind)
    private val schedulerProvider: SchedulerProvider by inject()
    private val navigationProvider: SecurPassNavigationProvider by inject()
    /**
     * False when the fragment has no arguments or the key is absent. When true, back presses are
     * blocked and the flag is forwarded to the enrolment Intent.
     */
    private val isFromOnBoarding: Boolean
            by lazy {
                arguments?.getBoolean("IS_ON_BOARDING", false).orFalse()
            }

    /**
     * Read lazily on first use, which is in onCreateView. Both SDK branches read the same key that
     * newInstance writes, and a missing bundle or entry throws instead of returning null.
     */
    private val securPassOnBoardingEntry: SecurPassOnBoardingEntry by lazy {
        val arguments = arguments
        val entry = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable(
                    "EXTRA_INTERSTITIAL_INTENT_ON_BOARDING_ENTRY",
                    SecurPassOnBoardingEntry::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable("EXTRA_INTERSTITIAL_INTENT_ON_BOARDING_ENTRY") as? SecurPassOnBoardingEntry
            }
        } else {
            null
        }
        entry ?: throw IllegalStateException("Missing extra")
    }

    /**
     * Falls back to the title of SecurPassOnBoardingEntry.DEFAULT when the argument cannot be
     * read. It throws only if that default title is also null.
     */
    private val titleRes: Int by lazy {
        val arguments = arguments
        val title = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("TITLE", Int::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                arguments.get("TITLE") as? Int
            }
        } else {
            null
        }
        title ?: SecurPassOnBoardingEntry.DEFAULT.title
            ?: throw IllegalStateException("Missing intent parameter for key: TITLE")
    }
    /**
     * Holds the enrolment preparation subscription. It is cleared rather than disposed in
     * onDestroyView, so it can still accept subscriptions after the view is recreated.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so back presses are blocked only
        // while the fragment is alive.
        if (isFromOnBoarding) {
            setupBackPress()
        }
    }

    // Swallows back presses so the onboarding cannot be left with the back button
    private fun setupBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before the layout is inflated, so the presenter already knows the entry and the
        // flag when any view callback runs. If the arguments are missing, the lazy entry throws
        // here.
        presenter.setOnBoardingEntry(securPassOnBoardingEntry, isFromOnBoarding)
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.secur_pass_on_boarding_fragment, container, false)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false, false)
        setupRecyclerView()
        // The debounced listener guards against double taps that would start two status checks.
        binding.securpassEnrolment.setDebouncedClickListener { presenter.checkSecurPassStatus() }
        binding.recyclerView.adapter = adapter
        // Runs after the adapter is attached, so the card elevation can follow the list's
        // scrolling.
        binding.cardView.animateCardElevation(binding.recyclerView)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            setHasFixedSize(true)

            // For example, an array of three strings gives five rows: the title, the illustration,
            // then three text rows.
            val texts = resources.getStringArray(R.array.securpass_onboarding_texts)

            // The adapter outlives the view, so rows added for an earlier view are kept as they are.
            if (this@SecurPassOnBoardingFragment.adapter.itemCount > 0) return

            this@SecurPassOnBoardingFragment.adapter.addItems(
                listOf(
                    SecurPassOnBoardingDetails.Title(getString(titleRes)),
                    SecurPassOnBoardingDetails.Illustration
                ).map(::createAdapter)
            )

            this@SecurPassOnBoardingFragment.adapter.addItems(
                texts.map { SecurPassOnBoardingDetails.Text(it) }.map(::createAdapter)
            )
        }
    }

    /**
     * The when has no else branch, so each SecurPassOnBoardingDetails subtype needs a matching row
     * adapter here.
     */
    private fun createAdapter(onBoardingDetails: SecurPassOnBoardingDetails): ItemAdapter<*> =
        when (onBoardingDetails) {
            is SecurPassOnBoardingDetails.Illustration ->
                SecurPassOnBoardingIllustrationAdapter(onBoardingDetails)
            is SecurPassOnBoardingDetails.Title ->
                SecurPassOnBoardingTitledapter(onBoardingDetails)
            is SecurPassOnBoardingDetails.Text ->
                SecurPassOnBoardingEntryAdapter(onBoardingDetails)
        }

    /**
     * The loading toaster stays visible until launchActivity or the error branch hides it.
     */
    override fun showNextStep() {
        showLoading()

        val enrolmentOriginType = EnrolmentOriginType.DEFAULT
        val processContextType = ProcessContextType.UNKNOWN

        disposables.addSubscription(
            navigationProvider.prepareEnrolmentView(
                requireActivity(),
                enrolmentOriginType,
                processContextType
            )
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    {
                        // The emitted value is cast without a check, so any value that is not an
                        // Intent throws inside the success callback.
                        it as Intent
                        it.putExtra("IS_FROM_ON_BOARDING", isFromOnBoarding)
                        launchActivity(it)
                    },
                    {
                        // The error is tagged, the loader is hidden, the error is logged and then
                        // shown to the user, in that order.
                        tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur",
                            SecurPassCustomTags.ErrorType.fromThrowable(it)
                        )
                        hideLoading()
                        Timber.e("Impossible to get enrolment view".addLogPrefix())
                        showGenericError(it)
                    }
                )
        )
    }

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created. The result callback requires the host to be
     * SecurPassHomeActivity, otherwise the cast throws.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            (requireActivity() as SecurPassHomeActivity).onResultReceived(activityResult.resultCode)
        }

    private fun launchActivity(intent: Intent) {
        hideLoading()
        // Marks the launched screen as modal and opens it with the custom animation options built
        // from this context.
        intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
        launcher.launch(
            intent,
            requireContext().makeCustomAnimationOptions()
        )
    }

    override fun showLoading() {
        // The loading state uses the toaster on the layout, not a separate dialog.
        binding.toaster.showMessageResource(R.string.securpass_loading)
    }

    override fun hideLoading() {
        binding.toaster.dismiss()
    }

    override fun showAlreadyEnrolled() {
        // Shows the activation error through the host, which must be an AbstractActivity.
        showPageloadActivationError(requireActivity() as AbstractActivity)
    }

    override fun showError(throwable: Throwable) {
        showGenericError(throwable)
    }

    companion object {
        /**
         * The keys here must match the ones read by the lazy properties above. The entry is stored
         * as a Serializable and its title under TITLE.
         */
        fun newInstance(securPassOnBoardingEntry: SecurPassOnBoardingEntry, isOnBoarding: Boolean) =
            SecurPassOnBoardingFragment().apply {
                arguments = bundleOf(
                    "TITLE" to securPassOnBoardingEntry.title,
                    "IS_ON_BOARDING" to isOnBoarding,
                    "EXTRA_INTERSTITIAL_INTENT_ON_BOARDING_ENTRY" to securPassOnBoardingEntry
                )
            }
    }
}
