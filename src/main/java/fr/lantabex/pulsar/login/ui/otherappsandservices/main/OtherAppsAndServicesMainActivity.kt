/*
 * Shows one partner's consent status and the data shared with it, and lets the user revoke that
 * consent. Four strings are read lazily from the launching intent's extras, and each falls back to
 * an empty string. They feed the view model's status and delete calls and the on-screen text. Each
 * resume requests the partner image and consent status. The events observed in initContent then
 * drive the loader, the shared-data list, the no-consent view and the error toaster. A confirmed
 * revoke ends in a ConsentDeleted event, which returns RESULT_OK and finishes the activity.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.main

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.OtherAppsAndServicesMainActivityBinding
import fr.lantabex.pulsar.login.ui.otherappsandservices.BusinessPartners
import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.Label
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.adapters.TextItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.removeDividers
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherAppsAndServicesMainActivity : MviActivity() {

    /**
     * The binding is only touched from lifecycle callbacks and view listeners here, so the lazy
     * holder uses no lock.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OtherAppsAndServicesMainActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: OtherAppsAndServicesMainViewModel by viewModel()

    /**
     * Read once, on first access. From API 33 the typed getter is used; below it the untyped get
     * with a safe cast is used. A missing extra or a non-String value yields an empty string. The
     * value serves as the action bar title and fills the revoke dialog's title and message.
     */
    private val businessPartner by lazy {
        intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "OTHER_APPS_AND_SERVICES_BUSINESS_PARTNER",
                    String::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.get("OTHER_APPS_AND_SERVICES_BUSINESS_PARTNER") as? String?
            }
        } ?: ""
    }

    /**
     * Same lookup pattern. Passed alongside purposeId to both loadStatusPartner and deleteConsent.
     */
    private val businessPartnerParam by lazy {
        intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "OTHER_APPS_AND_SERVICES_BUSINESS_PARTNER_PARAM",
                    String::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.get("OTHER_APPS_AND_SERVICES_BUSINESS_PARTNER_PARAM") as? String?
            }
        } ?: ""
    }

    /**
     * Same lookup pattern. When empty, displayDataShared leaves the access-granted line as it is
     * instead of showing it.
     */
    private val datePermissionGranted by lazy {
        intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "OTHER_APPS_AND_SERVICES_DATE_PERMISSION_GRANTED",
                    String::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.get("OTHER_APPS_AND_SERVICES_DATE_PERMISSION_GRANTED") as? String?
            }
        } ?: ""
    }

    /**
     * Same lookup pattern. Identifies the purpose whose consent status is loaded and whose consent
     * is deleted.
     */
    private val purposeId by lazy {
        intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "OTHER_APPS_AND_SERVICES_PURPOSE_ID",
                    String::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.get("OTHER_APPS_AND_SERVICES_PURPOSE_ID") as? String?
            }
        } ?: ""
    }

    /**
     * Attached to the list in initContent; its items are replaced on each PartnerHasConsent event.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * Reveals the partner views only inside the loader's hide callback. Only the first
     * BusinessPartners entry is used, and each of its sharedData values gets a bullet prefix, e.g.
     * "email" becomes "• email". A null or empty list, or null sharedData, leaves the adapter's
     * current items unchanged.
     */
    private fun displayDataShared(otherAppsAndServicesEntity: List<BusinessPartners>?) {
        binding.loader.hide {
            binding.businessPartnerImage.isVisible = true
            binding.businessPartnerHomePage.isVisible = true
            binding.businessPartnerHomeTitle.isVisible = true
            binding.businessPartnerDock.isVisible = true
            binding.recyclerView.isVisible = true
            if (datePermissionGranted.isNotEmpty()) {
                binding.businessPartneraccessGranted.isVisible = true
                binding.businessPartneraccessGranted.text =
                    getString(R.string.other_apps_and_services_access_granted_date, datePermissionGranted)
            }
            otherAppsAndServicesEntity?.firstOrNull()?.sharedData?.map {
                TextItemAdapter(
                    Label(
                        "• $it".fromText()
                    )
                )
            }?.let { updatedList ->
                adapter.updateItems(
                    updatedList
                )
            }
        }
    }

    /**
     * Confirm dismisses the toaster, then asks the view model to delete the consent for purposeId
     * and businessPartnerParam. Cancel only closes the dialog.
     */
    private fun showConsentDialog(view: View) {
        showMajorMinorTextDialog(
            this,
            getString(R.string.other_apps_and_services_delete_consent_title, businessPartner),
            getString(R.string.other_apps_and_services_delete_consent_message, businessPartner),
            DialogButtons.MajorMinor(
                getString(R.string.dialog_confirm),
                {
                    binding.toaster.dismiss()
                    viewModel.deleteConsent(purposeId, businessPartnerParam)
                },
                getString(R.string.dialog_cancel),
                {
                    dismiss()
                })
        ).show()
    }

    /**
     * The toaster is made visible on every Loading event. A load error goes to the loader and a
     * delete error to the toaster. Both flags can be set at once, and both then show the same
     * message.
     */
    private fun showLoading(state: OtherAppsAndServicesMainEvent.Loading) {
        binding.toaster.isVisible = true
        if (state.errorLoadingSharedData) {
            binding.loader.showErrorRes(
                state.message
            )
        }
        if (state.errorDeletingSharedData) {
            binding.toaster.showError(
                state.message
            )
        }
    }

    /**
     * Runs on every resume, so coming back to this screen reloads both the image and the consent
     * status.
     */
    override fun onResume() {
        super.onResume()

        viewModel.loadImagePartner()
        viewModel.loadStatusPartner(
            purposeId,
            businessPartner,
            businessPartnerParam
        )
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(true)

        supportActionBar?.setTitle(businessPartner)

        // Starts with the loader hidden; later events call hide again with a callback that reveals
        // the matching views.
        binding.loader.hide()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.removeDividers()
        // Ties the dock card's elevation to the list's scrolling.
        binding.businessPartnerDock.animateCardElevation(binding.recyclerView)

        binding.button.setOnClickListener {
            showConsentDialog(it)
        }

        // Each of the five event types maps to one UI reaction.
        observeStates(viewModel) { state ->
            when (state) {
                is OtherAppsAndServicesMainEvent.PartnerImageLoaded -> {
                    binding.businessPartnerImage.setImageBitmap(state.bitmap)
                }
                is OtherAppsAndServicesMainEvent.PartnerHasConsent -> {
                    displayDataShared(state.otherAppsAndServicesEntity.businessPartners)
                }
                is OtherAppsAndServicesMainEvent.PartnerHasNoConsent -> {
                    binding.loader.hide {
                        binding.noConsent.isVisible = true
                    }
                }
                is OtherAppsAndServicesMainEvent.ConsentDeleted -> {
                    // Returns the launching intent unchanged with RESULT_OK, so the caller
                    // receives the same extras back.
                    setResult(RESULT_OK, intent)
                    finish()
                }
                is OtherAppsAndServicesMainEvent.Loading -> {
                    showLoading(state)
                }
            }
        }
    }

    companion object

}
