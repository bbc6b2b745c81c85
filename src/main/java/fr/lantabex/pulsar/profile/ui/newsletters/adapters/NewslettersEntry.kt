/*
 * Models the rows of a newsletters list as a sealed hierarchy: an info box, a title, a section
 * label and two contact-channel rows. The Details subclasses compute their detail text, mention
 * text and contact flag from a nullable Media when they are built, so adapters only resolve and
 * show them. Title also serves as SectionAdapterData through its title property.
 */
package fr.lantabex.pulsar.profile.ui.newsletters.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface NewslettersEntry {
    data object InfoBox : NewslettersEntry

    data class Title(override val title: StringFactory) : NewslettersEntry, SectionAdapterData

    data class Section(@StringRes val section: Int) : NewslettersEntry

    /**
     * All Details values are fixed by the Email and Mobile constructors below. The media adapter
     * enables its switch only when the resolved detail is non-empty.
     */
    sealed class Details(
        @StringRes val section: Int,
        @DrawableRes val image: Int,
        val isContact: Boolean,
        val detail: StringFactory,
        val mention: StringFactory,
    ) : NewslettersEntry

    /**
     * The detail holds the reference only when it is non-null and non-empty. The mention is F2
     * exactly in the other case, so one of the two is always empty. For example, a null media
     * gives an empty detail and the F2 mention.
     */
    data class Email(val media: Media?, val contact: Boolean) : Details(
        section = R.string.E2,
        image = R.drawable.g,
        isContact = contact,
        detail = media
            ?.reference
            ?.takeIf { it.isNotEmpty() }
            ?.let { fromText(it) }
            ?: empty(),
        mention = media
            ?.reference
            .isNullOrEmpty()
            .let { emailIsEmpty: Boolean ->
                if (emailIsEmpty) {
                    fromResources(R.string.F2)
                } else {
                    empty()
                }
            },
    )

    /**
     * A number that is not secure is treated like a missing one. For example, reference "0600"
     * with hasSecureMobile false gives an empty detail, the N2 mention and isContact false, even
     * when contact is true.
     */
    data class Mobile(
        val media: Media?,
        private val hasSecureMobile: Boolean,
        val contact: Boolean,
    ) : Details(
        section = R.string.M2,
        image = R.drawable.h,
        // Contact can only be enabled when the mobile number is secure
        isContact = contact && hasSecureMobile,
        detail = media
            ?.reference
            ?.takeIf { it.isNotEmpty() }
            ?.takeIf { hasSecureMobile }
            ?.let { fromText(it) }
            ?: empty(),
        mention = media
            ?.reference
            .isNullOrEmpty()
            .let { mobileIsEmpty: Boolean ->
                if (mobileIsEmpty || !hasSecureMobile) {
                    fromResources(R.string.N2)
                } else {
                    empty()
                }
            }
    )
}
