/*
 * Hosts the professional situation update flow. It inflates its layout and places the professional
 * contract typologies fragment, passing the notification acknowledgement id taken from the intent.
 * Closing does not leave at once: it logs an analytics page load and shows a quit/cancel dialog.
 * Quitting logs a click, dismisses the interstitial through the view model and finishes the
 * activity. On destroy, the view model clears the shared professional entries before the
 * superclass teardown runs.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation

import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ProfessionalSituationActivityBinding
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.PersonalInformationInterstitialProfessionalFragment
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ProfessionalSituationActivity : MviActivity(), FragmentNavigator {

    override val menuResId: Int? = R.menu.professional_situation_menu
    override val containerId: Int = R.id.professional_situation_container

    /**
     * No synchronization is used because the binding is only touched from initContent on the main
     * thread; the first access inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ProfessionalSituationActivityBinding.inflate(layoutInflater)
    }

    // Read from the launching intent; a missing value is an error.
    @Suppress("DEPRECATION")
    private val notificationAckId: String by lazy {
        val key = "EXTRA_NOTIFICATION_ACK_ID"
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, String::class.java)
        } else {
            extras.get(key) as? String
        }
        // The property is lazy, so this error is thrown on its first read, which happens in
        // initContent when the fragment is created.
        value ?: error("Missing intent parameter for key: $key")
    }

    private val viewModel: ProfessionalSituationViewModel by viewModel()

    override fun onDestroy() {
        viewModel.clearProfessionalSituation()
        super.onDestroy()
    }

    /**
     * Returning true reports the close as handled; the activity stays open until the user picks
     * quit in the dialog.
     */
    override fun handleCloseAction(): Boolean {
        tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_popinabandon")
        showMajorMinorResDialog(
            context = this,
            title = R.string.professional_situation_abandon_title,
            message = R.string.professional_situation_abandon_message,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.action_quit),
                majorAction = {
                    tagManager.tag("majcc_application_Clickevent_majcc_miseajoursituationprofessionnelle_popinabandon")
                    viewModel.closeInterstitial()
                    finish()
                },
                minorTitle = getString(R.string.action_cancel),
                minorAction = {
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // This is where notificationAckId is first evaluated, so a missing or non-String extra
        // fails here during content setup.
        replace(PersonalInformationInterstitialProfessionalFragment.newInstance(notificationAckId, PersonalInformationProfessionalType.PROFESSIONAL_CONTRACT_TYPOLOGIES))
    }

}
