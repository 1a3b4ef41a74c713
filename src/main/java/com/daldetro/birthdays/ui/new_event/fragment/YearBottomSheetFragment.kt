/*
 * Shows a bottom sheet that asks for an age or an anniversary number, depending on the event type,
 * and passes the entered text to a listener. The type is stored in the fragment arguments and read
 * back on each access. The listener is resolved in onAttach from the host Activity or parent
 * Fragment and cleared in onDetach, so a Done click only reaches a host while the sheet is
 * attached. Empty input shows an error and keeps the sheet open.
 */
package com.daldetro.birthdays.ui.new_event.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.other.EventType
import com.daldetro.birthdays.databinding.LayoutYearBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class YearBottomSheetFragment(eventType: EventType = EventType.BIRTHDAY) : BottomSheetDialogFragment() {

    // The type is kept in the arguments, which the system gives back to a sheet it re-creates
    // through the no-argument constructor.
    init {
        arguments = bundleOf("KEY_EVENT_TYPE" to eventType)
    }

    /**
     * Reads the type from the arguments each time instead of from the constructor parameter, so it
     * still holds after the sheet is re-created.
     */
    private val eventType get() = requireArguments().getSerializable("KEY_EVENT_TYPE") as EventType

    private lateinit var binding: LayoutYearBottomSheetBinding

    interface BottomSheetActionListener {
        fun onDoneClicked(inputData: String)
    }

    private var actionListener: BottomSheetActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This ensures the fragment works whether launched by an Activity or another Fragment
        actionListener = when {
            context is BottomSheetActionListener -> context
            // Checked only after the Context, so a host Activity that implements the interface
            // wins over a parent fragment.
            parentFragment is BottomSheetActionListener -> parentFragment as BottomSheetActionListener
            else -> throw ClassCastException("Must implement BottomSheetActionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutYearBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any other type keeps the header and hint set in the layout.
        if(eventType == EventType.BIRTHDAY) {
            binding.textViewHeader.text = getString(R.string.help_us_with_the_age)
            binding.textInputEditTextValue.hint = getString(R.string.hint_age)
        }else if(eventType == EventType.ANNIVERSARY){
            binding.textViewHeader.text = getString(R.string.enter_latest_anniversary_number)
            binding.textInputEditTextValue.hint = getString(R.string.hint_anniv)
        }

        binding.buttonDone.setOnClickListener {
            if(binding.textInputEditTextValue.text.isNullOrEmpty()) {
                binding.textInputLayoutValue.error = getString(R.string.please_enter_a_value)
            } else {
                // Clears an earlier error once text is present; the text is not checked as a
                // number here.
                binding.textInputLayoutValue.error = ""
                // Pass the input back to the caller
                actionListener?.onDoneClicked(binding.textInputEditTextValue.text.toString())
                dismiss()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionListener = null
    }
}
