package com.daldetro.birthdays.data.model.other

data class
/**
 * selected is mutable and included in equals/hashCode, so toggling it changes equality.
 */
Color (val colorCode: Int,
       val colorName: String,
       var selected: Boolean)
