package com.daldetro.birthdays.util.firebase;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;
import dagger.hilt.codegen.OriginatingElement;

import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidHiltProcessor")
@OriginatingElement(topLevelClass = DeleteUploadedCardWorker.class)
@AssistedFactory
public interface DeleteUploadedCardWorker_AssistedFactory extends WorkerAssistedFactory<DeleteUploadedCardWorker> {
}
