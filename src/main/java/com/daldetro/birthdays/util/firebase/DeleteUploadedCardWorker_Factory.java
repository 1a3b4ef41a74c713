/*
 * Builds DeleteUploadedCardWorker instances from a context and worker parameters passed on each
 * call. The factory holds no state, so get simply forwards to newInstance.
 */
package com.daldetro.birthdays.util.firebase;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class DeleteUploadedCardWorker_Factory {
  public DeleteUploadedCardWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params);
  }

  public static DeleteUploadedCardWorker_Factory create() {
    return new DeleteUploadedCardWorker_Factory();
  }

  public static DeleteUploadedCardWorker newInstance(Context appContext, WorkerParameters params) {
    return new DeleteUploadedCardWorker(appContext, params);
  }
}
