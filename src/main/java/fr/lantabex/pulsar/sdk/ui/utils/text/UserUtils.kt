/*
 * Masks an identifier by keeping its edges around dots, and splits an identifier into those same
 * edges.
 */
package fr.lantabex.pulsar.sdk.ui.utils.text

fun maskId(id: String?, numberDot: Int = 5): String =
      id?.let {
        // Lengths 0 to 2 stay unchanged, while "abcdef" keeps two characters at each edge:
        // "ab•••••ef".
        when (it.length) {
          in 0..2 -> it
          in 3..5 -> it.maskWithDots(visibleEdges = 1, numberDot)
          else -> it.maskWithDots(visibleEdges = 2, numberDot)
        }
      } ?: ""

fun splitId(id: String?): Array<String> {
  // Null or one-character input gives two empty strings.
  return id?.let {
    when (it.length) {
      in 0..1 -> arrayOf("", "")
      in 2..3 -> arrayOf(it.take(1), it.takeLast(1))
      else -> arrayOf(it.take(2), it.takeLast(2))
    }
  } ?: arrayOf("", "")
}

private fun String.maskWithDots(visibleEdges: Int, numberDot: Int): String =
      take(visibleEdges).plus("•".repeat(numberDot)).plus(takeLast(visibleEdges))
