/*
 * Lets the user crop an image passed in the "clickedImageUri" extra. Done writes the crop as a
 * JPEG to the cache directory and returns a FileProvider content Uri in "croppedImageUri" with
 * RESULT_OK. Loading happens in onResume rather than onCreate, and the crop view's current Uri is
 * checked so the image is only set once. If no cropped bitmap is available, Done does nothing and
 * the screen stays open.
 */
package com.daldetro.birthdays.ui.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.daldetro.birthdays.databinding.ActivityImageCropBinding
import java.io.File
import java.io.FileOutputStream

class ImageCropActivity : AppCompatActivity() {

    // Binding is lateinit as it's referenced in different methods.
    private lateinit var binding: ActivityImageCropBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initClickListeners()
    }

    /**
     * The image is loaded on the first resume only, so coming back to the screen keeps the crop.
     */
    override fun onResume() {
        super.onResume()

        // API 33 and above uses the typed getParcelableExtra; older versions fall back to the
        // deprecated untyped overload.
        val imageToCropUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("clickedImageUri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("clickedImageUri")
        }

        if (binding.cropImageView.imageUri == null) binding.cropImageView.setImageUriAsync(imageToCropUri)
    }

    private fun initClickListeners() {
        binding.buttonDone.setOnClickListener {
            val croppedBitmap = binding.cropImageView.getCroppedImage()

            // A null crop means no result is set and the activity is not finished.
            if (croppedBitmap != null) {
                val croppedImageUri =
                    saveBitmapToCache(croppedBitmap)

                val resultIntent = Intent().apply {
                    putExtra("croppedImageUri", croppedImageUri)
                }

                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    private fun saveBitmapToCache(bitmap: Bitmap): Uri {
        // The millisecond timestamp gives each save its own file name instead of overwriting an
        // earlier crop.
        val file = File(cacheDir, "cropped_image_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
        }
        // The authority must match a FileProvider declared by the app, and the cache file must sit
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            this,
            "com.daldetro.birthdays.provider",
            file
        )
    }
}
