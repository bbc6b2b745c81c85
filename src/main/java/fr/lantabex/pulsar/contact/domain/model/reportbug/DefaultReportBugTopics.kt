/*
 * Lists the report-bug topics, each with a label, a subtopic list and an enabled flag, all taken
 * from Android resources. getEnabledTopics reads each entry's boolean, drops the disabled entries
 * and maps each remaining resolved ReportBugTopic to its subtopics. Resource values, not code,
 * decide which topics are shown.
 */
package fr.lantabex.pulsar.contact.domain.model.reportbug

import android.content.Context
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * subtopics and isEnabled hold resource ids, one for a string array and one for a boolean, not the
 * values themselves.
 */
enum class DefaultReportBugTopics(
    val label: StringFactory,
    val subtopics: Int,
    val isEnabled: Int
) {
    CONNECTION(
        label = fromResources(R.string.I0),
        subtopics = R.array.h,
        isEnabled = R.bool.c
    ),
    SECURPASS(
        label = fromResources(R.string.M0),
        subtopics = R.array.f,
        isEnabled = R.bool.g
    ),
    PAYMENT(
        label = fromResources(R.string.L0),
        subtopics = R.array.e,
        isEnabled = R.bool.f
    ),
    TRANSFER(
        label = fromResources(R.string.N0),
        subtopics = R.array.g,
        isEnabled = R.bool.h
    ),
    ACCOUNTS(
        label = fromResources(R.string.G0),
        subtopics = R.array.a,
        isEnabled = R.bool.a
    ),
    CONTACT(
        label = fromResources(R.string.J0),
        subtopics = R.array.c,
        isEnabled = R.bool.d
    ),
    CARDS(
        label = fromResources(R.string.H0),
        subtopics = R.array.b,
        isEnabled = R.bool.b
    ),
    INSURANCES(
        label = fromResources(R.string.K0),
        subtopics = R.array.d,
        isEnabled = R.bool.e
    );

    companion object {
        fun getEnabledTopics(context: Context) = entries
            .filter {
                context.resources.getBoolean(it.isEnabled)
            }
            .associate {
                // Keys come from resolved label text, so two entries with the same text collapse
                // into one key and the later entry wins. The map keeps declaration order.
                ReportBugTopic(it.label.resolveString(context)) to context.resources.getStringArray(it.subtopics)
                    .map { subtopic ->
                        ReportBugSubTopic(subtopic)
                    }
            }
    }
}
