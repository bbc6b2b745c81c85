/*
 * Shows the request named by the launching intent next to the other requests available for
 * signing, then hands off to a web view to sign. The id extra becomes a parameter of the
 * Koin-built view model. Its states redraw the screen, and its effects either open the signing URL
 * or show a toast. Tapping a tile reports that request to the view model. The continue button
 * shows its loading indicator and asks the view model to continue, and start is called only on a
 * fresh creation.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MultiSignatureActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.adapter.SignatureMultiFolderTileItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the selected request together with the other requests awaiting a signature,
 * then opens the signature tunnel.
 */
class SignatureMultiFolderActivity : MviActivity() {

    // Read from the launching intent; a missing value is an error
    private val requestId: String by lazy {
        // Both branches give null when there are no extras or no value under the key, and that
        // null falls through to the throw below.
        val value = intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("MY_REQUEST_ID", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.get("MY_REQUEST_ID") as? String
            }
        }
        // The first access to requestId comes from building the view model, so a missing id fails
        // inside onCreateComplete.
        value ?: throw IllegalStateException("Missing intent parameter for key: MY_REQUEST_ID")
    }

    /**
     * NONE skips locking because the binding is only touched from lifecycle and UI callbacks, and
     * one inflated instance is shared by setContentView and every render.
     */
    private val binding: MultiSignatureActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        MultiSignatureActivityBinding.inflate(layoutInflater)
    }

    /**
     * Koin hands requestId to the view model's constructor as a parameter.
     */
    private val viewModel by viewModel<SignatureMultiFolderViewModel> { parametersOf(requestId) }

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override val menuResId: Int? = R.menu.signature_multi_folder_menu

    override fun onCreateComplete(savedInstanceState: Bundle?) {

        setContentView(binding.root)

        initNavigationBar(showHome = true)

        binding.recyclerView.adapter = adapter
        binding.cardView.animateCardElevation(binding.recyclerView)

        observeStates(viewModel) { state ->
            when (state) {
                is SignatureMultiFolderState.DisplaySignatureMultiFolders -> displaySignatureMultiFolder(state)
            }
        }
        observeEffects(viewModel) { event ->
            when (event) {
                is SignatureMultiFolderEffect.GoToSignatureTunnel -> {
                    startWebViewWithUniversalLink(
                        configuration = pulsarConfiguration,
                        url = event.url,
                        type = WebViewType.STATELESS_WEB_VIEW
                    )
                    // Finishing here means going back from the signing web view does not return to
                    // this screen.
                    finish()
                }
                is SignatureMultiFolderEffect.DisplayToast ->
                    this.makeToastFromRes(R.string.signature_multi_folder_toast)
            }
        }

        // A recreated activity gets back the surviving view model, so calling start again would
        // reload on top of the state it already holds.
        if (savedInstanceState == null) {
            viewModel.start()
        }
    }

    private fun displaySignatureMultiFolder(state: SignatureMultiFolderState.DisplaySignatureMultiFolders) {

        with(binding.itemBinding) {
            secondTextView.text =
                state.myRequestSelected.label?.resolveString(this.root.context).orEmpty()
            firstTextView.text =
                state.myRequestSelected.dueDate?.resolveString(this.root.context).orEmpty()
            // The selected request is always part of the signature, so its checkbox is shown
            // disabled, with the theme's disabled tint.
            checkBox.run {
                isEnabled = false
                buttonTintList = ColorStateList.valueOf(getThemeColor(R.attr.disabledCheckBoxColor))
            }
            // The icon and warning colour are applied only when the flag is true, and this block
            // never clears them.
            if (state.myRequestSelected.shouldDisplayWarning) {
                imageView.visibility = View.VISIBLE
                firstTextView.setTextColor(getThemeColor(R.attr.warningTextColor))
            }
        }

        binding.progressButton.apply {
            // The listener is set again on every render, and loading starts before the view model
            // is told, so the button shows progress at once.
            setOnClickListener {
                startLoading()
                viewModel.onContinueClicked()
            }
        }

        // Each available request becomes one tile, and a click passes that tile's own model to
        // onItemChanged.
        val items = state.myRequestsAvailable.map {
            SignatureMultiFolderTileItemAdapter(
                model = it,
                onItemClicked = { viewModel.onItemChanged(it) }
            )
        }
        adapter.updateItems(items)
    }
}
