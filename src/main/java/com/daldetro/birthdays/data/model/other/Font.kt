/*
 * Pairs a font's display name and file name with its loaded Typeface object.
 */
package com.daldetro.birthdays.data.model.other

import android.graphics.Typeface

data class Font(val fontName: String = "", val fontFileName: String = "", val typeface: Typeface)
