/*
 * Bottom sheet for choosing a brush colour and adjusting opacity and size sliders. onViewCreated
 * registers the fragment as listener for both seek bars and fills a horizontal colour list. In
 * that list, a colour is marked selected when its code equals the int argument under
 * SELECTED_BRUSH_COLOR. Each colour pick and each progress change is forwarded at once to the
 * BrushProperties set through setBrushPropertiesChangedListener. While none is set, changes go
 * nowhere.
 */
package com.daldetro.birthdays.ui.card_edit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldetro.birthdays.data.model.other.Color
import com.daldetro.birthdays.databinding.FragmentBrushBottomSheetBinding
import com.daldetro.birthdays.ui.card_edit.adapter.ColorsAdapter
import com.daldetro.birthdays.util.ColorsUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for the brush: colour, opacity and size, each reported through BrushProperties as
 * it changes. The colour in SELECTED_BRUSH_COLOR starts selected.
 */
class BrushBSFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    companion object {
        const val SELECTED_BRUSH_COLOR = "SELECTED_BRUSH_COLOR"
    }

    /**
     * Nullable: every forward uses a safe call, so events before the listener is set are dropped.
     */
    private var properties: BrushProperties? = null
    private lateinit var binding: FragmentBrushBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrushBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekBarBrushOpacity.setOnSeekBarChangeListener(this)
        binding.seekBarBrushSize.setOnSeekBarChangeListener(this)
        setupColorRecyclerView()
    }

    private fun setupColorRecyclerView() {
        // Null when the fragment has no arguments, so no colour matches. Bundle.getInt returns 0
        // when only the key is missing.
        val selectedColor = arguments?.getInt(SELECTED_BRUSH_COLOR)
        val brushColors = ColorsUtils.getBrushColors(requireContext())
        // Sets or clears the flag on every colour, so only colours whose code equals the argument
        // end up selected.
        brushColors.forEach { it.selected = it.colorCode == selectedColor }
        val colorsAdapter = ColorsAdapter(
            requireContext(), brushColors, brushColors.indexOfFirst { it.selected }
        )
        colorsAdapter.setColorPickerListener(object : ColorsAdapter.ColorPickerListener {
            override fun onColorPicked(pickedColor: Color, position: Int) {
                // Only the colour code is forwarded; the picked position is not used.
                properties?.onBrushColorChanged(pickedColor.colorCode)
            }
        })
        binding.recyclerViewBrushColors.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = colorsAdapter
        }
    }

    fun setBrushPropertiesChangedListener(properties: BrushProperties) {
        this.properties = properties
    }

    /**
     * Both seek bars share this callback, so the bar's id chooses the handler. Progress set from
     * code (fromUser false) is forwarded too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            binding.seekBarBrushOpacity.id -> properties?.onBrushOpacityChanged(progress)
            binding.seekBarBrushSize.id -> properties?.onBrushSizeChanged(progress)
        }
    }

    /**
     * Only progress values are reported, so touch start and stop need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    interface BrushProperties {
        fun onBrushColorChanged(colorCode: Int)
        fun onBrushOpacityChanged(opacity: Int)
        fun onBrushSizeChanged(size: Int)
    }
}
