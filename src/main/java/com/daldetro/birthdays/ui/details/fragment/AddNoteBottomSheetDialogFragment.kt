/*
 * Bottom sheet for writing a new note, or for editing and deleting an existing one, which reports
 * the result to whichever host implements its listener. The note and the edit flag live in the
 * fragment arguments. onAttach picks the listener and onCreateView inflates the layout.
 * onViewCreated switches the layout to edit mode when needed and wires the Done and Delete
 * buttons, each of which then dismisses the sheet.
 */
package com.daldetro.birthdays.ui.details.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.daldetro.birthdays.R
import com.daldetro.birthdays.data.model.Note
import com.daldetro.birthdays.databinding.LayoutAddNoteBottomSheetBinding
import com.daldetro.birthdays.util.gone
import com.daldetro.birthdays.util.show
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddNoteBottomSheetDialogFragment(
        note: Note? = null,
        isEditNote: Boolean = false) : Hilt_AddNoteBottomSheetDialogFragment() {

    // Both are kept in the arguments, which the system gives back to a sheet it re-creates
    // through the no-argument constructor.
    init {
        arguments = bundleOf("KEY_NOTE" to note, "KEY_IS_EDIT_NOTE" to isEditNote)
    }

    private val note get() = requireArguments().getParcelable<Note>("KEY_NOTE")
    private val isEditNote get() = requireArguments().getBoolean("KEY_IS_EDIT_NOTE")

    private lateinit var binding: LayoutAddNoteBottomSheetBinding
    private var actionListener: BottomSheetActionListener? = null

    interface BottomSheetActionListener {
        fun onNoteAdded(note: Note, isEditNote: Boolean)
        fun onNoteDeleted(note: Note)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutAddNoteBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first, then the parent fragment. If neither implements the
        // listener, attaching fails with a ClassCastException.
        actionListener = if (context is BottomSheetActionListener) {
            context
        } else {
            parentFragment as? BottomSheetActionListener
                    ?: throw ClassCastException("Must implement AddNoteBottomSheetDialogFragment.BottomSheetActionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments' note, read once so that the null checks below hold for its uses
        val note = note

        // Edit mode retitles the sheet, hides the message text, shows Delete and prefills the
        // field. A null note leaves the field empty.
        if (isEditNote) {
            binding.textViewAddANote.text = getString(R.string.edit_note)
            binding.textViewNoteMessage.gone()
            binding.buttonDeleteNote.show()
            binding.textInputEditTextNote.setText(note?.noteText)
        }

        binding.buttonDone.setOnClickListener {
            val noteText = binding.textInputEditTextNote.text.toString().trim()

            // An edited note is sent back even when its trimmed text is empty, while a new note is
            // created only from non-empty text. Either way the sheet then closes, so blank input
            // in add mode simply cancels.
            if (isEditNote && note != null) {
                note.noteText = noteText
                actionListener?.onNoteAdded(note, isEditNote)
            } else if (noteText.isNotEmpty()) {
                val newNote = Note(0, noteText)
                actionListener?.onNoteAdded(newNote, isEditNote)
            }

            dismiss()
        }

        binding.buttonDeleteNote.setOnClickListener {
            if (note != null) actionListener?.onNoteDeleted(note)
            dismiss()
        }
    }
}
