/*
 * Builds the brush palette as a fresh list of eleven Color entries, each pairing a colour resolved
 * from resources with its localized name and a boolean flag.
 */
package com.daldetro.birthdays.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.Color

object ColorsUtils {

    /**
     * The order is fixed, with yellow first and black last, and black is the only entry whose flag
     * is true. Colours and names are resolved against the given context on every call, so results
     * follow that context's resources and theme.
     */
    fun getBrushColors(context: Context): List<Color> = arrayListOf<Color>().apply {
        add(Color(ContextCompat.getColor(context,R.color.material_yellow),context.getString(R.string.material_yellow),false))
        add(Color(ContextCompat.getColor(context,R.color.material_red),context.getString(R.string.material_red),false))
        add(Color(ContextCompat.getColor(context,R.color.material_green),context.getString(R.string.material_green),false))
        add(Color(ContextCompat.getColor(context,R.color.material_sky_blue),context.getString(R.string.material_sky_blue),false))
        add(Color(ContextCompat.getColor(context,R.color.material_light_blue),context.getString(R.string.material_light_blue),false))
        add(Color(ContextCompat.getColor(context,R.color.material_magenta),context.getString(R.string.material_magenta),false))
        add(Color(ContextCompat.getColor(context,R.color.material_purple),context.getString(R.string.material_purple),false))
        add(Color(ContextCompat.getColor(context,R.color.material_dark_purple),context.getString(R.string.material_dark_purple),false))
        add(Color(ContextCompat.getColor(context,R.color.material_grey),context.getString(R.string.material_grey),false))
        add(Color(ContextCompat.getColor(context,R.color.white),context.getString(R.string.white),false))
        add(Color(ContextCompat.getColor(context,R.color.black),context.getString(R.string.black),true))
    }
}
