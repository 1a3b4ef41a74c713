/*
 * Bottom sheet with three actions: sync contacts, new anniversary and new birthday. Each action
 * forwards to a host listener and then dismisses the sheet. The listener is resolved in onAttach
 * from the host context first, then from the parent fragment. If neither implements the interface,
 * attaching fails with a ClassCastException. The listener is cleared in onDetach, so the sheet
 * keeps no reference to its host after detaching.
 */
package com.daldetro.birthdays.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daldetro.birthdays.databinding.LayoutHomeBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HomeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface BottomSheetActionListener {
        fun onSyncContactsClicked()
        fun onNewAnniversaryClicked()
        fun onNewBirthdayClicked()
    }

    private var actionListener: BottomSheetActionListener? = null
    private lateinit var binding: LayoutHomeBottomSheetBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If both the context and the parent fragment implement the interface, the context wins
        // because it is checked first.
        actionListener = when {
            context is BottomSheetActionListener -> context
            parentFragment is BottomSheetActionListener -> parentFragment as BottomSheetActionListener
            else -> throw ClassCastException("Must implement BottomSheetActionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutHomeBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutSyncContacts.setOnClickListener {
            // The callback runs before dismiss, so the host handles the action while the sheet is
            // still attached. The ?. call skips the callback if the listener has already been
            // cleared.
            actionListener?.onSyncContactsClicked()
            dismiss()
        }

        binding.layoutNewAnniversary.setOnClickListener {
            actionListener?.onNewAnniversaryClicked()
            dismiss()
        }

        binding.layoutNewBirthday.setOnClickListener {
            actionListener?.onNewBirthdayClicked()
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference here pairs with the lookup in onAttach.
        actionListener = null
    }
}
