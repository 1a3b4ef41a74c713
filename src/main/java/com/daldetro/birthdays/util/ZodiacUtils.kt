/*
 * Turns a stored event date into a zodiac sign, then maps that sign to its description text, its
 * constellation picture and its symbol icon as Android resource ids. The date parser reads month
 * and day from fixed character positions. The sign it returns is what the three lookup functions
 * accept. Each lookup is an exhaustive when over ZodiacSign, so adding a sign means mapping it in
 * all three.
 */
package com.daldetro.birthdays.util

import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.ZodiacSign

object ZodiacUtils {
    fun getZodiacSignForDate(eventDate: String): ZodiacSign {
        // Two layouts are read: a leading '-' marks a yearless "--MM-DD" date, whose month is at
        // index 2..3, and otherwise "yyyy-MM-dd" has it at 5..6. The month becomes 0-based, so
        // "1990-03-21" gives 2 and "--03-15" also gives 2.
        val monthInt = if (eventDate[0] == '-') eventDate.slice(2..3).toInt().minus(1)
        else eventDate.slice(5..6).toInt().minus(1)
        // The day is always the last two characters, which fits both layouts; a non-digit there
        // throws NumberFormatException.
        val dayInt = eventDate.slice(eventDate.length - 2..eventDate.length - 1).toInt()

        // In each month, days below the cutoff take the sign that started in the previous month,
        // and the cutoff day itself takes the next sign. For example, month 2 with day 21 gives
        // Aries, and day 15 gives Pisces. December from the 22nd gives Capricorn, which continues
        // into January up to the 19th. A month value outside 0..11 throws.
        return when (monthInt) {
            0 -> if (dayInt < 20) ZodiacSign.Capricorn else ZodiacSign.Aquarius
            1 -> if (dayInt < 19) ZodiacSign.Aquarius else ZodiacSign.Pisces
            2 -> if (dayInt < 21) ZodiacSign.Pisces else ZodiacSign.Aries
            3 -> if (dayInt < 20) ZodiacSign.Aries else ZodiacSign.Taurus
            4 -> if (dayInt < 21) ZodiacSign.Taurus else ZodiacSign.Gemini
            5 -> if (dayInt < 21) ZodiacSign.Gemini else ZodiacSign.Cancer
            6 -> if (dayInt < 23) ZodiacSign.Cancer else ZodiacSign.Leo
            7 -> if (dayInt < 23) ZodiacSign.Leo else ZodiacSign.Virgo
            8 -> if (dayInt < 23) ZodiacSign.Virgo else ZodiacSign.Libra
            9 -> if (dayInt < 23) ZodiacSign.Libra else ZodiacSign.Scorpio
            10 -> if (dayInt < 22) ZodiacSign.Scorpio else ZodiacSign.Sagittarius
            11 -> if (dayInt < 22) ZodiacSign.Sagittarius else ZodiacSign.Capricorn
            else -> throw Exception("Zodiac not available")
        }
    }

    /**
     * Returns a string resource id. Because this when is used as an expression with no else, any
     * new ZodiacSign constant fails to compile until it is mapped here.
     */
    fun getZodiacDescriptionForZodiacSign(zodiacSign: ZodiacSign) = when (zodiacSign) {
        ZodiacSign.Aries -> R.string.aries_description
        ZodiacSign.Taurus -> R.string.taurus_description
        ZodiacSign.Libra -> R.string.libra_description
        ZodiacSign.Sagittarius -> R.string.saggitarius_description
        ZodiacSign.Capricorn -> R.string.capricorn_description
        ZodiacSign.Cancer -> R.string.cancer_description
        ZodiacSign.Leo -> R.string.leo_description
        ZodiacSign.Virgo -> R.string.virgo_description
        ZodiacSign.Aquarius -> R.string.aquarius_description
        ZodiacSign.Gemini -> R.string.gemini_description
        ZodiacSign.Scorpio -> R.string.scorpio_description
        ZodiacSign.Pisces -> R.string.pisces_description
    }

    /**
     * Returns the drawable id of the full constellation picture. This is separate from the small
     * symbol icon returned by the next function.
     */
    fun getConstellationDrawableIdForZodiacSign(zodiacSign: ZodiacSign) = when (zodiacSign) {
        ZodiacSign.Aries -> R.drawable.aries
        ZodiacSign.Taurus -> R.drawable.taurus
        ZodiacSign.Libra -> R.drawable.libra
        ZodiacSign.Sagittarius -> R.drawable.saggitarius
        ZodiacSign.Capricorn -> R.drawable.capricorn
        ZodiacSign.Cancer -> R.drawable.cancer
        ZodiacSign.Leo -> R.drawable.leo
        ZodiacSign.Virgo -> R.drawable.virgo
        ZodiacSign.Aquarius -> R.drawable.aquarius
        ZodiacSign.Gemini -> R.drawable.gemini
        ZodiacSign.Scorpio -> R.drawable.scorpio
        ZodiacSign.Pisces -> R.drawable.pisces
    }

    /**
     * Returns the drawable id of the compact sign glyph. Note that Capricorn's resource here is
     * named ic_capricornus.
     */
    fun getZodiacSymbolDrawableIdForZodiacSign(zodiacSign: ZodiacSign) = when (zodiacSign) {
        ZodiacSign.Aries -> R.drawable.ic_aries
        ZodiacSign.Taurus -> R.drawable.ic_taurus
        ZodiacSign.Libra -> R.drawable.ic_libra
        ZodiacSign.Sagittarius -> R.drawable.ic_sagittarius
        ZodiacSign.Capricorn -> R.drawable.ic_capricornus
        ZodiacSign.Cancer -> R.drawable.ic_cancer
        ZodiacSign.Leo -> R.drawable.ic_leo
        ZodiacSign.Virgo -> R.drawable.ic_virgo
        ZodiacSign.Aquarius -> R.drawable.ic_aquarius
        ZodiacSign.Gemini -> R.drawable.ic_gemini
        ZodiacSign.Scorpio -> R.drawable.ic_scorpio
        ZodiacSign.Pisces -> R.drawable.ic_pisces
    }
}
