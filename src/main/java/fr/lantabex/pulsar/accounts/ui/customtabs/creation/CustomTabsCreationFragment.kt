/*
 * Screen for creating, renaming or deleting a custom tab of accounts, acting as the view of an MVP
 * pair whose presenter is injected by Koin. Two launch arguments set the mode: edition prefills
 * the name and shows the delete button, and editable decides whether the name, account selection
 * and submit button stay usable. Typed names pass through two input filters and a text watcher to
 * presenter.onNameChanged. Submit and delete show a loader and call the presenter, which answers
 * through showOperationResult. Choosing accounts replaces this fragment with the selection screen
 * through the host's FragmentNavigator, with a back stack entry.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.creation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CustomTabsCreationFragmentBinding
import fr.lantabex.pulsar.accounts.ui.customtabs.selection.CustomTabsAccountSelectionFragment
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.updateEndIconVisibility
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import org.koin.android.ext.android.inject

internal class CustomTabsCreationFragment : MvpFragment<CustomTabsCreationContract.View, CustomTabsCreationContract.Presenter>(
    R.layout.custom_tabs_creation_fragment
), CustomTabsCreationContract.View {
    private val binding by createViewBindingDelegate(CustomTabsCreationFragmentBinding::bind)
    override val presenter: CustomTabsCreationContract.Presenter by inject()
    override val menuResId: Int? = R.menu.custom_tabs_creation_menu
    private lateinit var navigator: FragmentNavigator
    private lateinit var textWatcher: TextWatcher

    /**
     * Lazy, so the bundle set by newInstance is read once on first use; with no arguments the
     * screen falls back to creation mode.
     */
    private val isEdition by lazy {
        readBooleanArgument(KEY_IS_EDITION, false)
    }

    private val isEditable by lazy {
        readBooleanArgument(KEY_IS_EDITABLE, false)
    }

    // Reads a Boolean fragment argument, falling back to the given default when it is absent
    private fun readBooleanArgument(key: String, defaultValue: Boolean): Boolean {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                // Before API 33 the raw value is cast, so a missing key or a non-Boolean value
                // gives null and therefore the default.
                args.get(key) as? Boolean
            }
        }
        return value ?: defaultValue
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentNavigator; any other host fails here, before
        // the view is built.
        navigator = context as? FragmentNavigator
                ?: throw IllegalStateException("Activity must implement FragmentNavigator")
    }

    override fun showMessage(value: StringFactory) {
        // The presenter's StringFactory is resolved against the current context into the detail
        // line of the account selection row.
        binding.labelDetail.detail.text = value.resolveString(requireContext())
    }

    override fun onPause() {
        super.onPause()
        // Detached here and replaced by a fresh watcher in onResume, so watchers do not pile up
        // across pause and resume cycles, and edits made while paused are not forwarded.
        binding.viewFilterLabel.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
        // Attached in onResume, which runs after onViewCreated, so the edition name prefilled
        // there does not reach onNameChanged; only later changes do.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The end icon follows the content, e.g. it shows after typing "A" and hides again
                // once the field is cleared.
                binding.viewFilterLabelInputLayout.updateEndIconVisibility { !s.isNullOrEmpty() }
                presenter.onNameChanged(s.toString())
            }
        }.also { binding.viewFilterLabel.addTextChangedListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        binding.dock.animateCardElevation(binding.scrollView)
        // Edition mode takes the current name from the presenter for the toolbar and the field,
        // and hides the creation title.
        if (isEdition) {
            val listName = presenter.getTabName()
            binding.toolbar.title = listName
            binding.title.visibility = View.GONE
            // Set before the filters below are attached, so the prefilled name is not cut to the
            // length limit or stripped of characters.
            binding.viewFilterLabel.text = SpannableStringBuilder(listName)
            binding.viewFilterLabelInputLayout.updateEndIconVisibility { isEditable }
            tagManager.tag("comptes_application_Pageload_personnalisation_modification_compte")
            // Read-only edition disables the name field and the selection row and hides the submit
            // button, while the delete button still follows isEdition alone.
            if (!isEditable) {
                binding.viewFilterLabelInputLayout.isEnabled = false
                binding.labelDetail.root.isEnabled = false
                binding.labelDetail.icon.visibility = View.GONE
                binding.validate.visibility = View.GONE
            }
        } else {
            tagManager.tag("comptes_application_Pageload_personnalisation_creation_liste_de_comptes")
        }
        with(binding.viewFilterLabel) {
            // Appended to the existing filters; the length filter runs first, then the character
            // filter, so a pasted "Mes comptes-abc!" is cut to "Mes comptes-ab" and then becomes
            // "Mes comptesab".
            filters = filters.plus(InputFilter.LengthFilter(LABEL_MAX_LENGTH))
            filters = filters.plus(InputFilter { source, start, end, _, _, _ ->
                filterSource(source, start, end)
            })
        }
        binding.labelDetail.label.setText(R.string.custom_tabs_accounts_selection_title)
        binding.labelDetail.root.setOnClickListener {
            // The keyboard is hidden before the selection screen replaces this one, and the back
            // stack entry lets the user return here.
            requireActivity().hideKeyboard()
            navigator.replace(
                CustomTabsAccountSelectionFragment.newInstance(),
                FragmentAnimationTransaction(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit,
                    R.anim.fragment_pop_enter,
                    R.anim.fragment_pop_exit
                ),
                addBackStack = true
            )
        }
        binding.validate.setOnClickListener { onActionClick() }
        // Deletion is only offered for an existing tab.
        binding.delete.visibility = if (isEdition) View.VISIBLE else View.GONE
        binding.delete.setOnClickListener { confirmDeletion() }
    }

    override fun showOperationResult(hasSucceeded: Boolean, isDeletion: Boolean) {
        if (hasSucceeded) {
            tagManager.tag(
                when {
                    isEdition -> "comptes_application_Pageload_personnalisation_succes_modification_compte"
                    isDeletion -> "comptes_application_Pageload_personnalisation_succes_suppression_de_liste"
                    else -> "comptes_application_Pageload_personnalisation_succes_creation_liste_de_comptes"
                }
            )
            // The activity is finished with a result from the loader's dismiss callback rather
            // than straight away.
            binding.loader.dismiss {
                requireActivity().finishWithResult()
            }
        } else {
            // On failure the screen stays open and the loader shows an error chosen by the
            // operation that was attempted.
            binding.loader.showError(
                when {
                    isDeletion -> R.string.custom_tabs_deletion_error
                    isEdition -> R.string.custom_tabs_edition_error
                    else -> R.string.custom_tabs_creation_error
                }
            )
        }
    }

    /**
     * The keyboard's Done key triggers the same submit as the button; disabling sets the IME
     * action to none.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.validate.isEnabled = enabled
        if (enabled) {
            binding.viewFilterLabel.imeOptions = EditorInfo.IME_ACTION_DONE
            binding.viewFilterLabel.onDoneAction { onActionClick() }
        } else {
            binding.viewFilterLabel.imeOptions = EditorInfo.IME_ACTION_NONE
        }
    }

    private fun confirmDeletion() {
        tagManager.tag("comptes_application_Pageload_personnalisation_demande_confirmation_suppression_de_liste")
        // Deletion starts only from the confirm button; no action is passed for the cancel button.
        showAntagonistResDialog(
            requireContext(),
            title = null,
            message = R.string.custom_tabs_delete_confirmation_message,
            buttons = DialogButtons.Antagonist(
                leftTitle = getString(R.string.custom_tabs_delete_confirm_button),
                leftAction = {
                    binding.loader.showMessageResource(R.string.custom_tabs_deletion_loading)
                    presenter.onCustomTabDeleted()
                },
                rightTitle = getString(R.string.custom_tabs_delete_cancel_button)
            )
        ).show()
    }

    private fun onActionClick() {
        // Shared by the submit button and the Done key, so both hide the keyboard, show the mode's
        // loading message and validate.
        requireActivity().hideKeyboard()
        binding.loader.showMessageResource(
            if (isEdition) R.string.custom_tabs_edition_loading else R.string.custom_tabs_creation_loading
        )
        presenter.onCustomTabValidated()
    }

    override fun setVisible(isShown: Boolean) {
        with(binding.viewFilterLabelInputLayout) {
            // The helper text appears only when the presenter asks for it and the field is
            // editable; null clears it.
            helperText = if (isShown && isEditable) {
                getString(R.string.custom_tabs_label_helper)
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * Maximum number of characters in a tab name, enforced by the length filter.
         */
        private const val LABEL_MAX_LENGTH = 14

        private const val KEY_IS_EDITION = "IS_EDITION"
        private const val KEY_IS_EDITABLE = "IS_EDITABLE"

        /**
         * Sets both mode flags as arguments, so they survive fragment recreation and can be read
         * by the lazy properties.
         */
        fun newInstance(isEdition: Boolean, isEditable: Boolean) = CustomTabsCreationFragment().apply {
            arguments = bundleOf(
                KEY_IS_EDITION to isEdition,
                KEY_IS_EDITABLE to isEditable
            )
        }

        // Keeps only letters, digits and spaces from the typed text
        private fun filterSource(source: CharSequence, start: Int, end: Int): CharSequence {
            // Only the inserted range is examined, and the kept characters replace it, e.g. "a-b
            // c!" becomes "ab c". isLetterOrDigit also accepts accented letters such as 'é', but
            // only the plain space passes, not tabs. An empty result drops the insertion.
            val filteredStringBuilder = StringBuilder()
            val originalString = source.subSequence(start, end)
            for (char in originalString) {
                if (char.isLetterOrDigit() || char == ' ') {
                    filteredStringBuilder.append(char)
                }
            }
            return filteredStringBuilder
        }
    }
}
