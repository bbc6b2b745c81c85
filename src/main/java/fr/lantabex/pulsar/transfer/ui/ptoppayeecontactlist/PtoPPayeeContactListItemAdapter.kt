/*
 * Binds one phone contact into a list row: its name, an avatar, and a click listener that hands
 * the bound contact to onClickAction. The avatar is either a circular photo decoded from the
 * contact's photo URI or initials built from the name. Exactly one of the two avatar views is left
 * visible.
 */
package fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import fr.lantabex.pulsar.sdk.datasource.phonecontact.PhoneContact
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferRecyclerviewPaylibContactItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Contact item adapter
 *
 * @param onClickAction callback to pass the selected [contact][PhoneContact]
 */
class PtoPPayeeContactListItemAdapter(
    private var contactItem: PhoneContact,
    private val onClickAction: (PhoneContact) -> Unit
) : ItemAdapter<PhoneContact>(contactItem, R.layout.g0) {

    /**
     * A new binding is made from itemView on every bind, so it holds no view references between
     * binds.
     */
    override fun BaseViewHolder.bind() {
        val binding = TransferRecyclerviewPaylibContactItemBinding.bind(itemView)
        val context = binding.name.context
        binding.run {
            name.text = model.name
            bindAvatar(model, context, contactPhoto, contactInitials)
            // The tag holds the bound contact, but the click path reads model rather than this
            // tag.
            container.tag = model
            container.setOnClickListener { onItemClick(it) }
        }
    }

    /**
     * The clicked view is ignored; the contact passed on is always the current model.
     */
    private fun onItemClick(view: View) {
        onClickAction(model)
    }

    private fun bindAvatar(
        contact: PhoneContact,
        context: Context,
        holderContactPhoto: ImageView,
        holderContactInitials: TextView
    ) {
        if (contact.photoURI != null) {
            bindPhoto(context, contact, holderContactPhoto)
        } else {
            bindInitials(contact, holderContactInitials)
        }
        // Visibility uses the same null check as the branch above, so the unused avatar view is
        // GONE.
        holderContactPhoto.visibility =
            if (contact.photoURI != null) View.VISIBLE else View.GONE
        holderContactInitials.visibility =
            if (contact.photoURI != null) View.GONE else View.VISIBLE
    }

    private fun bindInitials(
        contact: PhoneContact,
        holderContactInitials: TextView
    ) {
        // An empty name leaves the initials empty.
        var initials = ""
        if (contact.name.isNotEmpty()) {
            // Splitting on single spaces leaves empty pieces for repeated spaces, which are
            // dropped. For example, "ab  cd ef" gives [ab, cd, ef] and then "ac". A single word
            // "ab" gives "a". Letter case is kept as typed.
            initials = contact.name
                .split(" ")
                .filter { it.isNotEmpty() }
                .let {
                    var fullInitials = ""
                    if (it.isNotEmpty()) {
                        fullInitials = "${it[0][0]}"
                    }
                    if (it.size > 1) {
                        fullInitials += "${it[1][0]}"
                    }
                    fullInitials
                }
        }
        holderContactInitials.text = initials
    }

    private fun bindPhoto(context: Context, contact: PhoneContact, holderContactPhoto: ImageView) {
        // The stream is closed by use after decoding. When no stream or no decodable image comes
        // back, photo is null and is still passed to create.
        val photo = contact.photoURI?.let { uri ->
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }
        RoundedBitmapDrawableFactory.create(context.resources, photo)
            .also {
                // Makes the drawable render as a circle before it is set on the view.
                it.isCircular = true
                holderContactPhoto.setImageDrawable(it)
            }
    }
}
