/*
 * Receives the photo action a picker reports: camera, gallery or delete.
 */
package com.daldetro.birthdays.ui.new_event.activity

interface PickerOptionListener {
    fun onTakeCameraSelected()
    fun onChooseGallerySelected()
    fun onDeletePhotoSelected()
}
