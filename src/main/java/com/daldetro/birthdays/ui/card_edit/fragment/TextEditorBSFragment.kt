/*
 * A bottom sheet lets the user type a message and pick its font and color, and reports each choice
 * to a TextProperties listener. The host must set that listener with
 * setTextPropertiesChangedListener before the sheet's view is laid out, because the spinner's
 * first selection already calls it. onViewCreated fills the font spinner, applies any text, color
 * and font passed in arguments, wires the Done button and the error-clearing watcher, and then
 * builds the color list with the passed color preselected. Font and color changes are reported as
 * soon as they are picked; the text is reported only on Done, and then the sheet dismisses itself.
 */
package com.daldetro.birthdays.ui.card_edit.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.Color
import com.daldetro.birthdays.data.model.other.Font
import com.daldetro.birthdays.databinding.FragmentTextEditorBottomSheetBinding
import com.daldetro.birthdays.ui.card_edit.adapter.ColorsAdapter
import com.daldetro.birthdays.ui.card_edit.adapter.FontsAdapter
import com.daldetro.birthdays.util.ColorsUtils
import com.daldetro.birthdays.util.FontUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TextEditorBSFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument keys: text to prefill, an int color code, and a font name understood by
         * FontUtils.
         */
        const val ADDED_TEXT = "ADDED_TEXT"
        const val SELECTED_TEXT_COLOR = "SELECTED_TEXT_COLOR"
        const val SELECTED_TYPEFACE = "SELECTED_TYPEFACE"
    }

    /**
     * Holds the host's callbacks; any font, color or Done event before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var properties: TextProperties
    /**
     * Set in onAttach, which runs before onCreateView, so every setup step below can use it.
     */
    private lateinit var mContext: Context
    private lateinit var binding: FragmentTextEditorBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextEditorBottomSheetBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner gets its adapter first, so the saved-font setSelection in
        // setTextToEditTextIfExists has items to select and overrides the default selection of 0.
        initFontsSpinner()

        setTextToEditTextIfExists()

        setClickListenersToUI()

        setEditTextWatcher()

        setupColorRecyclerView()

    }

    private fun initFontsSpinner() {
        val fontsList = FontUtils.getFonts(mContext)
        val fontsAdapter = FontsAdapter(fontsList)

        binding.spinnerFont.adapter = fontsAdapter

        binding.spinnerFont.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val font = parent?.getItemAtPosition(position) as Font
                binding.textInputEditTextMessage.typeface = font.typeface
                // This also runs for the initial selection, so the host receives a font event even
                // if the user never touches the spinner.
                properties.onTextFontChanged(font.typeface)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.spinnerFont.setSelection(0)
    }

    fun setTextPropertiesChangedListener(properties: TextProperties) {
        this.properties = properties
    }

    private fun setTextToEditTextIfExists() {
        val args = arguments
        if (args !== null) {
            if (args.containsKey(ADDED_TEXT) && args.getString(ADDED_TEXT).toString().isNotEmpty()) {
                binding.textInputEditTextMessage.setText(args.getString(ADDED_TEXT).toString())
            }
            if (args.containsKey(SELECTED_TEXT_COLOR)) {
                binding.textInputEditTextMessage.setTextColor(args.getInt(SELECTED_TEXT_COLOR))
                // The background is updated along with the restored color, the same way a later
                // pick updates it.
                updateEditTextBackground(args.getInt(SELECTED_TEXT_COLOR))
            }
            if (args.containsKey(SELECTED_TYPEFACE)) {
                val selectedTypefaceName: String = args.getString(SELECTED_TYPEFACE)!!
                // The saved name gives both the typeface and a spinner index; selecting that index
                // fires onItemSelected, which applies the font again and reports it.
                val selectedTypeface = FontUtils.getTypefaceFromFont(mContext, selectedTypefaceName)
                binding.textInputEditTextMessage.typeface = selectedTypeface
                binding.spinnerFont.setSelection(
                    FontUtils.getSpinnerSelectionIndexForFont(
                        mContext, selectedTypefaceName
                    )
                )
            }
        }
    }

    private fun updateEditTextBackground(textColor: Int) {
        // Black and dark purple text get the my_white_40 background; every other color gets the
        // dark card background.
        if (textColor == ContextCompat.getColor(mContext, R.color.black) || textColor == ContextCompat.getColor(
                mContext, R.color.material_dark_purple
            )
        ) {
            binding.textInputEditTextMessage.setBackgroundColor(mContext.resources.getColor(R.color.my_white_40))
        } else {
            binding.textInputEditTextMessage.setBackgroundColor(mContext.resources.getColor(R.color.cardview_dark_background))
        }
    }

    private fun setClickListenersToUI() {
        binding.buttonDone.setOnClickListener {
            val inputText = binding.textInputEditTextMessage.text.toString()
            if (inputText.isNotEmpty()) {
                properties.onTextEditingDone(inputText)
                dismiss()
            } else {
                // On empty input the sheet stays open and nothing is reported.
                binding.textInputLayoutMessage.error = "Please enter some text here"
            }
        }
    }

    private fun setEditTextWatcher() {
        binding.textInputEditTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The error is cleared only once some text exists; deleting back to empty shows no
                // error until Done is pressed again.
                if (s.toString().isNotEmpty()) {
                    binding.textInputLayoutMessage.error = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupColorRecyclerView() {
        val rvTextColors = view?.findViewById<RecyclerView>(R.id.recyclerViewTextColors)

        // Bundle.getInt returns 0 for a missing key, so this is null only when there are no
        // arguments. For example, arguments with only ADDED_TEXT give 0, and a brush color whose
        // code is 0 would then be preselected.
        val existingTextColor: Int? = arguments?.getInt(SELECTED_TEXT_COLOR)


        var selectedColorPosition = RecyclerView.NO_POSITION
        val brushColorList = ColorsUtils.getBrushColors(mContext)

        // Each color's selected flag is reset from the passed color; if none matches, the position
        // stays NO_POSITION.
        for (colorObj in brushColorList) {
            val isTextColorExist = existingTextColor != null && colorObj.colorCode == existingTextColor
            colorObj.selected = isTextColorExist

            if (existingTextColor != null && colorObj.colorCode == existingTextColor)
                selectedColorPosition = brushColorList.indexOf(colorObj)
        }

        val textColorsAdapter = ColorsAdapter(mContext, brushColorList, selectedColorPosition)

        textColorsAdapter.setColorPickerListener(object : ColorsAdapter.ColorPickerListener {
            override fun onColorPicked(pickedColor: Color, position: Int) {
                updateEditTextBackground(pickedColor.colorCode)
                // Only the picked item is flagged and refreshed in this callback before the new
                // color is shown and reported.
                pickedColor.selected = true
                textColorsAdapter.notifyItemChanged(position)
                binding.textInputEditTextMessage.setTextColor(pickedColor.colorCode)
                properties.onTextColorChanged(pickedColor.colorCode)
            }
        })
        // Skipped when the view or RecyclerView is missing. The cache holds one view per color,
        // and change animations are turned off for refreshed items.
        rvTextColors?.apply {
            adapter = textColorsAdapter
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            setItemViewCacheSize(brushColorList.size)
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Callbacks through which the sheet sends the chosen color code, typeface and final text to
     * its host.
     */
    interface TextProperties {
        fun onTextColorChanged(colorCode: Int)
        fun onTextFontChanged(typeface: Typeface)
        fun onTextEditingDone(text: String)
    }
}
