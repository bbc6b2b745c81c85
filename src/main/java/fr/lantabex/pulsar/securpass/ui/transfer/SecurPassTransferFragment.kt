/*
 * Hosts the SecurPass transfer or reinstall screen. It reads an onboarding flag and a TransferType
 * from its arguments and hands them to the injected presenter before inflating the layout. Its
 * content group stays hidden until showTransferType reveals it and wires the buttons back to the
 * presenter's postpone and proceed. The other view methods show the shared toaster message,
 * request the phone-state permission, start enrolment, show an unavailable dialog or finish the
 * host activity, and several of them first dismiss the toaster.
 */
package fr.lantabex.pulsar.securpass.ui.transfer

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassTransferFragmentBinding
import fr.lantabex.pulsar.securpass.ui.controller.displaySecurPassUnavailable
import fr.lantabex.pulsar.securpass.ui.controller.startEnrolmentFromFragment
import org.koin.android.ext.android.inject

class SecurPassTransferFragment : MvpFragment<SecurPassTransferContract.View, SecurPassTransferContract.Presenter>(), SecurPassTransferContract.View {

    // Read as a typed value on API 33+, falls back to the raw bundle value on older versions
    private val isOnBoarding: Boolean by lazy {
        val args = arguments
        val value = if (args == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable(IS_ON_BOARDING_EXTRA, Boolean::class.javaObjectType)
        } else {
            args.get(IS_ON_BOARDING_EXTRA) as? Boolean
        }
        // A missing bundle, an absent key or a non-Boolean value all end as false, so the screen
        // defaults to not onboarding.
        value ?: false
    }
    private val transferType: TransferType by lazy {
        // The enum is rebuilt from its stored ordinal, so the order of TransferType constants must
        // match the order used when the bundle was written. With no arguments or no key it falls
        // back to TRANSFER.
        TransferType.values()[arguments?.getInt(TRANSFER_TYPE, TransferType.TRANSFER.ordinal)
            ?: TransferType.TRANSFER.ordinal]
    }
    override val presenter: SecurPassTransferContract.Presenter by inject()
    private val binding by createViewBindingDelegate { SecurPassTransferFragmentBinding.bind(it) }

    companion object {
        private const val IS_ON_BOARDING_EXTRA = "IS_ON_BOARDING"
        private const val TRANSFER_TYPE = "TRANSFER_TYPE"
        fun newInstance(isOnBoarding: Boolean, isTransfer: Boolean): Fragment {
            return SecurPassTransferFragment().apply {
                arguments = bundleOf(
                    IS_ON_BOARDING_EXTRA to isOnBoarding,
                    TRANSFER_TYPE to if (isTransfer) TransferType.TRANSFER.ordinal else TransferType.REINSTALL.ordinal
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both lazy arguments are resolved here, before the layout exists, so the presenter holds
        // the flag and type before onViewCreated calls setTransferType.
        presenter.initialize(isOnBoarding, transferType)
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.L, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The group stays hidden until showTransferType runs, either from the presenter or after
        // the permission is rejected.
        binding.transferGroup.visibility = View.GONE
        presenter.setTransferType(transferType)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showTransferType(transferType: TransferType) {
        binding.transferGroup.visibility = View.VISIBLE
        binding.toaster.dismiss()
        binding.laterButton.setOnClickListener {
            // Postponing first asks for confirmation in a generic message. Only its primary action
            // reaches the presenter.
            showGenericMessage(
                MessageOptions(
                    empty(),
                    fromResources(R.string.G2),
                    fromResources(R.string.F2),
                    R.drawable.i
                ), ActionOptions(
                    primaryActionName = fromResources(R.string.e),
                    primaryAction = {
                        presenter.postpone()
                        if (isOnBoarding) {
                            // Outside onboarding this code leaves the message open after
                            // postponing.
                            it.dismiss()
                        }
                    }
                )
            )
        }
        binding.confirmButton.setOnClickListener { presenter.proceed() }
        // Title, description and button label come from resource ids carried by the TransferType,
        // so each type supplies its own texts.
        binding.titleText.setText(getString(transferType.title))
        binding.descriptionText.setText(getString(transferType.description))
        binding.confirmButton.setText(getString(transferType.confirm))
    }

    override fun showToastMessage() {
        binding.toaster.showMessageResource(R.string.q)
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun displayError() {
        binding.toaster.dismiss()
        // The host must be an AbstractActivity or this cast throws. The unavailable dialog's
        // callback finishes that activity.
        val activity = requireActivity() as AbstractActivity
        displaySecurPassUnavailable(activity) {
            activity.finish()
        }
    }

    override fun navigateToEnrolment() {
        binding.toaster.dismiss()
        startEnrolmentFromFragment(
            fragment = this,
            enrolmentOriginType =
            if (transferType == TransferType.REINSTALL) EnrolmentOriginType.REINSTALLATION
            else EnrolmentOriginType.TRANSFER
        )
    }

    override fun requestPermission() {
        val abstractActivity = requireActivity() as AbstractActivity
        // A rejection redraws the transfer screen instead of closing it, so the user can choose
        // again. A grant hands control back to the presenter.
        abstractActivity.withPermissions(Manifest.permission.READ_PHONE_STATE) {
            withRationale(R.string.a1, R.string.Z0, true)
            onGranted {
                presenter.onPermissionGranted()
            }
            onRejection {
                showTransferType(transferType)
            }
        }
    }
}
