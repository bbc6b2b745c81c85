/*
 * Shows a transaction's name and address, plus a marker on an embedded map when coordinates are
 * known, and a hide button that goes back to the account home screen. onViewCreated places the
 * injected map fragment in its container. showDetails then stores the address, color and button
 * flag that the async map callback and setupAddressHideButton read later. The added marker is kept
 * so onDestroyView can remove it.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionDetailMapBinding
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.platform.maps.Map
import fr.lantabex.pulsar.sdk.platform.maps.MapFragment
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.platform.maps.MapMarker
import fr.lantabex.pulsar.sdk.platform.maps.MapMarkerOptions
import fr.lantabex.pulsar.sdk.platform.maps.MapReadyCallback
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.toColorInt
import fr.lantabex.pulsar.ui.utils.loadTintedDrawable
import org.koin.android.ext.android.inject
import timber.log.Timber

class TransactionMapFragment : Fragment(R.layout.transaction_detail_map) {

    private val mapFragment: MapFragment by inject()
    private val binding by createViewBindingDelegate(TransactionDetailMapBinding::bind)

    private val markerOptions: MapMarkerOptions by inject()
    private var marker: MapMarker? = null

    /**
     * Read inside the map callback, so calling showLocation before showDetails throws there; the
     * catch then shows the address button instead.
     */
    private lateinit var fullAddress: String
    private var showHideButton = false
    private var color: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /* Add map fragment on container */
        mapFragment.get()?.let { replaceFragment(frameId = R.id.map_fragment, fragment = it) }
    }

    fun showDetails(
        name: String,
        address: String,
        color: ColorFactory,
        showHideButton: Boolean,
        latLng: MapLocation?
    ) {
        this.showHideButton = showHideButton
        fullAddress = "$name $address"
        // Resolved once and used both for the marker and for tinting the hide icon; it stays 0
        // until showDetails runs.
        this.color = color.toColorInt(requireContext())
        binding.subtitleText.text = name
        binding.titleText.text = address
        // Without coordinates the map is never requested, so only the button beside the address is
        // set up.
        if (latLng == null) {
            setupAddressHideButton()
        } else {
            showLocation(latLng)
        }
    }

    private fun buildMarkerOptions(
        address: String,
        coordinates: MapLocation,
        color: Int
    ): MapMarkerOptions = markerOptions.apply {
        setTitle(address)
        setPosition(coordinates)
        setColor(color)
    }

    fun showLocation(coordinates: MapLocation) {
        mapFragment.getMapAsync(object : MapReadyCallback {
            override fun onMapReady(map: Map) {
                try {
                    val options = buildMarkerOptions(
                        address = fullAddress,
                        coordinates = coordinates,
                        color = color
                    )
                    // The map's own hide button replaces the address one once the map is ready.
                    binding.addressHideButton.isGone = true
                    // Clearing first keeps one marker even when showLocation runs more than once.
                    map.clear()
                    marker = map.addMarker(coordinates, options)
                    childFragmentManager.commit {
                        mapFragment.get()?.let { show(it) }
                    }
                    binding.mapHideButton.isVisible = showHideButton
                    binding.mapHideButton.setOnClickListener { navigateBack() }
                } catch (exception: Exception) {
                    setupAddressHideButton()
                    Timber.e(exception)
                }
            }
        })
    }

    private fun setupAddressHideButton() {
        binding.addressHideButton.setImageDrawable(
            requireContext().loadTintedDrawable(
                resId = R.drawable.ic_hide,
                color = color
            )
        )
        binding.addressHideButton.setOnClickListener { navigateBack() }
        // The listener is set in every case, but the button shows only when the caller asked for
        // it.
        binding.addressHideButton.isVisible = showHideButton
    }

    private fun navigateBack() {
        AccountNavigationHelper.navigateToHome(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The marker is null here if the map never became ready.
        marker?.remove()
    }
}
