package fr.lantabex.pulsar.contact.ui.reportbug.adapter

import android.net.Uri

/**
 * One slot of the attached pictures list: a chosen picture or an empty slot that adds one.
 */
sealed interface ReportBugPictureEntry

data class ReportBugPicture(val uri: Uri) : ReportBugPictureEntry

/**
 * Every empty slot is the same shared instance.
 */
class ReportBugPictureAdd private constructor() : ReportBugPictureEntry {
    companion object {
        val instance = ReportBugPictureAdd()
    }
}
