/*
 * Shows a row of color swatches in a RecyclerView and tracks which one is selected. The
 * constructor's selectedItemPos marks the swatch whose indicator is drawn. A tap moves that mark,
 * rebinds the old and new rows so only one indicator shows, then reports the chosen color and its
 * position to the listener. setColorPickerListener must be called before any row can be tapped.
 */
package com.daldetro.birthdays.ui.card_edit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.Color
import com.daldetro.birthdays.util.hide
import com.daldetro.birthdays.util.show

class ColorsAdapter(
    private val context: Context,
    private var colorsList: List<Color>,
    private var selectedItemPos: Int
) :
    RecyclerView.Adapter<ColorsAdapter.ViewHolder>() {

    /**
     * Row that currently shows the indicator, kept so that a tap can rebind it; NO_POSITION means
     * no row is marked yet.
     */
    var lastItemSelectedPos = RecyclerView.NO_POSITION
    private lateinit var mColorPickerListener: ColorPickerListener

    init {
        // If the starting selection is NO_POSITION, no swatch is marked, and the first tap has no
        // old row to rebind.
        if (selectedItemPos != RecyclerView.NO_POSITION)
            lastItemSelectedPos = selectedItemPos
    }

    fun setColorPickerListener(colorPickerListener: ColorPickerListener) {
        mColorPickerListener = colorPickerListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.list_item_color_picker,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.colorPickerView.setBackgroundColor(colorsList[position].colorCode)
        holder.colorPickerView.contentDescription = colorsList[position].colorName
        if (position == selectedItemPos) {
            holder.viewIndicator.show()
        } else holder.viewIndicator.hide()
    }

    override fun getItemCount(): Int {
        return colorsList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var colorPickerView: View = itemView.findViewById(R.id.colorPickerView)
        var viewIndicator: View = itemView.findViewById(R.id.viewIndicator)

        init {
            itemView.setOnClickListener {
                selectedItemPos = adapterPosition

                // Example: with swatch 2 marked, tapping 5 sets selectedItemPos to 5, rebinds row
                // 2 to hide its indicator, records 5, then rebinds row 5 to show it.
                lastItemSelectedPos = if (lastItemSelectedPos == RecyclerView.NO_POSITION) {
                    selectedItemPos
                } else {
                    notifyItemChanged(lastItemSelectedPos)
                    selectedItemPos
                }

                notifyItemChanged(selectedItemPos)
                mColorPickerListener.onColorPicked(colorsList[adapterPosition], selectedItemPos)
            }
        }
    }

    interface ColorPickerListener {
        fun onColorPicked(pickedColor: Color, position: Int)
    }
}
