/*
 * Feeds a list of fonts to a spinner through BaseAdapter, drawing each entry's name in that font's
 * own typeface; item ids are just positions.
 */
package com.daldetro.birthdays.ui.card_edit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.Font

class FontsAdapter(
    private val fontsList: List<Font>
) : BaseAdapter() {

    override fun getCount(): Int = fontsList.size

    override fun getItem(position: Int): Font = fontsList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A row is inflated only when no recycled view is passed in, and its holder is stored in the
     * view tag, so reused rows skip findViewById and only reset their text and typeface.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemHolder: ItemHolder
        val view: View
        if (convertView == null) {
            view = LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.spinner_item_fonts, parent, false)
            itemHolder = ItemHolder(view)
            view.tag = itemHolder
        } else {
            view = convertView
            itemHolder = view.tag as ItemHolder
        }
        itemHolder.textView.text = fontsList[position].fontName
        itemHolder.textView.typeface = fontsList[position].typeface
        return view
    }

    private class ItemHolder(row: View) {
        val textView: TextView = row.findViewById(R.id.textView)
    }

}
