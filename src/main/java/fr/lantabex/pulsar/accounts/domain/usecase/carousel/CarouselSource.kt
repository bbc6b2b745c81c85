/*
 * Base type making every carousel source Parcelable.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.carousel

import android.os.Parcelable

interface CarouselSource : Parcelable
