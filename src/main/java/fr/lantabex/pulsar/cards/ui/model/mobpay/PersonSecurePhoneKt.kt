/*
 * Maps SecurePhoneModel to PersonSecurePhone, copying its three fields in order.
 */
@file:JvmName("PersonSecurePhoneKt")

package fr.lantabex.pulsar.cards.ui.model.mobpay

import unnamed.SecurePhoneModel

fun SecurePhoneModel.toUi() = PersonSecurePhone(
    mediaId,
    reference,
    comments
)
