/*
 * Shows notes as chips in a RecyclerView and reports taps on them to one registered listener.
 * submitList replaces the adapter's whole list and redraws every row, and each holder reads the
 * tapped note from that same list. The click listener is lateinit, so it has to be set before the
 * first row is tapped.
 */
package com.daldetro.birthdays.ui.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldetro.birthdays.data.model.Note
import com.daldetro.birthdays.databinding.LayoutNotesListItemBinding

class NotesAdapter : RecyclerView.Adapter<NotesAdapter.NotesViewHolder>() {

    private var notesList: List<Note> = emptyList()
    private lateinit var noteClickListener: NoteClickListener

    inner class NotesViewHolder(private val binding: LayoutNotesListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // The note is looked up when the tap happens, using the holder's current position.
                // A holder reused for another row therefore reports that row's note.
                noteClickListener.onNoteClicked(notesList[adapterPosition])
            }
        }

        fun bind(note: Note) {
            binding.chipNote.text = note.noteText
        }
    }

    interface NoteClickListener {
        fun onNoteClicked(note: Note)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesAdapter.NotesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutNotesListItemBinding.inflate(layoutInflater, parent, false)
        return NotesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotesAdapter.NotesViewHolder, position: Int) {
        holder.bind(notesList[position])
    }

    override fun getItemCount(): Int {
        return notesList.size
    }

    /**
     * Replaces the whole list and redraws it, so edited and deleted notes leave no stale chip.
     */
    fun submitList(notesList: List<Note>) {
        this.notesList = notesList
        notifyDataSetChanged()
    }

    fun setNoteClickListener(listener: NoteClickListener) {
        this.noteClickListener = listener
    }
}
