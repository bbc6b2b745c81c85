/*
 * Shows a prompt asking the user to add or update an email address or mobile phone, driven by a
 * notification id, an interstitial type and an action passed as fragment arguments. When the view
 * is created, the presenter loads the media and calls back displayInterstitial. That method builds
 * a profile entry, looks up the matching InterstitialEnum for texts, image and button labels, and
 * wires the buttons back to presenter actions. The presenter then calls the navigation methods,
 * which start update, help or incitement activities through one shared result launcher. Each
 * result from that launcher ends in closeNotification, and closing often waits for a progress
 * animation to finish first.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.EmailMobileInterstitialFragmentBinding
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.launchMobileUpdate
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.launchMobileUpdateWithPhone
import fr.lantabex.pulsar.profilesdk.ui.help.HelpActivity
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialEnum
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialType
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.EmailEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.MobilePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserProfileEntry
import fr.lantabex.pulsar.profilesdk.ui.media.email.help.EmailOperatoryModeActivity
import fr.lantabex.pulsar.profilesdk.ui.media.email.incitement.EmailIncitementActivity
import fr.lantabex.pulsar.profilesdk.ui.media.email.main.EmailUpdateActivity
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.incitement.MobileIncitementActivity
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.profilesdk.ui.model.hasSecuredMobilePhone
import fr.lantabex.pulsar.sdk.R as SdkR
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EmailMobileInterstitialFragment :
    MvpFragment<EmailMobileInterstitialContract.View, EmailMobileInterstitialContract.Presenter>(
        R.layout.email_mobile_interstitial_fragment
    ),
    EmailMobileInterstitialContract.View {

    companion object {
        /**
         * Packs the three values under the keys that the lazy properties below read back, so each
         * key string here must match its reader exactly.
         */
        fun newInstance(
            notificationId: String,
            interstitialType: InterstitialType,
            interstitialAction: InterstitialAction,
        ): EmailMobileInterstitialFragment =
            EmailMobileInterstitialFragment().apply {
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                    "ARGUMENT_PROFILE_INTERSTITIAL_TYPE" to interstitialType,
                    "ARGUMENT_PROFILE_INTERSTITIAL_ACTION" to interstitialAction,
                )
            }
    }

    /**
     * These are lazy, so arguments are read on first access; notificationAckId and
     * interstitialType are first read when the presenter is resolved.
     */
    private val notificationAckId: String by lazy { param<String>("EXTRA_NOTIFICATION_ACK_ID") }
    private val interstitialType: InterstitialType by lazy { param<InterstitialType>("ARGUMENT_PROFILE_INTERSTITIAL_TYPE") }
    private val interstitialAction: InterstitialAction by lazy { param<InterstitialAction>("ARGUMENT_PROFILE_INTERSTITIAL_ACTION") }

    /**
     * Koin resolves the presenter lazily, so the notification id and type are passed as injection
     * parameters only on first use, after the arguments are set.
     */
    override val presenter: EmailMobileInterstitialContract.Presenter by inject {
        parametersOf(notificationAckId, interstitialType)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires; every launch through it reports back to
     * onActivityResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

    /**
     * The binding is tied to the fragment's view, so it is only usable between view creation and
     * view destruction.
     */
    private val binding by createViewBindingDelegate { view ->
        EmailMobileInterstitialFragmentBinding.bind(
            view
        )
    }

    // Reads a required fragment argument, failing when it is missing or of another type.
    @Suppress("DEPRECATION")
    private inline fun <reified T : Any> param(key: String): T {
        // A local copy lets the null check below smart-cast the arguments.
        val arguments = arguments
        val value: T? = if (arguments == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and up the typed getter is used; below that, the untyped get with a safe
            // cast turns a value of the wrong type into null, which then throws.
            arguments.getParcelable(key, T::class.java)
        } else {
            arguments.get(key) as? T
        }
        return value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * The presenter picks one media from the list. When one is found, its reference becomes the
     * title, shown only for UPDATE with a non-empty reference. For example, EMAIL_PRO with no
     * selected media yields an EmailEntry with null media and PROFESSIONAL usage.
     */
    private fun buildEntry(medias: List<Media>): UserProfileEntry {
        val media = presenter.selectMedia(medias)
            ?.also {
                binding.titleText.apply {
                    text = it.reference
                    isVisible =
                        it.reference.isNotEmpty() && interstitialAction == InterstitialAction.UPDATE
                }
            }
        // A selected media's own usage wins; the type only decides usage when nothing was
        // selected.
        val usage = media?.usage ?: if (interstitialType == InterstitialType.EMAIL_PRO) {
            MediaUsage.PROFESSIONAL
        } else {
            MediaUsage.PRIVATE
        }
        // The secured-mobile check is scoped to the chosen usage, so a phone with the other usage
        // does not count.
        val hasSecureMobile = medias.hasSecuredMobilePhone(usage)

        // EMAIL and EMAIL_PRO produce an EmailEntry; every other type produces a MobilePhoneEntry.
        return if (interstitialType in listOf(InterstitialType.EMAIL, InterstitialType.EMAIL_PRO)) {
            EmailEntry(
                media = media,
                hasSecureMobile = hasSecureMobile,
                usage = usage
            )
        } else {
            MobilePhoneEntry(
                media = media,
                hasSecureMobile = hasSecureMobile,
                usage = usage
            )
        }
    }

    private fun bindActions(interstitial: InterstitialEnum) {
        // In CREATE, accept is the primary button and refuse is the secondary, which is hidden
        // when the interstitial is mandatory. In any other action the roles swap: the primary
        // button refuses and the tertiary button accepts. Buttons not set in a branch keep their
        // layout state.
        if (interstitialAction == InterstitialAction.CREATE) {
            binding.primaryButton.apply {
                text = getString(interstitial.accepted)
                setOnClickListener { presenter.onPrimaryAction(interstitial) }
                isVisible = true
            }
            binding.secondaryButton.apply {
                text = getString(interstitial.refused)
                setOnClickListener { presenter.onSecondaryAction(interstitial) }

                isVisible = !interstitial.mandatory
            }

        } else {
            binding.primaryButton.apply {
                text = getString(interstitial.refused)
                setOnClickListener { presenter.onSecondaryAction(interstitial) }
                isVisible = true
            }
            binding.tertiaryButton.apply {
                text = getString(interstitial.accepted)
                setOnClickListener { presenter.onPrimaryAction(interstitial) }
                isVisible = true
            }
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        // Dismissable only when the activity returned RESULT_OK and a notification id exists; for
        // example, backing out gives RESULT_CANCELED and closeNotification(false).
        val isDismissable = result.resultCode == Activity.RESULT_OK && notificationAckId.isNotEmpty()
        presenter.closeNotification(isDismissable)
    }

    override fun showLoader() {
        binding.progressBar.showLoadRes()
    }

    override fun displayInterstitial(user: UserParameters, medias: List<Media>) {
        // All binding waits for the loader's hide animation. The entry is set before the enum
        // lookup, so when no enum matches the action and type, the entry is set but nothing else
        // is bound and setInterstitialAction is not called.
        binding.progressBar.hide {
            presenter.saveEntry(buildEntry(medias))
            InterstitialEnum.findByActionAndType(interstitialAction, interstitialType)?.let {
                binding.toolbar.apply {
                    title = getString(it.toolbarTitle)
                    isVisible = true
                }

                // A non-empty first name is formatted into the title string; otherwise the
                // fallback string is used without arguments.
                if (user.getFirstName().isNotEmpty()) {
                    binding.subtitleText.text = getString(it.title, user.getFirstName())
                } else {
                    binding.subtitleText.text = getString(it.titleFallback)
                }

                binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        it.image
                    )
                )
                binding.messageText.text = getString(it.mention)

                bindActions(it)
                // The action is reported to the presenter only after the buttons are bound.
                presenter.setInterstitialAction(interstitialAction)
            }
        }
    }

    override fun goToAcknowledgeNotification() {
        // Acknowledgement waits for the toast progress bar's dismiss animation before closing the
        // notification.
        binding.toastProgressBar.dismiss { presenter.closeNotification(true) }
    }

    override fun goToDismissNotification() {
        // Hides whichever indicator is active, the main loader or the toast bar, before closing
        // without acknowledgement.
        if (binding.progressBar.isLoading) {
            binding.progressBar.hide { presenter.closeNotification(false) }
        } else {
            binding.toastProgressBar.dismiss { presenter.closeNotification(false) }
        }
    }

    override fun openEmailUpdate() {
        resultLauncher.launch(
            Intent(requireContext(), EmailUpdateActivity::class.java).apply {
                // Forwards the notification id so the update screen receives it.
                putExtra("EXTRA_NOTIFICATION_ACK_ID", notificationAckId)
            }
        )
    }

    override fun openHelp() {
        resultLauncher.launch(Intent(requireContext(), HelpActivity::class.java))
    }

    override fun openMobileUpdate() {
        launchMobileUpdate(resultLauncher)
    }

    override fun navigateToMobilePhone(mobilePhone: MobilePhone) {
        launchMobileUpdateWithPhone(mobilePhone, resultLauncher)
    }

    override fun openEmailUpdateWithEmail() {
        resultLauncher.launch(
            Intent(requireContext(), EmailUpdateActivity::class.java).apply {
                // Sends the title text, which buildEntry set to the selected media reference.
                putExtra("PROFILE_SDK_EMAIL_INFO_USER", binding.titleText.text)
                putExtra("EXTRA_NOTIFICATION_ACK_ID", notificationAckId)
            }
        )
    }

    override fun openMobileIncitement() {
        // Launching waits until the toast progress bar has finished dismissing.
        binding.toastProgressBar.dismiss {
            resultLauncher.launch(Intent(requireContext(), MobileIncitementActivity::class.java))
        }
    }

    override fun showEmailIncitement() {
        binding.toastProgressBar.dismiss {
            val intent = Intent(requireContext(), EmailIncitementActivity::class.java).apply {
                // The title text is passed under this key as the user's current value.
                putExtra("PROFILE_SDK_MOBILE_PHONE_INFO_USER", binding.titleText.text)
            }
            resultLauncher.launch(intent)
        }
    }

    override fun openOperatoryMode() {
        // The notification is closed as acknowledged first. The activity is started with
        // startActivity rather than the launcher, so its result never reaches onActivityResult.
        presenter.closeNotification(true)
        startActivity(
            Intent(requireContext(), EmailOperatoryModeActivity::class.java).apply {
                putExtra("EXTRA_MODAL_ACTIVITY", true)
            }
        )
        // Applies the modal enter and exit animations; this is skipped when the fragment is
        // detached from its activity.
        activity?.overridePendingTransition(SdkR.anim.modal_enter, SdkR.anim.modal_exit)
    }

    override fun showToaster() {
        binding.toastProgressBar.showMessageResource()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar and card elevation are set up before loading, because loading leads to
        // displayInterstitial, which fills these views.
        initNavigationBar(binding.toolbar, false)
        binding.contentCard.animateCardElevation(binding.contentScroll)
        presenter.loadMediaInformation()
    }

}
