/*
 * Row of single-character code slots, optionally mixed with fixed characters taken from a pattern.
 * initEmptyInput or setInputPattern stores the pattern and completion callback, then rebuilds the
 * views. Input arrives through appendText, typeCode, fillEntries or deleteLast, which all move
 * currentIndex, the next slot to fill, and keep that slot selected. When currentIndex reaches the
 * slot count, the callback receives the joined slot text.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.dpToPx

class VerificationInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only input slots; fixed characters are not in this list, so indices and entries skip
     * them.
     */
    private val entryViews = ArrayList<TextView>()

    private var pattern: CharArray = CharArray(0)

    private var fillChar = '_'


    /**
     * Ranges from 0 to the slot count; a value equal to the slot count means every slot is full
     * and none is selected.
     */
    private var currentIndex = 0

    private var completeCallback: ((String) -> Unit)? = null


    /**
     * Example: pattern "__-__" with fill '_' gives four slots and a fixed "-", and after typing
     * "abcd" this returns "abcd" without the dash.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val entries: String
        get() = entryViews.joinToString("", transform = { it.text.toString() })

    init {
        orientation = HORIZONTAL

        if (isInEditMode) {
            for (i in 1..8) {
                // The preview turns i from 3 to 6 into fill characters, giving four slots between
                // fixed "1", "2" and "7", "8".
                addSlot(if (i in 3..6) '_' else i.toString()[0], '_')
            }
        }
    }


    // Types each character of the code with a 100 ms interval between them
    fun typeCode(code: String) {
        // Each character is posted on the main looper at 0, 100, 200 ms and so on; characters
        // beyond the free slots are dropped by appendText.
        var delay = 0L
        for (ch in code) {
            val cb = Runnable { appendChar(ch) }
            Handler(Looper.getMainLooper()).postDelayed(cb, delay)
            delay += 100L
        }
    }

    private fun appendChar(input: Char) = appendText(input.toString())

    fun fillEntries(input: String) {
        // Once every slot is full, this call is ignored until rebuildSlots resets currentIndex.
        if (currentIndex >= entryViews.size)
            return
        entryViews.forEachIndexed({ index, textView ->
            textView.text =
                    if (index >= 0 && index < input.length) {
                        input[index].toString()
                    } else {
                        ""
                    }
        })
        entryViews[currentIndex].isSelected = false
        // With 6 slots, "123" fills slots 0 to 2 and selects slot 3. Longer input is cut to the
        // slot count, stops currentIndex at the slot count and fires the completion callback.
        currentIndex = minOf(input.length, entryViews.size)
        if (currentIndex >= entryViews.size) {
            completeCallback?.invoke(entries)
        } else {
            entryViews[currentIndex].isSelected = true
        }
    }


    fun deleteLast() {
        val index: Int = currentIndex
        if (index == 0)
            return
        // When full, currentIndex equals the slot count and points at no slot, so from a full
        // four-slot row this clears slot 3 and selects it.
        if (index < entryViews.size)
            entryViews[index].isSelected = false
        --currentIndex
        entryViews[currentIndex].text = ""
        entryViews[currentIndex].isSelected = true
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun appendText(input: String) =
            if (currentIndex >= entryViews.size) {
            } else {
                entryViews[currentIndex].text = input
                entryViews[currentIndex].isSelected = false
                // The index moves forward before the test, so filling the last slot fires the
                // callback with all entries.
                if (++currentIndex >= entryViews.size) {
                    completeCallback?.invoke(entries)
                } else {
                    entryViews[currentIndex].isSelected = true
                }
            }


    fun rebuildSlots() {
        // Resetting first makes input restart at the first slot of the new views.
        currentIndex = 0

        removeAllViews()
        entryViews.clear()

        for (c in pattern)
            addSlot(c, fillChar)
        // Selecting slot 0 marks it as the next slot to fill.
        entryViews[0].isSelected = true
    }


    // Characters equal to the fill pattern become input slots, others are shown as fixed text
    private fun addSlot(value: Char, fillPattern: Char) {
        val view = TextView(context)
        TextViewCompat.setTextAppearance(view, R.style.b)
        view.minimumWidth = view.dpToPx(16)

        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = view.dpToPx(1)
        layoutParams.setMargins(margin, margin, margin, margin)
        view.layoutParams = layoutParams

        view.gravity = Gravity.CENTER


        // A character equal to the fill character becomes an empty slot with the slot background
        // and is tracked in entryViews; any other character is shown as fixed text.
        if (value == fillPattern) {
            view.setBackgroundResource(R.drawable.v)
            entryViews.add(view)
        } else {

            view.text = value.toString()
        }

        addView(view)
    }

    private fun setPattern(inputPattern: CharArray, fillPattern: Char = '_',
                           complete: (String) -> Unit) {

        pattern = inputPattern
        fillChar = fillPattern
        completeCallback = complete

        rebuildSlots()
    }


    /**
     * Every position is '_', matching the default fill character, so initEmptyInput(6) builds six
     * slots and no fixed text.
     */
    fun initEmptyInput(inputCount: Int, callback: (String) -> Unit) =
            setPattern(CharArray(inputCount) { '_' }, complete = callback)

    fun setInputPattern(inputPattern: String, fillPattern: Char,
                        callback: (String) -> Unit) =
            setPattern(inputPattern.toCharArray(), fillPattern, callback)

    companion object
}
