package fr.lantabex.pulsar.securpass.domain.usecase.model.mapper

import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardCarouselViewBapi
import fr.lantabex.pulsar.securpass.domain.usecase.model.CardVerification
import fr.lantabex.pulsar.securpass.ui.model.CardEntity

/**
 * Groups the characters of the PAN mask by four, separated by a space.
 */
fun CardVerification.formatCardNumber(): CardVerification {
    // Inserts a space before every character whose index is a positive multiple of four, so
    // "________1234" becomes "____ ____ 1234". Count is read after its increment, hence the "- 1".
    var count = 0
    return this.copy(primaryAccountNumberMask = this.primaryAccountNumberMask.map { char ->
        if (count++ != 0 && (count - 1) % 4 == 0) {
            " $char"
        } else {
            char.toString()
        }
    }.joinToString(separator = ""))
}

/**
 * Replaces each '_' of the PAN mask with the next character typed by the user.
 */
fun applyPanMask(primaryAccountNumberMask: String, userEntries: String): String {
    // Each '_' takes the next user entry in order, so "12__" with "34" gives "1234". Entries must
    // hold at least as many characters as there are '_', or indexing throws. Extra entries are
    // ignored.
    var count = 0

    return primaryAccountNumberMask
        .map { char ->
            if (char == '_') userEntries[count++]
            else char
        }
        .joinToString(separator = "")
}

/**
 *  Map [CardCarouselViewBapi] to [CardEntity]
 */
fun CardCarouselViewBapi.toCardEntity(): CardEntity {
    // Missing characteristics or card holder yield empty strings rather than a null field.
    val pan = characteristics?.maskedPan.orEmpty()
    val cardId = characteristics?.cardVisual?.id.orEmpty()
    val caption = cardHolder?.cardHolderCompanyName.orEmpty()
    return CardEntity(primaryAccountNumberMask = pan, cardVisualName = cardId, cardHolderCompanyName = caption)
}
