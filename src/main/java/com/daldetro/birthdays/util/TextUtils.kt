/*
 * Builds a styled attribution line for a card. Everything after the first colon of the formatted
 * resource text is underlined, link-coloured and clickable, and a click passes the card's
 * attribution URL to the caller's listener.
 */
package com.daldetro.birthdays.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Card

object TextUtils {
    interface AttributionTextClickListener {
        fun onAttributionTextClicked(attributionUrl: String)
    }

    fun prepareAttributionStringFor(
        card: Card,
        attributionTextClickListener: AttributionTextClickListener,
        context: Context
    ): Spannable {
        // The image_courtesy resource serves as a format string, with the card's attributionText
        // substituted into it.
        val string = String.format(context.getString(R.string.image_courtesy), card.attributionText)
        // The linked part starts after the ": " separator
        val startIndex = string.indexOf(":") + 2
        // For a formatted "Photo: Source" the colon sits at index 5, so the spans run from 7 until
        // 13 and cover exactly "Source".
        val endIndex = string.length
        val spannableAttributionText = SpannableString(string)
        // Clicks reach this span only when the TextView that shows the text has a movement method
        // such as LinkMovementMethod.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                attributionTextClickListener.onAttributionTextClicked(card.attributionUrl)
            }
        }
        spannableAttributionText.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableAttributionText.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableAttributionText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.material_hyperlink_blue
                )
            ),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableAttributionText
    }


}
