/*
 * Screen for editing an aggregated account's label and owner and for deleting it, written as the
 * view half of an MVP pair. create() stores an EditionSource in the arguments, and the
 * Koin-injected presenter is built from it. The presenter pushes the field values in through
 * showFields. From then on, text edits and button clicks are forwarded back to the presenter. The
 * presenter answers through the progress, success and error callbacks, which drive the toaster and
 * leave the screen.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.MenuRes
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationAccountConfigurationFragmentBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.clearErrorIf
import fr.lantabex.pulsar.ui.utils.showAntagonistTextDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AggregationAccountConfigurationFragment() :
    MvpFragment<AggregationAccountConfigurationContract.View, AggregationAccountConfigurationContract.Presenter>(
        R.layout.u
    ), AggregationAccountConfigurationContract.View {

  @get:MenuRes
  override val menuResId = R.menu.a
  /**
   * Injection is lazy, so getEditionSource runs on the first access to presenter. The arguments
   * must already hold EDITION_SOURCE by then, otherwise the presenter is built with null.
   */
  override val presenter by inject<AggregationAccountConfigurationContract.Presenter> {
      parametersOf(getEditionSource())
  }

  private val binding by createViewBindingDelegate(AggregationAccountConfigurationFragmentBinding::bind)
  private var navigator: FragmentNavigator? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Attaching to any host context that is not a FragmentNavigator fails immediately.
    navigator = context as? FragmentNavigator
        ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Records a page-load tag each time the view is created.
    tagManager.tag("comptes_application_Pageload_modificationlibelleducompte")

    binding.deleteButton.setOnClickListener(::onDeleteClicked)
    binding.cancelButton.setOnClickListener(::onSaveClicked)
  }

  /**
   * Returns null when there are no arguments, the key is absent or the value is not an
   * EditionSource. API 33 and later use the typed getParcelable overload; older versions cast the
   * result of the deprecated one.
   */
  private fun getEditionSource() = arguments?.let {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      it.getParcelable(EDITION_SOURCE, EditionSource::class.java)
    } else {
      @Suppress("DEPRECATION")
      it.getParcelable(EDITION_SOURCE) as? EditionSource
    }
  }

  private fun onDeleteClicked(v: View) {
    presenter.showDeleteMessage()
  }

  private fun onSaveClicked(v: View) {
    presenter.onSaveClicked()
  }

  override fun showConfirmationMessage(message: StringFactory) {
    // Only the left button is given an action here: it asks the presenter to delete and then
    // dismisses the dialog. The dialog is shown as soon as it is built.
    requireContext().let { context ->
      showAntagonistTextDialog(
          context = context,
          title = null,
          message = message.resolveString(context),
          buttons = DialogButtons.Antagonist(
              leftTitle = getString(R.string.X6),
              leftAction = {
                presenter.deleteAccount()
                dismiss()
              },
              rightTitle = getString(R.string.V6),
          )
      )
    }.show()
  }

  override fun showFields(fields: EditionFieldsUIModel) {

    // The block runs once the loading bar has been laid out, or at once if it already is and no
    // new layout is pending.
    binding.loadingBar.doOnLayout {
      val labelString = fields.label.resolveString(requireContext())
      (activity as AbstractActivity).supportActionBar?.title = labelString
      // The presenter gets the starting label directly. The watcher below is attached only after
      // setText, so this initial text never reaches setLabel through it.
      presenter.setLabel(labelString)

      binding.inputText.apply {
        setText(fields.label.resolveString(requireContext()))
        addTextChangedCallback(binding.labelInputLayout, presenter::setLabel)
      }
      binding.labelInputLayout.hint = getString(fields.labelHint)
      // Any error on the label field is removed only when the field is non-empty.
      binding.labelInputLayout.clearErrorIf({ binding.inputText.text.isNullOrEmpty().not() })

      binding.confirmInputText.apply {
        setText(fields.owner)
        addTextChangedCallback(binding.ownerInputLayout, presenter::setOwner)
      }
      binding.ownerInputLayout.hint = getString(fields.ownerHint)
      binding.ownerInputLayout.clearErrorIf({ binding.confirmInputText.text.isNullOrEmpty().not() })

      binding.helperText.text = getString(fields.familyHint)
      binding.secondLabel.text = fields.family.resolveString(requireContext())
      binding.thirdLabel.text = getString(fields.amountHint)
      binding.firstLabel.text = fields.amount
      // canDelete false gives View.GONE, so the button takes no space.
      binding.deleteButton.visibility = View.VISIBLE.takeIf { fields.canDelete } ?: View.GONE
      binding.deleteButton.text = getString(fields.deleteButtonLabel)
    }
  }

  /**
   * Each edit passes the field's full current text to callback and then clears the layout's error
   * once the text is non-empty. An empty field keeps its error.
   */
  private fun TextInputEditText.addTextChangedCallback(
      inputLayout: TextInputLayout,
      callback: (String) -> Unit,
  ) {
    addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Nothing to do here
      }

      override fun beforeTextChanged(
          s: CharSequence?,
          start: Int,
          count: Int,
          after: Int,
      ) {
        // Nothing to do here
      }

      override fun onTextChanged(
          s: CharSequence?,
          start: Int,
          before: Int,
          count: Int,
      ) {
        callback.invoke(s.toString())
        inputLayout.clearErrorIf({ s.isNullOrEmpty().not() })
      }
    })
  }

  override fun showDeleteProgress() {
    binding.toaster.showMessageResource(R.string.C)
  }

  override fun onDeleteSuccess(closeModal: Boolean) {
    // Leaving waits for the toaster to finish dismissing. closeModal true goes through the
    // activity's close action; false goes back one step.
    binding.toaster.dismiss {
      if (closeModal) {
        (requireActivity() as AbstractActivity).handleCloseAction()
      } else {
        requireActivity().onBackPressed()
      }
    }
  }

  override fun onDeleteError() {
    // The toaster switches to an error message, and the screen stays open so the user can retry.
    binding.toaster.showError(R.string.e7)
  }

  override fun showSaveProgress() {
    binding.toaster.showMessageResource(R.string.d3)
  }

  override fun onSaveSuccess() {
    // The success tag is recorded before the toaster dismissal starts the back navigation.
    tagManager.tag("comptes_application_Pageload_succesmodificationlibelleducompte")
    binding.toaster.dismiss {
      requireActivity().onBackPressed()
    }
  }

  override fun onSaveError() {
    // The failure is tagged, and the screen stays open with an error in the toaster.
    tagManager.tag("comptes_application_Pageload_echecmodificationlibelleducompte")
    binding.toaster.showError(R.string.c3)
  }

  companion object {

    private const val EDITION_SOURCE = "EDITION_SOURCE"

    /**
     * Factory that packs editionSource under EDITION_SOURCE, the key getEditionSource reads back.
     */
    fun create(editionSource: EditionSource): AggregationAccountConfigurationFragment =
        AggregationAccountConfigurationFragment().apply {
          arguments = bundleOf(EDITION_SOURCE to editionSource)
        }
  }
}
