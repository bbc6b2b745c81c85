/*
 * Binds one text-input row of a professional-information form and reports each edit through
 * onValueChanged. Date screens turn the field into a picker trigger, and other screens keep a
 * plain input. The TextWatchers a bind adds are stored in the field's tag, so the next bind on a
 * recycled view can remove them first.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter

import android.text.TextWatcher
import androidx.core.widget.doOnTextChanged
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PersonalInformationTextItemBinding
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import com.google.android.material.textfield.TextInputLayout

internal class ProfessionalTextAdapter(
    model: ProfessionalEntry,
    private val personalInformationProfessionalType: PersonalInformationProfessionalType,
    private val onValueChanged: (value: String?) -> Unit = {},
    private val callback: (TextInputEditText) -> Unit = {}
) : ItemAdapter<ProfessionalEntry>(model, R.layout.personal_information_text_item) {

    // Listeners left in the tag by an earlier bind are detached first, so a reused view doesn't
    // also send edits to the earlier item's callback.
    override fun BaseViewHolder.bind(): Unit = with(PersonalInformationTextItemBinding.bind(itemView)) {
        val textInputEditText = text
        (textInputEditText.tag as? List<*>)?.forEach { watcher ->
            (watcher as? TextWatcher)?.let { textInputEditText.removeTextChangedListener(it) }
        }
        val watchers = mutableListOf<TextWatcher>()
        // The list goes into the tag before any watcher is added, so every watcher added below can
        // be found and removed later.
        textInputEditText.tag = watchers
        // On date screens the soft keyboard is suppressed, and focus or a click hands the field to
        // callback. The end icon shows only while the field has text.
        if (PersonalInformationProfessionalType.isDateScreen(personalInformationProfessionalType)) {
            textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
            textInputLayout.setEndIconDrawable(R.drawable.ic_calendar)
            textInputLayout.endIconContentDescription = context.getString(R.string.calendar_icon_description)
            textInputEditText.apply {
                showSoftInputOnFocus = false
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus)
                        callback(this)
                }
                setOnClickListener { callback(this) }
            }
            watchers.add(textInputEditText.doOnTextChanged { text, _, _, _ ->
                textInputLayout.isEndIconVisible = !text.isNullOrEmpty()
            })
        } else textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE

        personalInformationProfessionalType.hint?.let { hint ->
            textInputLayout.hint = hint.resolveString(context)
            // The error appears once the text passes 32 characters. At 33 characters the message
            // is set, and at 32 or fewer it is set to null, which clears it.
            watchers.add(textInputEditText.doOnTextChanged { text, _, _, _ ->
                textInputLayout.error = text
                    ?.takeIf { it.length > 32 }
                    ?.let { context.getString(R.string.error_max_length, 32) }
            })
        } ?: run {
            // An empty hint is set so a reused view doesn't keep the previous item's hint.
            textInputLayout.hint = ""
        }

        // This watcher is added on every screen type, so each change is passed up as a String, or
        // as null when the text is null.
        watchers.add(textInputEditText.doOnTextChanged { text, _, _, _ -> onValueChanged.invoke(text?.toString()) })
    }

    companion object
}
