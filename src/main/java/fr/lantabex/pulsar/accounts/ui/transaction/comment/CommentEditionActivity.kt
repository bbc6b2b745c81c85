/*
 * Shows a screen for editing one transaction's comment, driven by a view model that Koin builds
 * from the transaction id found in the launching intent. onCreate sets up the layout, and
 * initContent then subscribes to states and effects, wires the text field, suggestion chips and
 * buttons to the view model, and finally calls start. Each Data state redraws the content and
 * rebuilds the chips. Effects show toaster messages, or close the screen once the toaster is
 * dismissed after a success.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.comment

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CommentEditionActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CommentEditionActivity : MviActivity() {

    /**
     * The lazy delegate is unsynchronized, so it relies on first access happening on the main
     * thread, which setContentView in onCreate does.
     */
    private val binding: CommentEditionActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommentEditionActivityBinding.inflate(layoutInflater)
    }

    // Transaction id passed by the launching intent; mandatory
    private val transactionId: Int by lazy {
        val extras = intent?.extras
        // API 33 and above use the typed lookup, while older versions read the raw value and cast
        // it. Missing extras or a non-Int value leave null, which makes the first access throw.
        val value: Int? = if (extras != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("EXTRA_TRANSACTION_ID", Int::class.javaObjectType)
            } else {
                extras.get("EXTRA_TRANSACTION_ID") as? Int
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_TRANSACTION_ID")
    }
    /**
     * The view model takes transactionId as a parameter, so resolving it is what forces the extra
     * to be read and can raise the missing-parameter error.
     */
    private val viewModel: CommentEditionViewModel by viewModel { parametersOf(transactionId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initNavigationBar(true, true)
        binding.dock.animateCardElevation(binding.scrollView)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            when (state) {
                is CommentEditionState.Data -> binding.loader.hide { state.render() }
                is CommentEditionState.Loading -> {
                    // While loading, content and dock stay hidden behind the loader.
                    binding.content.isVisible = false
                    binding.dock.isVisible = false
                    binding.loader.showSuccessRes(R.string.i4)
                }
                is CommentEditionState.Error -> showGenericError(state.throwable)
            }
        }
        observeEffects(viewModel) { event ->
            when ((event as? CommentEditionEffect)?.type) {
                CommentEditionEventType.IN_PROGRESS -> binding.toaster.showMessageResource((event as CommentEditionEffect).message)
                // The screen finishes only after the toaster has been dismissed.
                CommentEditionEventType.SUCCESS -> binding.toaster.dismiss { finish() }
                CommentEditionEventType.FAILURE -> binding.toaster.showMessageResource((event as CommentEditionEffect).message)
                null -> Unit
            }
        }

        with(binding.commentInput) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke sends the whole current text, including text set by render
                    // or insertTag.
                    viewModel.onCommentChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            // Appending to the existing filters keeps any filters already set while capping the
            // input at 50 characters.
            filters = filters.plus(InputFilter.LengthFilter(50))
        }

        binding.showMoreSuggestions.setOnClickListener {
            viewModel.onShowAllTagsClicked()
        }

        binding.cancelButton.setOnClickListener {
            // This button runs validation, hiding the keyboard and sending the tag first.
            hideKeyboard()
            tagManager.tag("comptes_site_Clickevent_ajouteruntag")
            viewModel.onCommentValidation()
        }

        // Start is called only once observers and listeners are in place.
        viewModel.start()

        tagManager.tag("comptes_site_Pageload_ajouteruntag")
    }

    private fun CommentEditionState.Data.render() {
        binding.content.isVisible = true
        binding.dock.isVisible = true

        // setText fires the TextWatcher again and moves the cursor, so the text is overwritten
        // only when the state asks for it.
        if (shouldUpdateComment) {
            binding.commentInput.setText(comment)
        }

        binding.cancelButton.isEnabled = canValidate
        binding.suggestionsBlock.isVisible = suggestedTags.isNotEmpty()
        binding.showMoreSuggestions.isVisible = shouldSuggestMoreTags

        // Chips are rebuilt from scratch on each render. A tag paired with false is shown
        // disabled.
        binding.chipGroup.removeAllViews()
        suggestedTags.map { (item, enabled) ->
            Chip(this@CommentEditionActivity).apply {
                text = item
                isEnabled = enabled
                isChecked = false
                isChipIconVisible = false
                setOnClickListener {
                    insertTag(item)
                }
            }
        }.forEach(binding.chipGroup::addView)
    }

    // Replaces the current selection (or inserts at the cursor) with the tag
    private fun insertTag(item: String) {
        binding.commentInput.apply {
            // Without a selection, the index can be -1 and is clamped to 0. For "hello world" with
            // "world" selected (6..11), the tag replaces it. A caret at 5 gives 5..5, so the tag
            // is inserted there. When end is before start, nothing is removed.
            val start = this.selectionStart.coerceAtLeast(0)
            val end = this.selectionEnd.coerceAtLeast(start)
            text?.replace(start, end, item)
        }
    }
}
