/*
 * Lists the twelve zodiac signs, declared in alphabetical rather than calendar order.
 */
package com.daldetro.birthdays.data.model.other

enum class ZodiacSign {
    Aquarius,
    Aries,
    Cancer,
    Capricorn,
    Gemini,
    Leo,
    Libra,
    Pisces,
    Sagittarius,
    Scorpio,
    Taurus,
    Virgo
}
