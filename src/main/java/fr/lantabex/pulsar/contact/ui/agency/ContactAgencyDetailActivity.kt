/*
 * Fills an Android agency detail screen as the passive View of a presenter injected through Koin.
 * The presenter calls the View methods, which write text into the view binding, toggle visibility
 * and build recycler lists. In those lists each menu or schedule item type is mapped to its own
 * adapter, and its clicks are sent back to the presenter. Only the open schedule bottom sheet is
 * kept as state: showScheduleDialog sets it, and dismissScheduleDialog or callPhone clears it. A
 * shimmer loader runs from hideContent until hideLoader or showRetry stops it.
 */
package fr.lantabex.pulsar.contact.ui.agency

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ContactAgencyDetailActivityBinding
import fr.lantabex.pulsar.contact.databinding.OptimalInformationDialogBinding
import fr.lantabex.pulsar.contact.ui.agency.adapter.AgencyMenuEntry
import fr.lantabex.pulsar.contact.ui.agency.adapter.AgencyOpenDaysItemAdapter
import fr.lantabex.pulsar.contact.ui.agency.adapter.Call
import fr.lantabex.pulsar.contact.ui.agency.adapter.MakeAppointment
import fr.lantabex.pulsar.contact.ui.agency.adapter.OptimalInformationDialogAdapter
import fr.lantabex.pulsar.contact.ui.agency.adapter.OptimalInformationDialogItem
import fr.lantabex.pulsar.contact.ui.agency.adapter.SendMessage
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.sendEmail
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.utils.clipboard.copyToClipboard
import fr.lantabex.pulsar.sdk.utils.extension.android.dialPhone
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeName
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.LabelDetailPictoItemAdapter
import fr.lantabex.pulsar.ui.adapters.LabelPictoItemAdapter
import fr.lantabex.pulsar.ui.adapters.MentionItemAdapter
import fr.lantabex.pulsar.ui.adapters.PrimaryButtonAdapter
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.TertiaryButtonAdapter
import fr.lantabex.pulsar.ui.adapters.TextItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import org.koin.android.ext.android.inject

class ContactAgencyDetailActivity : MvpActivity<ContactAgencyDetailContract.View, ContactAgencyDetailContract.Presenter>(),
    ContactAgencyDetailContract.View {

    /**
     * Resolved from Koin by the inject() delegate on first access, not when the activity is built.
     */
    override val presenter: ContactAgencyDetailContract.Presenter by inject()
    override val containerId = R.id.Z
    /**
     * Inflated once on first access and reused afterwards; NONE mode means no locking on creation.
     */
    private val binding: ContactAgencyDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) { ContactAgencyDetailActivityBinding.inflate(layoutInflater) }
    /**
     * Null whenever no schedule sheet is tracked.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun initContent2(savedInstanceState: Bundle?) {
        // Attaches the lazily inflated binding root; every other method writes into this same
        // binding.
        setContentView(binding.root)
        configureWindow(edgeToEdgeEnabled = false, mustUseLightStatusBarText = false)
        binding.iconImage.setOnClickListener { presenter.onGeolocationClicked() }
    }

    override fun showTitle(title: Int) {
        binding.toolbar.title = getString(title)
    }

    override fun setLocationButtonVisible(isVisible: Boolean) {
        binding.iconImage.isVisible = isVisible
    }

    override fun showAgencyAddress(
        agencyLabel: StringFactory?,
        address: String,
    ) {
        // A null label becomes an empty name, so the title is blank and the copied text starts
        // with a space, e.g. null and "1 rue X" give " 1 rue X".
        val agencyName = agencyLabel?.resolveString(this) ?: ""
        binding.titleText.text = agencyName
        // The title and the subtitle both copy this combined text, e.g. "Agence Centre" and "1 rue
        // X" copy "Agence Centre 1 rue X".
        val fullAddress = "$agencyName $address"
        binding.titleText.setOnClickListener { onAgencyLabelClicked(fullAddress, it) }
        // Only a non-empty address shows the subtitle; an empty one leaves its visibility and
        // listener as they were.
        if (address.isNotEmpty()) {
            binding.subtitleText.apply {
                isVisible = true
                text = address
                setOnClickListener { onAddressClicked(fullAddress, it) }
            }
        }
    }

    private fun onAddressClicked(addressToBeCopied: String, view: View) {
        copyAddress(addressToBeCopied)
    }

    private fun onAgencyLabelClicked(addressToBeCopied: String, view: View) {
        copyAddress(addressToBeCopied)
    }

    override fun showSchedule(scheduleItems: List<OptimalInformationDialogItem>) {
        binding.actionButton.apply {
            isVisible = true
            setOnClickListener { onScheduleClicked(scheduleItems, it) }
        }
    }

    private fun onScheduleClicked(scheduleItems: List<OptimalInformationDialogItem>, view: View) {
        showScheduleDialog(scheduleItems)
    }

    private fun showScheduleDialog(scheduleItems: List<OptimalInformationDialogItem>) {
        val scheduleBinding = OptimalInformationDialogBinding.inflate(layoutInflater)
        // The tag is sent before the sheet opens; a null tag from the presenter is sent as an
        // empty string.
        tagManager.tag(presenter.getOptimalPopupPageLoadTag().orEmpty())
        scheduleBinding.optimalInformationContent.apply {
            isVisible = true
            adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(scheduleItems.map(::createScheduleItemAdapter))
        }
        // The sheet is kept so dismissScheduleDialog can dismiss it later. Opening it again replaces
        // the reference without dismissing the earlier sheet.
        bottomSheetDialog = showBasicDialog(this, scheduleBinding.root)
        bottomSheetDialog?.show()
    }

    private fun createScheduleItemAdapter(item: OptimalInformationDialogItem): ItemAdapter<*> =
        when (item) {
            is OptimalInformationDialogItem.Title -> SectionLargeCenteredItemAdapter(item)
            is OptimalInformationDialogItem.Schedule -> OptimalInformationDialogAdapter(item)
            is OptimalInformationDialogItem.Description -> TextItemAdapter(item)
            is OptimalInformationDialogItem.Mention -> MentionItemAdapter(item)
            is OptimalInformationDialogItem.PrimaryButton ->
                PrimaryButtonAdapter(item) { presenter.onOptimalCallClicked() }
            is OptimalInformationDialogItem.SecondaryButton ->
                TertiaryButtonAdapter(item) { presenter.onOptimalCallCanceled() }
        }

    override fun showOpenDays(openDaysList: List<AgencyOpenDaysUi>) {
        // One AgencyOpenDaysItemAdapter is created per day through the constructor reference,
        // keeping the input order.
        val itemList = openDaysList.mapTo(mutableListOf(), ::AgencyOpenDaysItemAdapter)
        binding.openDaysList.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(itemList)
        // Shown here and hidden again only by hideAgencyDetails.
        binding.detailsGroup.isVisible = true
    }

    override fun showAddress(address: String) {
        // The map is centred at 0,0 and searches the encoded address; Uri.encode escapes spaces
        // and '&', e.g. "1 rue X" gives "geo:0,0?q=1%20rue%20X&z=12".
        val uri = Uri.parse("$GEO_PATTERN${Uri.encode(address)}&z=12")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    override fun showClosingHour(
        text: StringFactory,
        closingHour: StringFactory?,
    ) {
        binding.websiteText.text = text.resolveCharSequence(this)
        // A null closing hour clears the text and hides the view, so a previous value never stays
        // on screen.
        binding.closedText.text = closingHour?.resolveCharSequence(this)
        binding.closedText.isVisible = closingHour != null
    }

    override fun showAdapterMenu(adapterMenuList: List<AgencyMenuEntry>) {
        binding.upcomingList.also {
            it.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(adapterMenuList.map(::createMenuItemAdapter))
            it.addDivider()
        }
    }

    override fun showImage(image: Int) {
        binding.mailIcon.setImageDrawable(loadDrawable(image))
    }

    private fun createMenuItemAdapter(item: AgencyMenuEntry): ItemAdapter<*> =
        when (item) {
            is SendMessage -> LabelPictoItemAdapter(item) { presenter.sendMessageClicked() }
            is Call -> LabelDetailPictoItemAdapter(item) { presenter.callClicked() }
            is MakeAppointment -> LabelPictoItemAdapter(item) { presenter.makeAppointmentClicked() }
        }

    private fun copyAddress(address: String) {
        // Copies the text under the label from R.string.s, then confirms with a toast.
        copyToClipboard(getString(R.string.s), address)
        makeToastFromRes(R.string.r)
    }

    override fun callPhone(phoneNumber: String) {
        dialPhone(phoneNumber)
        // The schedule sheet is dismissed after dialing so it is not left open; this has no effect
        // when no sheet is tracked.
        dismissScheduleDialog()
    }

    override fun showRetry() {
        binding.shimmerLayout.apply {
            // Inside the block given to stop, the content is replaced by the error layout.
            stop {
                binding.errorLayout.root.isVisible = true
                binding.scrollView.isVisible = false
            }
        }
    }

    override fun openAppointmentBooking() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_APPOINTMENT_BOOKING)
    }

    override fun displayAgencyWithoutAdvisor(title: StringFactory, description: Int) {
        // This writes the same two fields as showAdvisor, so whichever of the two runs last
        // decides what is shown.
        binding.hoursText.text = title.resolveString(this)
        binding.addressText.text = getString(description).capitalizeName()
    }

    override fun openCustomMail() {
        pulsarConfiguration.navigateTo(
            this,
            NavigationKey.CONTACT_MAIL_TO,
            NavigationParameters(isModal = true)
        )
    }

    override fun dismissScheduleDialog() {
        // The safe call makes a repeat call, or a call with no sheet, do nothing; clearing the
        // field afterwards drops the dismissed dialog.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
    }

    override fun openEmailComposer(emailRecipient: String, body: StringFactory) {
        sendEmail(emailRecipient, body.resolveString(this))
    }

    override fun dialPhoneNumber(phoneNumber: String) {
        // Unlike callPhone, this dials without touching the schedule sheet.
        dialPhone(phoneNumber)
    }

    override fun hideContent() {
        // Starts the loading state that hideLoader and showRetry end.
        binding.shimmerLayout.startShimmer()
        binding.scrollView.isVisible = false
    }

    override fun hideAgencyDetails() {
        binding.detailsGroup.isVisible = false
    }

    override fun showExceptionalDayNotice() {
        binding.phoneText.isVisible = true
    }

    override fun showLocation(latitude: Double, longitude: Double) {
        // Uses the coordinates both as the map centre and as the query, e.g. 48.85, 2.35 gives
        // "geo:48.85,2.35?q=48.85,2.35&z=12".
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude&z=12")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    override fun showAdvisor(advisorLabel: String, agencyLabel: StringFactory) {
        binding.hoursText.text = advisorLabel.capitalizeName()
        binding.addressText.text = agencyLabel.resolveString(this)
    }

    override fun hideLoader(showContactContent: Boolean) {
        // When showContactContent is false, the scroll view stays hidden and, unlike showRetry, no
        // error layout is shown.
        binding.shimmerLayout.stop {
            binding.scrollView.isVisible = showContactContent
        }
    }

    private companion object {
        /**
         * Prefix for address searches; showAddress appends the encoded query and the zoom.
         */
        private const val GEO_PATTERN = "geo:0,0?q="
    }
}
