/*
 * Binds one phone contact into a list row. It sets the name and first phone number, and greys out
 * contacts that have no number; a click passes the contact to the given callback. The avatar is
 * either a photo loaded by the injected ImageLoader behind a shimmer, or up to two initials. When
 * a photo fails to load, the row hides the photo, stops the shimmer and shows the initials
 * instead.
 */
package fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContactData
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewPaylibContactItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactListItemAdapter<T : PhoneContactData>(contactItem: T,
                                                   private val onClickAction: (T) -> Unit) :
        ItemAdapter<T>(contactItem, R.layout.transfer_recyclerview_paylib_contact_item), KoinComponent {

    /**
     * Resolved from Koin lazily, on first use, which is the first bind of a contact that has a
     * photo URI.
     */
    private val imageLoader: ImageLoader by inject()

    override fun BaseViewHolder.bind() {
        // Rows are reused, so every bind sets each text, style, visibility and listener again;
        // skipping a branch would leave the previous contact's state on screen.
        val binding = TransferRecyclerviewPaylibContactItemBinding.bind(itemView)

        binding.phoneText.text = model.name
        // An empty string replaces any number left from a reused row when the contact has none.
        binding.phoneNumber.text = model.phoneNumbers.firstOrNull() ?: ""
        // Visibility follows the isWithPhoneNumber flag, not whether the numbers list is empty.
        binding.phoneNumber.visibility = if (model.isWithPhoneNumber) View.VISIBLE else View.GONE

        if (model.isWithPhoneNumber.not()) {
            TextViewCompat.setTextAppearance(binding.phoneText, R.style.TransferContactNameDisabled)
        } else {
            TextViewCompat.setTextAppearance(binding.phoneText, R.style.TransferContactName)
        }
        bindContactImage(model,
                binding.contactPhoto,
                binding.contactInitials,
                binding.shimmering)
        binding.container.tag = model
        // The listener is replaced on each bind so it captures this row's current model.
        binding.container.setOnClickListener {
            onClickAction(model)
        }
    }

    private fun bindContactImage(contactListItemModel: PhoneContactData,
                                 holderContactPhoto: ImageView,
                                 holderContactInitials: TextView,
                                 shimmering: ShimmeringFrameLayout) {
        // With a photo URI the photo path is used; without one, the initials are shown and the
        // photo view is hidden.
        if (contactListItemModel.photoURI != null) {
            bindRoundedImage(contactListItemModel,
                    holderContactPhoto,
                    holderContactInitials,
                    shimmering)
        } else {
            bindInitials(contactListItemModel, holderContactInitials)
            holderContactPhoto.visibility = View.GONE
            holderContactInitials.visibility = View.VISIBLE
        }
    }

    private fun bindInitials(contactListItemModel: PhoneContactData,
                             holderContactInitials: TextView) {
        // Stays empty for an empty or all-space name, so the initials view shows nothing.
        var initials = ""
        if (contactListItemModel.name.isNotEmpty()) {
            // Empty pieces from repeated spaces are dropped: "  Ana  Maria Lopez" gives [Ana,
            // Maria, Lopez], and the initials become "AM"; a single word "Ana" gives "A".
            val nameList = contactListItemModel.name.split(" ")
                    .filter { it.isNotEmpty() }
            if (nameList.isNotEmpty()) {
                initials = "${initials}${nameList.first()[0]}"
            }
            if (nameList.size > 1) {
                initials = "${initials}${nameList[1][0]}"
            }
        }
        holderContactInitials.text = initials
    }

    private fun bindRoundedImage(contact: PhoneContactData,
                                 holderContactPhoto: ImageView,
                                 holderContactInitials: TextView,
                                 shimmering: ShimmeringFrameLayout) {
        // Only a failure reported before loadInto returns can turn this off in time for the final
        // visibility line; a later failure hides the photo itself inside the callback.
        var shouldDisplayContactImage = true
        holderContactInitials.visibility = View.GONE
        // The shimmer runs until one of the two load callbacks stops it.
        shimmering.startShimmer()
        val uri = contact.photoURI
        // The property is copied into a local so it can be smart-cast to non-null.
        if (uri != null) {
            imageLoader.loadInto(
                    holderContactPhoto,
                    uri,
                    onLoadFailedCallback = {
                        shouldDisplayContactImage = false
                        holderContactPhoto.visibility = View.GONE
                        showInitialsFallback(
                                contact,
                                holderContactInitials,
                                shimmering)
                        // false lets the image loader apply its own error state as well.
                        false
                    },
                    onResourceReadyCallback = {
                        stopShimmerOnLoaded(shimmering)
                        // false lets the image loader set the loaded image.
                        false
                    }
            )
        }
        holderContactPhoto.visibility = if (shouldDisplayContactImage) View.VISIBLE else View.GONE
    }

    /**
     * Stops the shimmer, writes the initials and shows them; hiding the photo is left to the
     * caller.
     */
    private fun showInitialsFallback(contactListItemModel: PhoneContactData,
                                     holderContactInitials: TextView,
                                     shimmering: ShimmeringFrameLayout): Boolean {
        shimmering.stop()
        bindInitials(contactListItemModel, holderContactInitials)
        holderContactInitials.visibility = View.VISIBLE
        return false
    }

    /**
     * Runs on a successful load; it stops the shimmer. Its return value is not read.
     */
    private fun stopShimmerOnLoaded(shimmering: ShimmeringFrameLayout): Boolean {
        shimmering.stop()
        return false
    }

}
