/*
 * Shows the user's contact details as a list, sends taps on its rows either to other screens or to
 * the presenter, and on the first display opens the row named by the deep link that launched it.
 * Every resume asks the presenter to reload, and the presenter drives the view through
 * showLoading, showEntries and showError. showEntries turns each entry into a row adapter and then
 * runs the one-time deep-link check. Every tap goes through onEntrySelected, which tells the
 * presenter first. For mobile, email and address rows, the screen that opens next is left to the
 * presenter's later calls back into this view.
 */
package fr.lantabex.pulsar.profile.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.UserProfileActivityBinding
import fr.lantabex.pulsar.profile.ui.controller.navigation.launchAddressDefault
import fr.lantabex.pulsar.profile.ui.controller.navigation.launchAddressUpdate
import fr.lantabex.pulsar.profile.ui.controller.navigation.launchMobileUpdateWithPhone
import fr.lantabex.pulsar.profile.ui.main.adapters.PrivacyCenterTileAdapter
import fr.lantabex.pulsar.profile.ui.main.adapters.UserDetailsAdapter
import fr.lantabex.pulsar.profile.ui.media.landline.LandLineUpdateActivity
import fr.lantabex.pulsar.profile.ui.privacycenter.PrivacyCenterActivity
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.ui.controller.navigation.startOperatoryMode
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.AddressEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.EmailEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.LandLinePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.MediaAdapter
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.MobilePhoneEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.PrivacyCenterEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.SectionAdapter
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.SectionEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserDetailsEntry
import fr.lantabex.pulsar.profilesdk.ui.main.adapters.UserProfileEntry
import fr.lantabex.pulsar.profilesdk.ui.media.email.help.EmailOperatoryModeActivity
import fr.lantabex.pulsar.profilesdk.ui.media.email.main.EmailUpdateActivity
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

internal class UserProfileActivity : MvpActivity<UserProfileContract.View,
        UserProfileContract.Presenter>(), UserProfileContract.View {

    /**
     * Resolved from Koin only when presenter is first read, with synchronized initialization.
     */
    private val presenterLazy: Lazy<UserProfileContract.Presenter> =
        inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override val presenter: UserProfileContract.Presenter
        get() = presenterLazy.value

    /**
     * One adapter kept for the life of the activity; each showEntries call replaces its items
     * rather than building a new adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * Inflated on first read, which happens in initContent2 through setContentView; NONE mode adds
     * no locking around that first read.
     */
    private val binding: UserProfileActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        UserProfileActivityBinding.inflate(layoutInflater)
    }

    /**
     * Starts true for each activity instance and is cleared after the first showEntries, so later
     * reloads from onResume never reopen the deep-linked row.
     */
    private var deepLinkPending = true

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.activityList.layoutManager = LinearLayoutManager(this)
        binding.activityList.adapter = adapter
        // Items laid out with either of these two layouts get no divider drawn.
        binding.activityList.addExcludedLayoutDivider(R.layout.undivided_item, R.layout.undivided_item_alternate)
        tagManager.tag("profil_application_Pageload_coordonneespersonnelles")
    }

    override fun showEntries(entries: List<UserProfileEntry>, hasSecureMobile: Boolean) {
        // The list is built inside the callback handed to hide, so rows appear only when that
        // callback runs.
        binding.loadingIndicator.hide {
            // Only EmailEntry is copied to carry the screen-wide hasSecureMobile flag, and
            // landline rows are wired to onPhoneLandLineClicked so their reference travels in a
            // bundle.
            val adapters = entries.map {
                when (it) {
                    is UserDetailsEntry -> UserDetailsAdapter(it)
                    is PrivacyCenterEntry -> PrivacyCenterTileAdapter(it, ::onEntrySelected)
                    is MobilePhoneEntry, is AddressEntry -> MediaAdapter(it, ::onEntrySelected)
                    is EmailEntry -> MediaAdapter(it.copy(hasSecureMobile = hasSecureMobile), ::onEntrySelected)
                    is LandLinePhoneEntry -> MediaAdapter(it, ::onPhoneLandLineClicked)
                    is SectionEntry -> SectionAdapter(it)
                }
            }
            adapter.updateItems(adapters)
            binding.activityList.visibility = View.VISIBLE
            // Runs after the adapter is filled, so the entry picked by the deep link is one that
            // is being shown.
            handleDeepLink(entries)
        }
    }

    private fun onPhoneLandLineClicked(entry: UserProfileEntry) {
        // The cast would throw for any other entry type; only LandLinePhoneEntry adapters are
        // given this handler.
        entry as LandLinePhoneEntry
        val phoneJson = entry.media?.reference
        // A missing media reference is sent as an empty string rather than omitted.
        val bundle = bundleOf("EXTRA_LAND_LINE_PHONE_USER" to (phoneJson ?: ""))
        onEntrySelected(entry, bundle)
    }

    // Opens the entry targeted by the launching deep link, on the first display only.
    private fun handleDeepLink(entries: List<UserProfileEntry>) {
        if (deepLinkPending) {
            when {
                // The typecode from the launching intent is compared with the value of the first
                // parameter of each DeepLink constant, and the first match wins.
                DeepLink.getParameter(intent, "typecode") == DeepLink.PROFILE_EMAIL_MAIN.parameters?.firstOrNull()?.second -> {
                    // Picks the last email entry and passes no extras.
                    entries.filterIsInstance<EmailEntry>().lastOrNull()?.let { onEntrySelected(it) }
                }

                DeepLink.getParameter(intent, "typecode") == DeepLink.PROFILE_OFFERS_MAIN.parameters?.firstOrNull()?.second -> {
                    // Forwards the launching intent's extras so PrivacyCenterActivity receives
                    // them.
                    entries.filterIsInstance<PrivacyCenterEntry>().lastOrNull()
                        ?.let { onEntrySelected(it, intent.extras) }
                }

                DeepLink.getParameter(intent, "typecode") == DeepLink.PROFILE_PHONE_NUMBER_MAIN.parameters?.firstOrNull()?.second -> {
                    // Opens only a private-usage mobile row that has a secure mobile; when there
                    // is none, nothing opens.
                    entries.filterIsInstance<MobilePhoneEntry>()
                        .firstOrNull { it.hasSecureMobile && it.usage == MediaUsage.PRIVATE }
                        ?.let { onEntrySelected(it, intent.extras) }
                }
            }
            // Cleared whether or not any branch matched, so an unmatched typecode is not tried
            // again.
            deepLinkPending = false
        }
    }

    override fun showMobilePhone(mobilePhone: MobilePhone) {
        launchMobileUpdateWithPhone(mobilePhone)
    }

    override fun showEmailEntry(update: Boolean, entry: EmailEntry) {
        // When update is true, the email reference is put in the intent extras and also passed to
        // startModalActivity; otherwise the operatory-mode screen opens with no extras.
        if (update) {
            val bundle = bundleOf("PROFILE_SDK_EMAIL_INFO_USER" to entry.media?.reference)
            val intent = Intent(this@UserProfileActivity, EmailUpdateActivity::class.java)
            intent.putExtras(bundle)
            startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle)
        } else {
            startModalActivity(Intent(this, EmailOperatoryModeActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        }
    }

    private fun onEntrySelected(entry: UserProfileEntry, bundle: Bundle? = null) {
        // Called for every entry, including detail and section rows, which fall through to the
        // empty else.
        presenter.onUserProfileEntryClicked(entry)
        when (entry) {
            is PrivacyCenterEntry -> {
                val intent = Intent(this, PrivacyCenterActivity::class.java)
                bundle?.let { intent.putExtras(it) }
                startActivity(intent)
            }
            is MobilePhoneEntry -> {
                // Only the eligibility check is started here; no screen is opened by this branch.
                presenter.checkEligibilityToUpdateMobile(entry)
            }
            is LandLinePhoneEntry -> {
                val intent = Intent(this, LandLineUpdateActivity::class.java)
                bundle?.let { intent.putExtras(it) }
                startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, bundle)
            }
            is EmailEntry -> {
                presenter.onEmailEntryClicked(entry)
            }
            is AddressEntry -> {
                presenter.checkEligibilityToUpdateAddress()
            }
            else -> {}
        }
    }

    override fun openAddressDefault() {
        // The address screen is launched from the error callback of the toast bar, not directly.
        binding.toastProgressBar
            .showError(onErrorCallback = {
                launchAddressDefault()
            })
    }

    override fun openAddressUpdate() {
        binding.toastProgressBar
            .showError(onErrorCallback = {
                launchAddressUpdate()
            })
    }

    override fun openMobileOperatoryMode() {
        startOperatoryMode()
    }

    override fun showLoading() {
        // The list stays hidden until showEntries makes it visible again.
        binding.activityList.visibility = View.GONE
        binding.loadingIndicator.showLoadRes(R.string.user_profile_status_message)
    }

    override fun showProgressToast() {
        binding.toastProgressBar.showMessageResource(R.string.user_profile_status_message)
    }

    override fun showError(message: StringFactory, description: StringFactory?) {
        // The error goes into the loading indicator and list visibility is left unchanged, so a
        // failed reload after showLoading keeps the list hidden.
        binding.loadingIndicator.showError(message.resolveString(this), description?.resolveString(this))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from an edit screen refreshes the list.
        presenter.loadContactInformation()
    }
}
