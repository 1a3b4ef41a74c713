/*
 * Pairs a packed color int with a display name and a mutable selection flag.
 */
package com.daldetro.birthdays.data.model.other

data class Color (val colorCode: Int,
                  val colorName: String,
                  var selected: Boolean)
