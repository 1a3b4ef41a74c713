/*
 * Shows a card image full screen. On creation it sets up the toolbar with an up arrow, reads a
 * file name from the launching intent, and has Glide load that file from the temp_card_files
 * folder of Firebase Storage into the image view. Tapping the up arrow closes the screen.
 */
package com.daldetro.birthdays.ui.card_edit.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.daldetro.birthdays.ThisApplication
import com.daldetro.birthdays.databinding.ActivityCardViewBinding
import com.daldetro.birthdays.util.glide.GlideApp

class CardViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCardViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUI()
        handleIncomingIntent()
    }

    private fun initUI(){
        setSupportActionBar(binding.toolbarCard)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                this.finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleIncomingIntent(){
        // A missing extras bundle or missing key falls back to an empty name, which skips loading
        // and leaves the image view blank.
        val fileName = intent.extras?.getString("KEY_CARD_FILE_NAME") ?: ""
        if (fileName.isNotEmpty())
            fetchCardAndDisplay(fileName)
    }

    private fun fetchCardAndDisplay(fileName: String){
        val cardFileRef = ThisApplication.firebaseStorageReference
            .child("temp_card_files")
            .child(fileName)
        GlideApp.with(this)
            .load(cardFileRef)
            .into(binding.imageViewCard)
    }
}
