/*
 * Bottom sheet menu offering three send actions for an event: SMS, WhatsApp and card. Each option
 * forwards the event to the host's listener and closes the sheet. The event is stored in the
 * arguments at construction and read back from them on each tap. The listener is found in onAttach
 * and cleared in onDetach, so taps reach a host only while the sheet is attached.
 */
package com.daldetro.birthdays.ui.details.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.daldetro.birthdays.data.model.Event
import com.daldetro.birthdays.databinding.LayoutDetailsMenuBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DetailsMenuBottomSheetDialogFragment(event: Event = Event()) : BottomSheetDialogFragment() {

    // The event is kept in the arguments, which the system gives back to a sheet it re-creates
    // through the no-argument constructor.
    init {
        arguments = bundleOf("KEY_EVENT" to event)
    }

    /**
     * The non-null assertion holds because init always stores an event, which defaults to Event()
     * when none is given.
     */
    private val event get() = requireArguments().getParcelable<Event>("KEY_EVENT")!!

    private var actionListener: BottomSheetActionListener? = null

    interface BottomSheetActionListener {
        fun onSendSMSClicked(event: Event)
        fun onSendWhatsappClicked(event: Event)
        fun onSendCardClicked(event: Event)
    }

    private lateinit var binding: LayoutDetailsMenuBottomSheetBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lookup order is the host activity first, then the parent fragment; if neither implements
        // the listener, a ClassCastException is thrown.
        actionListener = if (context is BottomSheetActionListener) {
            context
        } else {
            parentFragment as? BottomSheetActionListener
                    ?: throw ClassCastException("Must implement BottomSheetActionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutDetailsMenuBottomSheetBinding .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutSendSMS.setOnClickListener {
            // The listener is called before dismiss, so the host receives the event while the
            // sheet is still attached.
            actionListener?.onSendSMSClicked(event)
            dismiss()
        }

        binding.layoutSendWhatsapp.setOnClickListener {
            actionListener?.onSendWhatsappClicked(event)
            dismiss()
        }

        binding.layoutSendCard.setOnClickListener {
            actionListener?.onSendCardClicked(event)
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionListener = null
    }
}
