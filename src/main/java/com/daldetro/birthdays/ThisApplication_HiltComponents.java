/*
 * Declares the app's Dagger component tree as nested component types, plus one builder module per
 * subcomponent. SingletonC is the root. Each builder module is installed in a parent, names a
 * child as its subcomponent, and binds the matching Hilt builder interface to that child's
 * Builder. This gives the chain SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to
 * ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 * A child can be built only from an existing parent, and it sees its ancestors' bindings but never
 * a sibling's.
 */
package com.daldetro.birthdays;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.daldetro.birthdays.di.entry_point.CardsRepositoryEntryPoint;
import com.daldetro.birthdays.di.entry_point.EventsRepositoryEntryPoint;
import com.daldetro.birthdays.di.modules.AppModule;
import com.daldetro.birthdays.ui.card_edit.activity.CardEditActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.card_edit.fragment.CustomWishesBSFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.card_edit.viewmodel.CardEditViewModel_HiltModules;
import com.daldetro.birthdays.ui.details.activity.DetailsActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.details.fragment.AddNoteBottomSheetDialogFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.details.viewmodel.DetailsViewModel_HiltModules;
import com.daldetro.birthdays.ui.edit_event.activity.EditEventActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.edit_event.viewmodel.EditEventViewModel_HiltModules;
import com.daldetro.birthdays.ui.feedback.activity.SendFeedbackActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.feedback.fragment.SendFeedbackFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.feedback.viewmodel.SendFeedbackViewModel_HiltModules;
import com.daldetro.birthdays.ui.home.activity.CardActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.home.activity.HomeActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.home.fragment.CardsFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.home.fragment.GiftsFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.home.fragment.HomeFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.home.fragment.ShopFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.home.viewmodel.HomeViewModel_HiltModules;
import com.daldetro.birthdays.ui.home.viewmodel.ShopViewModel_HiltModules;
import com.daldetro.birthdays.ui.new_event.activity.AddNewEventActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.new_event.viewmodel.AddNewEventViewModel_HiltModules;
import com.daldetro.birthdays.ui.settings.activity.SettingsActivity_GeneratedInjector;
import com.daldetro.birthdays.ui.settings.fragment.SettingsFragment_GeneratedInjector;
import com.daldetro.birthdays.ui.settings.viewmodel.SettingsViewModel_HiltModules;
import com.daldetro.birthdays.util.firebase.DeleteUploadedCardWorker_HiltModule;
import com.daldetro.birthdays.util.reminders.ReminderWorker_HiltModule;
import com.daldetro.birthdays.widget.BirthdaysRemoteViewsService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class ThisApplication_HiltComponents {
  /**
   * The constructor is private so the class is never instantiated; it only serves as a namespace
   * for the nested types.
   */
  private ThisApplication_HiltComponents() {
  }

  /**
   * This is the leaf under FragmentC, reached through ViewWithFragmentCBuilderModule. It adds no
   * modules or injectors, so it offers only what FragmentC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this to ViewWithFragmentComponentBuilder, which
     * FragmentC hands out through its ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * This is a child of ActivityC, so fragment injection can draw on activity, retained and
   * singleton bindings. The listed fragment injectors name every fragment type this component can
   * populate, so a new injectable fragment must be added here. Installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements CustomWishesBSFragment_GeneratedInjector,
      AddNoteBottomSheetDialogFragment_GeneratedInjector, SendFeedbackFragment_GeneratedInjector,
      CardsFragment_GeneratedInjector, GiftsFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector, ShopFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * FragmentCBuilderModule binds this to FragmentComponentBuilder, which ActivityC exposes
     * through FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This is a sibling of FragmentC under ActivityC. It has no modules, so it sees only ActivityC's
   * bindings and those above them, never FragmentC's.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule binds this to ViewComponentBuilder, which ActivityC exposes via
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * This is a child of ActivityRetainedC and a sibling of ActivityC, so view models can use
   * retained and singleton bindings but none from ActivityC. It holds one BindsModule per view
   * model class, eight in all. Each is paired with the same class's KeyModule in
   * ActivityRetainedC, so adding a view model needs both entries. ViewModelFactoriesEntryPoint
   * lets the view model factory read the bound view models from this component.
   */
  @Subcomponent(
      modules = {
          AddNewEventViewModel_HiltModules.BindsModule.class,
          CardEditViewModel_HiltModules.BindsModule.class,
          DetailsViewModel_HiltModules.BindsModule.class,
          EditEventViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          SendFeedbackViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShopViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this to ViewModelComponentBuilder inside ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * This is a child of ActivityRetainedC. Its two builder modules make FragmentC and ViewC its
   * children, and the builder entry points it implements let the fragment and view component
   * managers fetch those builders. Each listed activity injector names an activity type this
   * component can populate.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements CardEditActivity_GeneratedInjector,
      DetailsActivity_GeneratedInjector, EditEventActivity_GeneratedInjector,
      SendFeedbackActivity_GeneratedInjector, CardActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector, AddNewEventActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityCBuilderModule binds this to ActivityComponentBuilder, which ActivityRetainedC
    // exposes through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Apart from the root, this is the only scoped component. Bindings marked ActivityRetainedScoped
   * exist once per instance of it and are shared by its ActivityC and ViewModelC children. It
   * installs the eight view model KeyModules, the SavedStateHandle and lifecycle modules, and the
   * builder modules for both children.
   */
  @Subcomponent(
      modules = {
          AddNewEventViewModel_HiltModules.KeyModule.class,
          CardEditViewModel_HiltModules.KeyModule.class,
          DetailsViewModel_HiltModules.KeyModule.class,
          EditEventViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          SendFeedbackViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShopViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedCBuilderModule binds this to ActivityRetainedComponentBuilder at the root,
    // and it is fetched through SingletonC's builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * This sits directly under SingletonC and has no modules, so the remote views service injected
   * here sees only singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements BirthdaysRemoteViewsService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * ServiceCBuilderModule binds this to ServiceComponentBuilder, which is reachable through
     * SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * This is the root, with Singleton scope, so singleton-scoped bindings from its modules are
   * created once per instance of it. Both worker modules sit here beside the worker factory
   * module, so the HiltWorkerFactory injected into ThisApplication resolves those workers from
   * root bindings. The two repository entry points expose the accessors those interfaces declare.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DeleteUploadedCardWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ReminderWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ThisApplication_GeneratedInjector, CardsRepositoryEntryPoint, EventsRepositoryEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed in FragmentC, this names ViewWithFragmentC as a subcomponent, so that child is
   * created from a fragment's component.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, this makes FragmentC a child of the activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets ActivityC answer FragmentComponentBuilder requests with FragmentC's builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, this makes ViewC a second child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC is created from the retained component rather
   * than from an activity component.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, this makes ActivityC its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so the retained component is built from the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, this gives services a component directly under the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
