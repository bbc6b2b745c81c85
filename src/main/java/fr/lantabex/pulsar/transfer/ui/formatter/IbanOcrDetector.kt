/*
 * Scans OCR output for an IBAN and the owner's name, and reports results through optional
 * callbacks. Line and element results are turned into candidate strings and filtered by
 * isValidCandidate. They then go through tryOcrText, which normalizes the text and tries, in
 * order, exact validation, extraction at a country code, and a score-gated letter-confusion fix.
 * The best partial score and the longest titled owner name persist across calls as mutable fields.
 * The first successful find sets completed and fires the only Success callback.
 */
package fr.lantabex.pulsar.transfer.ui.formatter

import fr.lantabex.pulsar.sdk.ocrcamerautils.model.ElementDetection
import fr.lantabex.pulsar.sdk.ocrcamerautils.model.LineDetection
import fr.lantabex.pulsar.sdk.platform.OcrDetector
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanCountryEnum
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanDetectionState
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanOwnerUtils
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanScore

/**
 * With both callbacks null, detection still runs and updates state but reports nothing.
 */
class IbanOcrDetector(
    private val callbackDetection: ((IbanDetectionState) -> Unit)? = null,
    private val failureCallback: ((Exception) -> Unit)? = null
) : OcrDetector {

    private val ownerUtils: IbanOwnerUtils = IbanOwnerUtils()

    /**
     * Replaced by a candidate only when its score is strictly higher, or set to score 100 with the
     * IBAN by onIbanFound.
     */
    private var bestScore: IbanScore = IbanScore()
    /**
     * Holds the owner name with its title stripped; updateOwnerName only ever replaces it with a
     * longer one.
     */
    private var bestOwnerName: String = ""
    /**
     * Set to true on the first IBAN found and not reset anywhere in this class; it also blocks
     * repeat Success callbacks.
     */
    private var completed: Boolean = false

    override fun isDone(): Boolean = completed

    override fun reset() {
        // The owner name is attached only on the copy sent out, so bestScore itself keeps whatever
        // ownerLabel it had.
        callbackDetection?.invoke(IbanDetectionState.Incomplete(bestScore.copy(ownerLabel = bestOwnerName)))
    }

    override fun onError(exception: Exception) {
        failureCallback?.invoke(exception)
    }

    override fun onProcessingFinished() {
        callbackDetection?.invoke(IbanDetectionState.InProcess(bestScore.copy(ownerLabel = bestOwnerName)))
    }

    /**
     * Looks for the owner name and for IBAN candidates in the detected lines.
     *
     * @param lines Lines detected by the OCR
     */
    override fun onLinesDetected(lines: MutableList<*>) {
        // Entries that are not LineDetection are skipped without error.
        for (line in lines.filterIsInstance<LineDetection>()) {
            // The owner name is looked for on every line, whether or not the line holds an IBAN
            // candidate.
            updateOwnerName(line.getJoinedText())
            var lineText = ""
            for (ocrElement in line.elements) {
                // A long single element that passes the filter is tried on its own before the
                // whole line is tried.
                if (ocrElement.text.length > 10 && isValidCandidate(ocrElement.text)) {
                    tryOcrText(ocrElement.text)
                }
                // Elements are joined with no separator, so elements "FR76", "3000" and "6000"
                // become "FR7630006000".
                lineText += ocrElement.text
            }
            // Aggregation of OCR text in the line should not be forgotten
            if (isValidCandidate(lineText)) {
                tryOcrText(lineText)
            }
        }
    }

    /**
     * Detects IBAN number in a list of OCR elements, each element being gathered with the
     * nearby elements on its line.
     *
     * @param elementsArray Elements detected by the OCR
     *
     * @return [Boolean] True if an IBAN was found, false if not
     */
    override fun onElementsDetected(elementsArray: List<*>): Boolean {
        val elements = elementsArray.filterIsInstance<ElementDetection>()
        // Because forEach is inline, the return inside the lambda exits onElementsDetected at the
        // first candidate that validates or is fixed.
        elements.indices.forEach { index ->
            val stringDetected: String = buildCandidate(elements, index)

            if (isValidCandidate(stringDetected) && tryOcrText(stringDetected)) {
                return true
            }
        }

        return false
    }

    private fun buildCandidate(
        elementsArray: List<ElementDetection>,
        index: Int
    ): String {

        val element = elementsArray[index]
        var stringDetected: String = element.text
        // We gather potential element
        if (hasIbanCountry(item = element.text)) {
            val length: Int = elementsArray.size
            var currentElement: ElementDetection = element
            // Later elements are appended in list order. The vertical check always uses the
            // starting element, while the left check uses the last appended element, so gathered
            // text moves rightwards.
            for (i in index + 1 until length) {
                if (isNearby(
                        elementsArray,
                        i,
                        element,
                        currentElement
                    )
                ) {
                    stringDetected += elementsArray[i].text
                    currentElement = elementsArray[i]
                }
            }
        }
        return stringDetected
    }

    /**
     * Checks that the new element is on the same line as [element] (top within 10) and to the
     * right of [currentElementX].
     */
    private fun isNearby(
        elementsArray: List<ElementDetection>,
        indexNewElement: Int,
        element: ElementDetection,
        currentElementX: ElementDetection
    ): Boolean {
        // For example, a starting element with top 200 accepts elements whose top is between 190
        // and 210, both included.
        val top: Int = element.boundingBoxDetection.top - 10
        val bottom: Int = element.boundingBoxDetection.top + 10
        val currentElementTop = elementsArray[indexNewElement].boundingBoxDetection.top

        // Left must be strictly greater, so an element at the same left as the current one is not
        // appended.
        return (currentElementTop in top..bottom &&
                elementsArray[indexNewElement].boundingBoxDetection.left >
                currentElementX.boundingBoxDetection.left)
    }

    private fun tryOcrText(stringDetected: String): Boolean {
        // Every later check, including scoring, sees only this normalized text.
        val stringDetectedImproved: String = TextFormatterFactory.ibanFormatter.normalizeDetected(
            stringDetected = stringDetected
        )
        return tryCandidate(stringDetectedImproved)
    }

    private fun tryCandidate(stringDetected: String): Boolean {
        // String contains directly and only the IBAN as we want it to be
        if (TextFormatterFactory.ibanFormatter.isValidIban(stringDetected)) {
            onIbanFound(stringDetected)
            return true
        }

        // If no known country code is found, the normalized text comes back unchanged and is
        // validated a second time.
        val extractedIban: String = extractIban(stringDetected = stringDetected)
        if (TextFormatterFactory.ibanFormatter.isValidIban(iban = extractedIban)) {
            onIbanFound(iban = extractedIban)
            return true
        }

        // Let's try an heuristic approach by parsing IBAN
        val candidateScore: IbanScore = pickBetterScore(
            stringDetectedImproved = extractedIban,
            stringDetected = stringDetected
        )
        // At a score of 90 or more, letter confusions are fixed on the extracted text. If no
        // substitution validates, the candidate falls through and may still become the best
        // partial score.
        if (candidateScore.score >= 90) {
            TextFormatterFactory.ibanFormatter.fixLetterConfusions(extractedIban)?.let { fixedIban ->
                onIbanFound(iban = fixedIban)
                return true
            }
        }
        // A tie keeps the earlier candidate.
        if (candidateScore.score > bestScore.score) {
            bestScore = candidateScore
        }
        return false
    }

    private fun onIbanFound(iban: String) {
        // Only the first find updates bestScore and sends Success with that IBAN; later finds only
        // set completed again.
        if (!completed) {
            bestScore = bestScore.copy(
                score = 100,
                iban = iban
            )

            callbackDetection?.invoke(
                IbanDetectionState.Success(
                    IbanScore(
                        score = 100,
                        iban = bestScore.iban,
                        ownerLabel = bestOwnerName
                    )
                )
            )
        }

        completed = true
    }

    /**
     * Keeps the text from the first country code found, cut to the IBAN length of that country.
     */
    private fun extractIban(stringDetected: String): String {
        var stringDetectedV1 = stringDetected
        val countries: List<String> = IbanCountryEnum.entries.map { ibanCountry ->
            ibanCountry.countryCode
        }
        // The text is left as is when no code occurs or when fromCode does not resolve the matched
        // code.
        stringDetectedV1.findAnyOf(countries)?.let { indexAndSubstring ->
            val country: IbanCountryEnum? = IbanCountryEnum.fromCode(code = indexAndSubstring.second)
            country?.let { ibanCountry ->
                val prefixToRemove: Int = indexAndSubstring.first
                stringDetectedV1 = stringDetectedV1.drop(prefixToRemove)
                // For example, with a country length of 27, 5 characters before the code and 30
                // from it onwards: dropping 5 leaves 32, and 32 − 27 = 5 are cut from the end,
                // which keeps 27.
                val suffixToRemove: Int = stringDetectedV1.length - ibanCountry.length
                // Text that is no longer than the country's length is kept whole.
                if (suffixToRemove > 0) {
                    stringDetectedV1 = stringDetectedV1.dropLast(suffixToRemove)
                }
            }
        }
        return stringDetectedV1
    }

    private fun pickBetterScore(
        stringDetectedImproved: String,
        stringDetected: String
    ): IbanScore {
        val scorePrimary: IbanScore = TextFormatterFactory.ibanFormatter.scoreIban(
            ibanToTransform = stringDetectedImproved
        )
        val scoreFallback: IbanScore = TextFormatterFactory.ibanFormatter.scoreIban(
            ibanToTransform = stringDetected
        )
        // When the two scores are equal, the score of the unextracted text wins.
        val bestScoreCandidate: IbanScore = if (scorePrimary.score > scoreFallback.score) {
            scorePrimary
        } else {
            scoreFallback
        }
        return bestScoreCandidate
    }

    private fun startsWithOwnerTitle(item: String): Boolean = ownerUtils.hasOwnerTitle(item = item)

    private fun updateOwnerName(textDetection: String) {
        // Only a titled line with a longer name replaces the stored owner name.
        if (startsWithOwnerTitle(item = textDetection) &&
            ownerUtils.stripOwnerTitle(item = textDetection).length > bestOwnerName.length
        ) {
            bestOwnerName = ownerUtils.stripOwnerTitle(item = textDetection)
        }
    }

    private fun hasIbanCountry(item: String): Boolean {
        // Only text that fully matches ibanCharsRegex has its whole content checked with fromCode;
        // any other text counts as acceptable.
        return if (IbanCountryEnum.ibanCharsRegex.matches(item)) {
            val ibanCountry: IbanCountryEnum? = IbanCountryEnum.fromCode(item)
            ibanCountry != null
        } else {
            true
        }
    }

    /**
     * Checks if [stringToVerify] may be an IBAN: at least 8 characters, not too many letters
     * and no unknown country code.
     */
    private fun isValidCandidate(stringToVerify: String): Boolean =
        stringToVerify.length >= 8 &&
                !TextFormatterFactory.ibanFormatter.hasExcessiveLettersOf(stringToVerify) &&
                hasIbanCountry(stringToVerify)

}
