/*
 * Binds one profile entry into a title/detail/mention row and reports clicks on the whole row
 * through the callback. bind chooses a branch by entry type. Each branch first resets the row with
 * bindTitleDetail, and the mobile and email branches then set enabling and the warning line
 * through updateWarning. Binding any entry type other than the four handled ones throws.
 */
package fr.lantabex.pulsar.profilesdk.ui.main.adapters

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.ListItemTitleDetailMentionBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor

class MediaAdapter(
    model: UserProfileEntry,
    private val callback: (UserProfileEntry) -> Unit
) : ItemAdapter<UserProfileEntry>(
    model = model,
    layoutId = R.layout.h
) {
    override fun BaseViewHolder.bind() {
        val binding = ListItemTitleDetailMentionBinding.bind(itemView)
        // Any other UserProfileEntry subtype is accepted by the constructor but fails here, when
        // the row is bound.
        when (val entry = model) {
            is MobilePhoneEntry -> {
                bindTitleDetail(binding, context.getString(entry.title), entry.details.resolveString(context))
                // Mobile rows show the M0 warning whenever hasSecureMobile is false; layoutEnabled
                // keeps its default of true, so the warning uses the R.attr.a theme colour.
                updateWarning(enableWarning = !entry.hasSecureMobile, warning = binding.mention, warningMessage = R.string.M0, context = context)
            }
            is EmailEntry -> {
                bindTitleDetail(binding, context.getString(entry.title), entry.details.resolveString(context))
                // These lines must come after bindTitleDetail, which forces the row enabled and
                // opaque; an email row without a secure mobile is disabled and drawn at 70% alpha.
                binding.root.isEnabled = entry.hasSecureMobile
                binding.root.alpha = if (entry.hasSecureMobile) 1f else .7f

                // The warning shows if the resolved email is empty or the mobile is not secure,
                // and K0 takes priority. For example, an empty email with hasSecureMobile false
                // gives K0 in textColorPrimary, because the row is disabled.
                updateWarning(
                    enableWarning = entry.details.resolveString(context).isEmpty() || !entry.hasSecureMobile,
                    warning = binding.mention,
                    warningMessage = if (!entry.hasSecureMobile) R.string.K0 else R.string.J0,
                    context = context,
                    layoutEnabled = binding.root.isEnabled
                )
            }
            is LandLinePhoneEntry -> {
                bindTitleDetail(binding, context.getString(entry.title), entry.details.resolveString(context))
            }
            is AddressEntry -> {
                bindTitleDetail(binding, context.getString(entry.title), entry.details.resolveString(context))
            }
            else -> throw IllegalStateException("Not managed entry: ${model::class.java.simpleName}")
        }

        // Set on every bind so it replaces any listener left by an entry previously bound to this
        // row, and passes the current model.
        binding.root.setOnClickListener {
            callback(model)
        }
    }

    /**
     * Resets the mention, enabling and alpha on every bind so state from an earlier entry in the
     * same row does not carry over; the detail line collapses when its text is empty.
     */
    private fun bindTitleDetail(binding: ListItemTitleDetailMentionBinding, title: String, detail: String) = with(binding) {
        this.title.text = title
        this.detail.visibility = if (detail.isNotEmpty()) View.VISIBLE else View.GONE
        this.detail.text = detail
        mention.visibility = View.GONE
        root.isEnabled = true
        root.alpha = 1f
    }

    private fun showWarning(warning: TextView, text: String, textColor: Int) {
        warning.text = text
        warning.setTextColor(textColor)
        warning.visibility = View.VISIBLE
    }

    private fun hideWarning(warning: TextView) {
        warning.visibility = View.GONE
    }

    /**
     * layoutEnabled picks the warning colour: the R.attr.a theme colour for enabled rows and the
     * platform primary text colour otherwise.
     */
    private fun updateWarning(
        enableWarning: Boolean,
        warning: TextView,
        @StringRes warningMessage: Int,
        context: Context,
        layoutEnabled: Boolean = true
    ) {
        if (enableWarning) {
            showWarning(
                warning = warning,
                text = fromResources(warningMessage).resolveString(context),
                textColor = context.getThemeColor(
                    if (layoutEnabled) R.attr.a else android.R.attr.textColorPrimary
                )
            )
        } else {
            hideWarning(warning)
        }
    }
}
