/*
 * Opens the insurance detail activity, passing the insurance id and pictogram as intent extras
 * under fixed string keys.
 */
package fr.lantabex.pulsar.insurancessdk.configuration

import android.app.Activity
import android.content.Intent
import fr.lantabex.pulsar.insurancessdk.ui.detail.InsurancesDetailActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity

internal fun startInsuranceDetail(activity: Activity, insuranceId: String, picto: Int) {
    val intent = Intent(activity, InsurancesDetailActivity::class.java)
    intent.putExtra("EXTRA_INSURANCE_ID", insuranceId)
    intent.putExtra("EXTRA_INSURANCE_PICTO", picto)
    // Launched with the clear-top flag and a null third argument.
    activity.startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
}
