/*
 * Bottom sheet showing the emoticon block as one-character strings in a five-column grid. The list
 * is built once per fragment from a code point range, and the inner adapter and view holder read
 * it by position. Tapping a row reports that emoji to the listener set with setEmojiListener and
 * then dismisses the sheet. Every dismissal, whether from a pick, the close text or otherwise,
 * passes through onDismiss, so the listener hears onEmojiDialogDismissed after a pick as well.
 */
package com.daldetro.birthdays.ui.card_edit.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldetro.birthdays.databinding.FragmentEmojiBottomSheetBinding
import com.daldetro.birthdays.databinding.ListItemRowEmojiBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a grid of emoji; a tap hands the emoji to EmojiListener and closes the sheet,
 * and every dismissal is reported.
 */
class EmojiBSFragment : BottomSheetDialogFragment() {

    companion object {
        /** The Unicode block of emoticons, U+1F600 to U+1F64F. */
        private val EMOJI_CODE_POINTS = 0x1F600..0x1F64F
    }

    private var emojiListener: EmojiListener? = null
    private lateinit var binding: FragmentEmojiBottomSheetBinding
    /**
     * Character.toChars turns each code point above U+FFFF into a surrogate pair, so each string
     * holds two chars. The range 0x1F600..0x1F64F gives 80 entries.
     */
    private val emojis: List<String> = EMOJI_CODE_POINTS.map { String(Character.toChars(it)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmojiBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Five columns, so the 80 emoji fill 16 rows.
        binding.recyclerViewEmojis.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerViewEmojis.adapter = EmojiAdapter()
        binding.txtClose.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one that follows a tap. A listener therefore gets
        // onEmojiClick first, then onEmojiDialogDismissed.
        emojiListener?.onEmojiDialogDismissed()
    }

    fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener
    }

    interface EmojiListener {
        fun onEmojiClick(emojiUnicode: String)
        fun onEmojiDialogDismissed()
    }

    inner class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ListItemRowEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.textViewEmoji.text = emojis[position]
        }

        override fun getItemCount(): Int = emojis.size

        inner class ViewHolder(val binding: ListItemRowEmojiBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // The position is read when the tap happens, so it names the row this holder
                    // currently shows. With no listener set, the tap only closes the sheet.
                    emojiListener?.onEmojiClick(emojis[bindingAdapterPosition])
                    dismiss()
                }
            }
        }
    }
}
