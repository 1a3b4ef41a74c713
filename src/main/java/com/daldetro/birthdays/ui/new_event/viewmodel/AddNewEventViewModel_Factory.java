package com.daldetro.birthdays.ui.new_event.viewmodel;

import com.daldetro.birthdays.data.repository.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddNewEventViewModel_Factory implements Factory<AddNewEventViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public AddNewEventViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public AddNewEventViewModel get() {
    return newInstance(eventsRepositoryProvider.get());
  }

  public static AddNewEventViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new AddNewEventViewModel_Factory(eventsRepositoryProvider);
  }

  public static AddNewEventViewModel newInstance(EventsRepository eventsRepository) {
    return new AddNewEventViewModel(eventsRepository);
  }
}
