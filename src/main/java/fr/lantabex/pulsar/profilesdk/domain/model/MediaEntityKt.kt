/*
 * Looks up a MediaBapi in a list, either by id or by a UI Media's reference after normalising it.
 * Both use first, so they throw NoSuchElementException when nothing matches and return the
 * earliest match when there are duplicates.
 */
@file:JvmName("MediaEntityKt")

package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.MediaBapi
import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.LandLinePhone
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.maskEmail
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeWhitespace

fun List<MediaBapi>.findMediaBapiById(id: String) = first {
    it.mediaId?.id == id
}

/**
 * An Email is compared after maskEmail(".") is applied to its reference, and a phone after
 * whitespace is removed.
 */
fun List<MediaBapi>.findMediaBapiByMedia(media: Media) = first {
    when (media) {
        is Email -> it.reference == media.reference.maskEmail(".")
        is LandLinePhone, is MobilePhone -> it.reference == media.reference.removeWhitespace()
    }
}
