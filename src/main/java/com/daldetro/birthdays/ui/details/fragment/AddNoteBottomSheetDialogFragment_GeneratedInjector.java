/*
 * Declares one method that accepts an AddNoteBottomSheetDialogFragment so that its dependencies
 * can be injected.
 */
package com.daldetro.birthdays.ui.details.fragment;

public interface AddNoteBottomSheetDialogFragment_GeneratedInjector {
  void injectAddNoteBottomSheetDialogFragment(AddNoteBottomSheetDialogFragment addNoteBottomSheetDialogFragment);
}
