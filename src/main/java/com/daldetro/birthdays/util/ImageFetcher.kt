/*
 * Loads images in two ways. The getImageFromNetwork overloads turn Glide's callback API into
 * suspend functions, and getImageFromUri reads a bitmap synchronously through the content
 * resolver. Each network load builds a Glide request bound to the given context and hands it a
 * CustomTarget. It then suspends until one of that target's callbacks resumes the coroutine with a
 * drawable or null. The sized overload differs only in caching everything on disk and scaling to a
 * requested size.
 */
package com.daldetro.birthdays.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ImageFetcher {

    /**
     * Resumes with whichever drawable Glide delivers, and yields null only when a load fails
     * without an error drawable.
     */
    suspend fun getImageFromNetwork(context: Context, url: String) =
        suspendCoroutine<Drawable?> { cont ->
            Glide.with(context)
                .asDrawable()
                .load(url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        cont.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load resumes the caller with the error drawable, or null.
                        cont.resume(errorDrawable)
                    }

                    // Only a non-null placeholder resumes the caller from this callback.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        placeholder?.let {
                            cont.resume(placeholder)
                        }
                    }
                })
        }

    /**
     * dimensions.first is passed as the target width and dimensions.second as the height, and
     * DiskCacheStrategy.ALL keeps both the fetched data and the resized result in the disk cache.
     */
    suspend fun getImageFromNetwork(context: Context, url: String, dimensions: Pair<Int, Int>) =
        suspendCoroutine<Drawable?> { cont ->
            Glide.with(context)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions()
                    .override(dimensions.first, dimensions.second))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        cont.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load resumes the caller with the error drawable, or null.
                        cont.resume(errorDrawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        placeholder?.let {
                            cont.resume(placeholder)
                        }
                    }
                })
        }

    /**
     * Runs on the calling thread without suspending; the string is parsed as a Uri and decoded
     * through MediaStore at full size.
     */
    fun getImageFromUri(appContext: Context, uri: String): Bitmap {
        val imageUri = Uri.parse(uri)
        return MediaStore.Images.Media.getBitmap(appContext.contentResolver, imageUri)
    }
}
