/*
 * Maps the font names in the text_editor_fonts string array to TTF asset files and Typeface
 * objects. getFonts builds the full list by loading each file from assets. getCurrentFontNameOf
 * and getSpinnerSelectionIndexForFont rebuild that list on every call and search it in array
 * order.
 */
package com.daldetro.birthdays.util

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.Font

object FontUtils {
    fun getFonts(context: Context): MutableList<Font> {
        val fontsList = mutableListOf<Font>()
        val fontsArray = context.resources.getStringArray(R.array.text_editor_fonts)
        for (font in fontsArray) {
            val fontFileName = getFontTTFFileNameForFont(context, font)
            val fontTypeface = getFontTypefaceForFont(context, fontFileName)
            // The !! throws if no Typeface comes back for the file.
            fontsList.add(Font(font, fontFileName, fontTypeface!!))
        }
        return fontsList
    }
    
    private fun getFontTTFFileNameForFont(context: Context, fontName: String): String {
        // Names are compared with localized string resources, and any name that matches none of
        // them falls back to the acme file, so every entry still loads some typeface.
        return when (fontName) {
            context.getString(R.string.acme) -> context.getString(R.string.acme_ttf)
            context.getString(R.string.comforter) -> context.getString(R.string.comforter_ttf)
            context.getString(R.string.quintessential) -> context.getString(R.string.quintessential_ttf)
            context.getString(R.string.architects_daughter) -> context.getString(R.string.architects_daughter_ttf)
            context.getString(R.string.caveat) -> context.getString(R.string.caveat_ttf)
            context.getString(R.string.indie_flower) -> context.getString(R.string.indie_flower_ttf)
            context.getString(R.string.pacifico) -> context.getString(R.string.pacifico_ttf)
            context.getString(R.string.satisfy) -> context.getString(R.string.satisfy_ttf)
            else -> context.getString(R.string.acme_ttf)
        }
    }

    fun getTypefaceFromFont(context: Context, fontName: String): Typeface {
        val fileName = getFontTTFFileNameForFont(context, fontName)
        return Typeface.createFromAsset(context.assets, fileName)
    }
    
    private fun getFontTypefaceForFont(context: Context, fontFileName: String): Typeface? {
        return Typeface.createFromAsset(context.assets, fontFileName)
    }
    
    /**
     * Compares the view's typeface with freshly loaded ones using equality. With no match the
     * first array entry is returned, and an empty array throws.
     */
    fun getCurrentFontNameOf(inputTextView: TextView): String {
        val typeface = inputTextView.typeface
        val context = inputTextView.context
        val fontsList = getFonts(context)
        for (font in fontsList) {
            if (font.typeface == typeface) {
                return font.fontName
            }
        }
        // return default font
        return fontsList[0].fontName
    }

    /**
     * Returns the array position of the first name equal to fontName, or 0 when none matches.
     */
    fun getSpinnerSelectionIndexForFont(context: Context, fontName: String): Int {
        val fontsList = getFonts(context)
        for (font in fontsList) {
            if (fontName == font.fontName) {
                return fontsList.indexOf(font)
            }
        }
        // return default
        return 0
    }
}
