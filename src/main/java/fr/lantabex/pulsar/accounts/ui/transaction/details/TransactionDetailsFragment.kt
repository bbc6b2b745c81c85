/*
 * Shows the details of one transaction named by the fragment arguments, drawing the states pushed
 * by TransactionDetailsViewModel and acting on its one-off effects. When the view is created, the
 * fragment asks the view model to load the transaction, embeds a TransactionMapFragment in the
 * details container and starts observing states and effects; onResume asks for a reload. Each Data
 * state rebuilds the header, the category block and the list in transactionDetails, where addRow
 * turns each TransactionDetailRow into a view. Row clicks either call back into the view model,
 * whose effects then open dialogs, screens or files, or navigate directly through
 * AccountNavigationHelper and the document upload launcher.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.accounts.databinding.TransactionDetailRowActionBinding
import fr.lantabex.pulsar.accounts.databinding.TransactionDetailRowAmountBinding
import fr.lantabex.pulsar.accounts.databinding.TransactionDetailRowCardBinding
import fr.lantabex.pulsar.accounts.databinding.TransactionDetailRowContentBinding
import fr.lantabex.pulsar.accounts.databinding.TransactionDetailsFragmentBinding
import fr.lantabex.pulsar.accounts.databinding.TransactionMonthShiftBottomSheetBinding
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.VatManualEntryActivity
import fr.lantabex.pulsar.accounts.ui.transaction.expensereport.summary.VatSummaryActivity
import fr.lantabex.pulsar.accountssdk.ui.utils.showInfoDialog
import fr.lantabex.pulsar.docupload.configuration.openDocUpload
import fr.lantabex.pulsar.docupload.ui.DocUploadData
import fr.lantabex.pulsar.docupload.ui.documenttype.DocumentType
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.showSnackbarFromResource
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.toColorInt
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.IconData
import fr.lantabex.pulsar.ui.adapters.bindLabelDetail
import fr.lantabex.pulsar.ui.adapters.bindDetail
import fr.lantabex.pulsar.ui.adapters.bindPictoText
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.adapters.applySection
import fr.lantabex.pulsar.ui.adapters.PictoData
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailBinding
import fr.lantabex.pulsar.ui.databinding.ListItemLabelDetailPictoBinding
import fr.lantabex.pulsar.ui.databinding.ListItemLabelPictoBinding
import fr.lantabex.pulsar.ui.databinding.ListItemSectionBinding
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchBinding
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.getColorCompat
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.utils.showSingleStringDialog
import fr.lantabex.pulsar.ui.widget.createDivider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fr.lantabex.pulsar.accounts.R
import java.io.File

/**
 * Build it through newInstance so the id and position arguments exist; the lazy properties below
 * throw without them.
 */
class TransactionDetailsFragment: MviFragment(R.layout.g1)
{

	/**
	 * Obtained from Koin with the context's cache directory as its construction parameter; since
	 * it calls requireContext, it must not be touched before the fragment is attached.
	 */
	private val viewModel: TransactionDetailsViewModel by viewModel { parametersOf(requireContext().cacheDir) }

	private val binding: TransactionDetailsFragmentBinding by createViewBindingDelegate(TransactionDetailsFragmentBinding::bind)

	/**
	 * Read lazily on first use from the arguments set by newInstance: on API 33 and up through the
	 * typed getParcelable overload, below it through the untyped get with a safe cast. If the
	 * lookup yields null, error throws an IllegalStateException naming the key.
	 */
	private val transactionId: Int by lazy {
		arguments?.let { args ->
			if (Build.VERSION.SDK_INT >= 33) args.getParcelable(KEY_TRANSACTION_ID, Int::class.javaObjectType)
			else args.get(KEY_TRANSACTION_ID) as? Int
		} ?: error("Missing intent parameter for key: $KEY_TRANSACTION_ID")
	}
	/**
	 * Read the same way as transactionId; in this class it is only used to build the scroll view
	 * tag.
	 */
	private val position: Int by lazy {
		arguments?.let { args ->
			if (Build.VERSION.SDK_INT >= 33) args.getParcelable(KEY_TRANSACTION_POSITION, Int::class.javaObjectType)
			else args.get(KEY_TRANSACTION_POSITION) as? Int
		} ?: error("Missing intent parameter for key: $KEY_TRANSACTION_POSITION")
	}

	/**
	 * Created once per fragment instance and attached to the R.id.O2 container in onViewCreated;
	 * Location rows update it instead of adding a row view.
	 */
	private val mapFragment: TransactionMapFragment by lazy { TransactionMapFragment() }

	/**
	 * Limits the global-operation info dialog to one showing per fragment instance. The list is
	 * rebuilt on every Data state, so a GlobalOperation row without input would otherwise show the
	 * dialog again on each rebuild.
	 */
	private var isGlobalOperationInfoShown = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		// First load request, made with true; onResume then makes a second request with false, so
		// both run when the screen first appears.
		viewModel.loadTransaction(transactionId, true)

		with(binding) {
			initNavigationBar(toolbar)

			toolbar.setNavigationIcon(R.drawable.n)
			toolbar.setNavigationIconTint(requireContext().getColorCompat(R.color.b))
			toolbar.setNavigationOnClickListener  { activity?.onBackPressedDispatcher?.onBackPressed() }
			toolbar.setNavigationContentDescription(getString(R.string.Q5))

			// Turns the insets into margins: the toolbar moves below the status bar or cutout, and
			// the scroll view moves above the navigation bar. Returning the insets unconsumed lets
			// child views still receive them.
			ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
				val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

				toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
					topMargin = systemInsets.top // apply top inset
				}
				scrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
					bottomMargin = systemInsets.bottom // apply bottom inset
				}
				insets
			}

			// The tag is built from the position, e.g. position 3 gives "KEY_TRANSACTION_POSITION
			// 3".
			scrollView.tag = "KEY_TRANSACTION_POSITION $position"
			// Stays hidden until a Data state sets it from shouldShowMap.
			mapSection.isVisible = false
		}

		// The map fragment goes into R.id.O2, the one child of transactionDetails that
		// displayDetails keeps when it clears the list.
		childFragmentManager.beginTransaction()
			.add(R.id.O2, mapFragment)
			.commit()

		// Observation starts after the toolbar, insets and map fragment are set up, because the
		// state and effect handlers write to those views.
		handleStates()
		handleEffects()
	}

	/**
	 * Effects are one-off events; each branch maps one effect type to a toast, a dialog, a screen
	 * launch or a file opening.
	 */
	private fun handleEffects() = observeEffects(viewModel) { effect ->
		when (effect) {
			is TransactionDetailsViewModelEffect.MonthShifted -> showToast(effect.errorMessage)
			is TransactionDetailsViewModelEffect.MultipleRecategorization -> showRecategorization(effect.categoryId)
			// A failed categorization shows a dialog with a single button.
			TransactionDetailsViewModelEffect.CategorizationError -> showError()
			is TransactionDetailsViewModelEffect.OpenWebDetailsView -> openWebView(effect.url, effect.webViewType, effect.title)
			TransactionDetailsViewModelEffect.OpenVatManualEntryScreen -> openVatManualEntry()
			TransactionDetailsViewModelEffect.OpenVatSummaryScreen -> openVatSummary()
			is TransactionDetailsViewModelEffect.TransactionDownloaded -> displayTransactionDownload(effect.file)
		}
	}

	private fun handleStates() = observeStates(viewModel) { state ->
		when (state) {
			// Loading shows the loader. Data does all its drawing inside the hide callback, so
			// content is written once the loader is dismissed. Error hands the throwable to
			// showGenericError.
			TransactionDetailsViewModelState.Loading -> binding.loader.showLoadRes()
			is TransactionDetailsViewModelState.Data -> {
				binding.loader.hide {
					// Only when recategorization is enabled does the category block get a click
					// listener and a tinted end icon; otherwise applyDominantColor is skipped.
					if (state.isRecategorizationFeatureEnabled) applyDominantColor(state.mainColor)

					// A null category hides the category block; any other value shows it, tinted
					// with mainColor.
					when (val category = state.category) {
						null -> hideCategory()
						else -> showCategory(category, state.mainColor)
					}

					showHeader(state.header, state.mainColor)
					// The rows are rebuilt from scratch on each Data state; see displayDetails.
					displayDetails(state.items, state.mainColor)
					binding.mapSection.isVisible = state.shouldShowMap
				}
			}
			is TransactionDetailsViewModelState.Error -> showGenericError(state.throwable)
		}
	}

	/**
	 * Adds no row to the list: it passes the name, address, colour, hide-button flag and
	 * coordinates to the embedded map fragment. Whether the map section is visible is decided
	 * separately, by shouldShowMap.
	 */
	private fun showLocation(
		data : TransactionDetailRow.Location,
		backgroundColor: ColorFactory
	) {
		mapFragment.showDetails(
			name = data.name,
			address = data.address,
			color = backgroundColor,
			showHideButton = data.shouldShowHideButton,
			latLng = data.latLng
		)
	}

	/**
	 * A null resource dismisses the toaster, so a MonthShifted effect with no error message clears
	 * any earlier message.
	 */
	private fun showToast(@StringRes errorMessage: Int?) {
		when (errorMessage) {
			null -> binding.toaster.dismiss()
			else -> binding.toaster.showMessageResource(errorMessage)
		}
	}

	private fun hideCategory()
	{
		binding.categoryBinding.root.isVisible = false
	}

	private fun showCategory(
		category        : TransactionCategory,
		dominantColor   : ColorFactory
	) {
		val context = requireContext()
		// The name is resolved once and reused for both the title and the formatted accessibility
		// description.
		val categoryName = category.name.resolveString(context)
		with(binding.categoryBinding) {
			root.isVisible = true
			root.contentDescription = fromResources(R.string.z0, categoryName).resolveString(context)

			title.text = categoryName
			// category.id is used directly as the drawable resource id of the icon.
			icon.setImageResource(category.id)
			title.setTextColor(dominantColor.toColorInt(context))
		}
	}

	/**
	 * Removes every view of [binding.transactionDetails][TransactionDetailsFragmentBinding.transactionDetails] except the
	 * map container before adding each [TransactionDetailRow] from [items]
	 */
	private fun displayDetails(
		items          : List<TransactionDetailRow>,
		backgroundColor: ColorFactory
	) {
		binding.loader.hide {

			// toList copies the children first, so removing views cannot disturb the iteration.
			// The R.id.O2 child must survive because the map fragment is added to it only once, in
			// onViewCreated.
			binding.transactionDetails.children.toList().forEach {
				if (it.id != R.id.O2) binding.transactionDetails.removeView(it)
			}

			// Rows are appended in list order; each builder adds its own divider after its row.
			items.forEach { row ->
				addRow(row, backgroundColor)
			}
		}
	}

	/**
	 * Sends each row subtype to its builder. Every builder except addGlobalOperationRow and
	 * showLocation inflates its row into transactionDetails with attachToParent set to true, then
	 * appends a divider.
	 */
	private fun addRow(
		data           : TransactionDetailRow,
		backgroundColor: ColorFactory
	) = when (data) {
		is TransactionDetailRow.Content                 -> addContentRow(data)
		is TransactionDetailRow.Amount                  -> addAmountRow(data.content)
		is TransactionDetailRow.Promo                   -> addPromoRow(data)
		is TransactionDetailRow.Action                  -> addActionRow(data)
		is TransactionDetailRow.Card                     -> addCardRow(data)
		is TransactionDetailRow.GlobalOperation         -> addGlobalOperationRow(data)
		is TransactionDetailRow.Flag                    -> addFlagRow(data)
		is TransactionDetailRow.Tag                     -> addTagRow(data)
		// DownloadTransaction and HandleVAT are matched as single objects and carry no data, so
		// their builders take no argument.
		TransactionDetailRow.DownloadTransaction        -> addDownloadRow()
		is TransactionDetailRow.DeferredPayment         -> addDeferredPaymentRow(data)
		is TransactionDetailRow.OptimizedPayment        -> addOptimizedPaymentRow(data)
		is TransactionDetailRow.Header                  -> addHeaderRow(data)
		is TransactionDetailRow.GlobalCardRemittance    -> addRemittanceRow(data)
		is TransactionDetailRow.MonthShift              -> addMonthShiftRow(data)
		is TransactionDetailRow.UploadReceipt           -> addUploadReceiptRow(data)
		TransactionDetailRow.HandleVAT                  -> addVatRow()
		is TransactionDetailRow.Location                -> showLocation(
			data= data,
			backgroundColor= backgroundColor
		)
	}

	private fun showHeader(
		header: TransactionDetailHeader,
		dominantColor: ColorFactory
	) {
		// header.type is a string resource id, used as the toolbar title.
		binding.toolbar.title = getString(header.type)
		binding.amount.setBalanceText(header.amount)
		binding.titleText.text = header.name.resolveString(requireContext())
		// The colour is resolved to an int here because the header background works with a plain
		// colour value.
		applyHeaderBackground(dominantColor.toColorInt(requireContext()))
	}

	private fun applyHeaderBackground(@ColorInt color: Int) = with(binding.separator) {
		background = GradientDrawable().apply {
			mutate()
			setColor(color)
			val radius = requireContext().dimensionPixelSize(R.dimen.a).toFloat()
			// cornerRadii takes an x and a y radius for each corner, in the order top-left,
			// top-right, bottom-right, bottom-left. Only the two top corners are rounded; e.g. a
			// 16 px radius gives 16,16,16,16,0,0,0,0.
			cornerRadii = floatArrayOf(
				radius, radius,  // top left
				radius, radius,  // top right
				0f, 0f,  // bottom right
				0f, 0f // bottom left
			)
		}
	}

	private fun applyDominantColor(dominantColor: ColorFactory) {
		binding.categoryBinding.root.setOnClickListener {
			// Opens the categorization modal for the current transaction id.
			AccountNavigationHelper.openCategorizationModal(requireActivity(), transactionId)
		}
		binding.categoryBinding.endIcon.isVisible = true
		binding.categoryBinding.endIcon.setColorFilter(dominantColor.toColorInt(requireContext()))
	}

	private fun addActionRow(data: TransactionDetailRow.Action) {
		val inflater = requireActivity().layoutInflater
		// Inflating with attachToParent set to true already adds the row, so the divider that
		// follows lands directly under it.
		val view = TransactionDetailRowActionBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())
		view.chevronTitle.text = data.label.resolveString(requireContext())
		view.thunderbolt.setImageResource(data.icon)
		view.root.setOnClickListener { handleClickAction(data.clickAction) }
	}

	private fun handleClickAction(clickAction: ClickAction) {
		// Only OPEN_LOCATION_PREFERENCE is acted on; any other ClickAction is ignored.
		when (clickAction) {
			ClickAction.OPEN_LOCATION_PREFERENCE -> AccountNavigationHelper.openLocationPreference(requireActivity())
			else -> Unit
		}
	}

	/**
	 * The pair holds the label as a StringFactory still to be resolved, and the amount as
	 * ready-made text.
	 */
	private fun addAmountRow(data: Pair<StringFactory, CharSequence>) {
		val inflater = requireActivity().layoutInflater
		val view =
			TransactionDetailRowAmountBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		view.chevronTitle.text = data.first.resolveString(requireContext())
		view.chevronAmount.text = data.second
	}

	private fun addPromoRow(data: TransactionDetailRow.Promo) {
		val inflater = requireActivity().layoutInflater
		val listItemLabelDetailPictoBinding =
			ListItemLabelDetailPictoBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		with(listItemLabelDetailPictoBinding) {
			label.setText(data.title)
			detail.setText(data.description)
			// Unlimited lines, so the promotion description is never cut short.
			detail.maxLines = Int.MAX_VALUE
			picto.setImageResource(R.drawable.K)
			root.setOnClickListener {
				// An analytics event is tagged before navigating to the appointment booking
				// destination.
				tagManager.tag("comptes_application_Clickevent_decrochageprisederdv")
				pulsarConfiguration.navigateTo(
					activity = requireActivity(),
					key = NavigationKey.CONTACT_APPOINTMENT_BOOKING
				)
			}
		}
	}

	private fun addDeferredPaymentRow(data: TransactionDetailRow.DeferredPayment) {
		val inflater = requireActivity().layoutInflater
		val listItemLabelDetailPictoBinding =
			ListItemLabelDetailPictoBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())
		// The label may wrap over any number of lines.
		listItemLabelDetailPictoBinding.label.maxLines = Int.MAX_VALUE
		listItemLabelDetailPictoBinding.bindDetail(
			text = getString(data.label),
			subtext = getString(data.detail),
			pictoData = PictoData(R.drawable.J),
			iconData = IconData(),
		).setOnClickListener {
			// The click hands over the transaction id; the row data only supplies the label and
			// detail texts.
			viewModel.onDeferredPayment(transactionId)
		}
	}

	private fun addOptimizedPaymentRow(data: TransactionDetailRow.OptimizedPayment) {
		val inflater = requireActivity().layoutInflater
		val listItemLabelPictoBinding = ListItemLabelPictoBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())
		listItemLabelPictoBinding.label.maxLines = Int.MAX_VALUE
		val optimizedPaymentLabel = getString(data.label)
		listItemLabelPictoBinding.bindPictoText(
			text = optimizedPaymentLabel,
			pictoRes = R.drawable.L,
		).setOnClickListener {
			// Unlike the deferred-payment row, this passes the row's own id rather than the
			// transaction id.
			viewModel.onOptimizedPayment(data.id)
		}
	}

	private fun addRemittanceRow(data : TransactionDetailRow.GlobalCardRemittance)
	{
		val inflater = requireActivity().layoutInflater
		val view = ListItemLabelBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())
		val labelText = getString(R.string.J3)
		view.bindLabelText(
			text = labelText,
			iconRes = R.drawable.o
		).setOnClickListener {
			// Opens the remittance screen with the input carried by the row.
			AccountNavigationHelper.openGlobalCardRemittance(requireActivity(), data.input)
		}
	}

	private fun addVatRow() {
		val inflater = requireActivity().layoutInflater
		val view = ListItemLabelBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		val text = getString(R.string.o1)
		view.bindLabelText(text, R.drawable.s).setOnClickListener {
			// The view model decides what follows; the VAT screens open only through the
			// OpenVatManualEntryScreen and OpenVatSummaryScreen effects.
			viewModel.onHandleVatSelected(transactionId)
		}
	}

	private fun addDownloadRow() {
		val inflater = requireActivity().layoutInflater
		val view = ListItemLabelBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		view.bindLabelText(
			text = getString(R.string.l1),
			iconRes = R.drawable.A
		).setOnClickListener {
			// Any earlier toaster message is cleared before the download is requested; a
			// TransactionDownloaded effect is handled in displayTransactionDownload.
			binding.toaster.dismiss()
			viewModel.onDownloadClicked(transactionId)
		}
	}

	private fun addFlagRow(data: TransactionDetailRow.Flag) {
		val inflater = requireActivity().layoutInflater
		val view = ListItemSwitchBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		view.switchView.run {
			text = getString(R.string.n1)
			// The checked state is set before the listener is attached, so restoring the stored
			// flag does not call onFlagged.
			isChecked = data.isFlagged
			setOnCheckedChangeListener { _, isChecked -> viewModel.onFlagged(transactionId, isChecked) }
		}
	}

	private fun addHeaderRow(data: TransactionDetailRow.Header) {
		val inflater = requireActivity().layoutInflater
		val view = ListItemSectionBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		view.applySection(titleRes = data.labelResource)
	}

	private fun addContentRow(data: TransactionDetailRow.Content) {
		val inflater = requireActivity().layoutInflater
		val view =
			TransactionDetailRowContentBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		view.chevronTitle.text = data.content.first.resolveString(requireContext())
		// Typeface.create keeps the current family and only switches the style between bold and
		// normal.
		view.chevronTitle.typeface = Typeface.create(view.chevronTitle.typeface, if (data.isBold) Typeface.BOLD else Typeface.NORMAL)

		// An empty amount hides the amount view, which leaves a label-only row.
		view.amount.isVisible = data.content.second.isNotEmpty()
		view.amount.text = data.content.second
		view.amount.setDiscreetAllowed(data.isBlurrable)

		// With an info hint, the icon opens a one-button dialog titled with the row label. Without
		// one, the icon is hidden, and since the row is freshly inflated it has no listener.
		when (val infoHint = data.infoHint) {
			null -> view.chevronIcon.isVisible = false
			else -> {
				view.chevronIcon.isVisible = true
				view.chevronIcon.setOnClickListener {
					showSingleStringDialog(
						it.context,
						data.content.first,
						infoHint,
						DialogButtons.Single(getString(R.string.Q6))
					).show()
				}
				// The icon's accessibility text is a string formatted with the resolved row label.
				view.chevronIcon.contentDescription = getString(R.string.r1, data.content.first.resolveString(requireContext()))
			}
		}
	}

	private fun addCardRow(data: TransactionDetailRow.Card) {
		val inflater = requireActivity().layoutInflater
		val view =
			TransactionDetailRowCardBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		// data.cardIcon is a drawable resource id.
		view.cardLogo.setImageResource(data.cardIcon)
		view.cardLogoLabel.text = data.cardNameNumber.resolveString(requireContext())
	}

	private fun addTagRow(data: TransactionDetailRow.Tag) {
		val inflater = requireActivity().layoutInflater
		val view =
			ListItemLabelBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		val label = data.comment.resolveString(requireContext())

		view.bindLabelText(
			text = label,
			iconRes = data.icon
		).setOnClickListener {
			// The click opens comment editing for this screen's transaction id, not for any id
			// carried by the tag data.
			AccountNavigationHelper.openCommentEdition(requireActivity(), transactionId)
		}
	}

	private fun addGlobalOperationRow(data: TransactionDetailRow.GlobalOperation)
	{
		// With no input, an info dialog is shown once and no row is added for this item.
		if (data.input == null)
		{
			if (!isGlobalOperationInfoShown)
			{
				isGlobalOperationInfoShown = true
				showInfoDialog(requireContext())
			}
		}
		else
		{
			// The button is themed through a ContextThemeWrapper with R.style.f. It is added with
			// no divider, spans the full width with the standard side margins and wraps its
			// height.
			val view = MaterialButton(ContextThemeWrapper(requireContext(), R.style.f))
			view.setText(R.string.J3)
			view.setOnClickListener {
				openCardPayment(data.input)
			}
			setRowMargins(view, ViewGroup.LayoutParams.WRAP_CONTENT)
			binding.transactionDetails.addView(view)
		}
	}

	private fun addMonthShiftRow(data : TransactionDetailRow.MonthShift)
	{
		val inflater = requireActivity().layoutInflater
		val view = ListItemLabelDetailBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		val label = getString(R.string.K1)
		// selectedMonthIndex must be a valid index into availableMonths, or this throws when the
		// row is built.
		val monthShifted = data.availableMonths[data.selectedMonthIndex]
		bindLabelDetail(view, label, monthShifted).setOnClickListener {
			// The bottom sheet is inflated anew on each click, so its buttons reflect the row data
			// captured when the row was built.
			val bottomDialogBinding = TransactionMonthShiftBottomSheetBinding.inflate(layoutInflater)
			val dialog =
				showBasicDialog(
					requireContext(),
					bottomDialogBinding.root
				)

			val buttons =
				arrayOf(
					bottomDialogBinding.firstButton,
					bottomDialogBinding.secondButton,
					bottomDialogBinding.thirdButton
				)
			// Exactly three buttons are filled from availableMonths[0], [1] and [2], so the list
			// needs at least three entries or the click throws IndexOutOfBoundsException.
			buttons.forEachIndexed { index, button ->
				button.text = data.availableMonths[index]
				if (index == data.selectedMonthIndex)
				{
					// Only the button matching selectedMonthIndex gets the marker icon, placed at
					// the start of its text.
					button.icon = requireContext().loadDrawable(R.drawable.m)
					button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
				}
				button.setOnClickListener {
					binding.toaster.dismiss()
					// The view model receives index - 1, so the three buttons send -1, 0 and 1;
					// e.g. tapping secondButton sends 0.
					viewModel.onMonthShiftSelected(transactionId, index - 1)
					dialog.dismiss()
				}
			}
			dialog.show()
		}
	}

	private fun openCardPayment(input : GlobalCardPaymentInput)
	{
		AccountNavigationHelper.openGlobalCardPayment(
			activity = requireActivity(),
			globalCardPaymentInput = input
		)
	}

	private fun addUploadReceiptRow(data : TransactionDetailRow.UploadReceipt)
	{
		val inflater = requireActivity().layoutInflater
		val view = ListItemLabelBinding.inflate(inflater, binding.transactionDetails, true)
		binding.transactionDetails.addView(requireContext().createDivider())

		val label = getString(R.string.M1)
		view.bindLabelText(label, R.drawable.k).setOnClickListener {
			// Sets up the upload screen with the transaction amount and name as the document title
			// and details, a timeout of 20 and one fixed document type.
			val docData = DocUploadData.Builder()
				.setScreenTitle(getString(R.string.M1))
				.setDocumentTitle(data.transactionAmount)
				.setDocumentDetails(data.transactionName)
				.setActionLabel(getString(R.string.z6))
				.setTimeOut(20)
				.setInformationTitle(getString(R.string.A6))
				.setInformationDescription(getString(R.string.y6))
				.addDocumentTypes(listOf(DocumentType("0527", "Note de frais")))
				.build()
			// Launched through uploadLauncher, so the result comes back to this fragment.
			requireActivity().openDocUpload(docData, uploadLauncher)
		}
	}

	private fun setRowMargins(
		view      : View,
		height    : Int
	) {
		// Side margins come from R.dimen.f; the top and bottom margins are zero and the width
		// always fills the parent.
		val margin = view.context.dimensionPixelSize(R.dimen.f)
		val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
		params.setMargins(margin, 0, margin, 0)
		view.layoutParams = params
	}

	private fun showError() {
		showSingleResButtonDialog(requireContext(), R.string.B0, R.string.A0).show()
	}

	private fun openVatManualEntry() {
		val activity = requireActivity()
		val intent =
			Intent(activity, VatManualEntryActivity::class.java)
		// Both VAT screens are started as modal activities with FLAG_ACTIVITY_CLEAR_TOP.
		activity.startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
	}

	private fun openVatSummary() {
		val activity = requireActivity()
		val intent =
			Intent(activity, VatSummaryActivity::class.java)
		activity.startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
	}

	private fun openWebView(url: String, webViewType: WebViewType, title: StringFactory) {
		val context = requireContext()
		// The title is resolved against the current context before being handed to the web view.
		openWebViewFromFragment(url, title.resolveString(context), webViewType)
	}

	override fun onResume() {
		super.onResume()
		// Asks for a reload with false each time the fragment resumes, which also covers returning
		// from screens opened here, such as categorization or comment editing.
		viewModel.loadTransaction(transactionId, false)
	}

	private fun showRecategorization(categoryId: Int) {
		// Each way out of this dialog ends in performCategorization: true only for the confirm
		// button, false for the other button and for cancelling.
		tagManager.tag("comptes_application_Pageload_validationdemulticategorisation")
		showAntagonistResDialog(
			requireContext(),
			R.string.W5,
			buttons = DialogButtons.Antagonist(
				getString(R.string.X6),
				{
					tagManager.tag("comptes_application_Clickevent_validationdemulticategorisation_oui")
					viewModel.performCategorization(transactionId, categoryId, true)
					// The confirmation snackbar is only shown while the fragment still has a view.
					view?.let { fragmentView -> context.showSnackbarFromResource(fragmentView, R.string.X5) }
					dismiss()
				},
				getString(R.string.V6),
				{
					viewModel.performCategorization(transactionId, categoryId, false)
					dismiss()
				}
			),
			onCancel = {
				viewModel.performCategorization(transactionId, categoryId, false)
			}
		).show()
	}

	private fun displayTransactionDownload(file: File?) {
		if (file != null) {
			// The toaster is dismissed first and the PDF opens in its completion callback; a null
			// file shows an error message instead.
			binding.toaster.dismiss {
				requireActivity().openFile(file, "application/pdf")
			}
		} else {
			binding.toaster.showMessageResource(R.string.Z6)
		}
	}

	/**
	 * Registered in a property initializer, so it runs during construction, before the fragment is
	 * created, as the Activity Result API requires. Only RESULT_OK shows the confirmation; other
	 * results are ignored.
	 */
	private val uploadLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			showReceiptUploadedDialog()
		}
	}

	private fun showReceiptUploadedDialog() {
		// Both dialog buttons only dismiss the dialog.
		showMajorMinorResDialog(
			requireContext(),
			null,
			R.string.F6,
			DialogButtons.MajorMinor(
				getString(R.string.S6),
				{ dismiss() },
				getString(R.string.O6),
				{ dismiss() },
			)
		).show()
	}

	companion object {
		/**
		 * Stores both values in the arguments bundle that transactionId and position read lazily.
		 */
		fun newInstance(transactionId: Int, position: Int): TransactionDetailsFragment {
			val fragment = TransactionDetailsFragment()
			fragment.arguments = bundleOf(
				KEY_TRANSACTION_ID to transactionId,
				KEY_TRANSACTION_POSITION to position
			)
			return fragment
		}
	}
}

/**
 * Each key's value is its own name; the position key's text matches the literal used in the scroll
 * view tag.
 */
private const val KEY_TRANSACTION_ID = "KEY_TRANSACTION_ID"
private const val KEY_TRANSACTION_POSITION = "KEY_TRANSACTION_POSITION"
