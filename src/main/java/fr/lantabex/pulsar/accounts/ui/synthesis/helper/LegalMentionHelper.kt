/*
 * Collects legal mention texts in insertion order and renders them as one block, one numbered
 * mention per line, with each "(n)" prefix in superscript. The number addMention returns matches
 * the one printed in that block. clearMentions empties the list, so numbering starts again at 1.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.SpannableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinListWithString
import fr.lantabex.pulsar.ui.utils.applySuperscript

class LegalMentionHelper {
    private val mentions = mutableListOf<String>()

    fun getLegalMentions(): StringFactory? {
        return if (mentions.isEmpty()) {
            null
        } else {
            val mentionsString = mentions.mapIndexed { index, mention ->
                val literalIndex = (index + 1).toString()
                val mentionString = "($literalIndex) $mention"

                SpannableText(mentionString.fromText()) {
                    // Covers the number and both parentheses; for "(12) text" that is the first 4
                    // characters.
                    applySuperscript(0, literalIndex.length + 2)
                }
            }.joinListWithString("\n")

            return mentionsString
        }
    }

    fun addMention(mention: String): Int {
        mentions.add(mention)
        // The size after adding is the new mention's 1-based number. Duplicate text is added again
        // and gets a new number.
        return mentions.size
    }

    fun clearMentions() {
        mentions.clear()
    }
}
