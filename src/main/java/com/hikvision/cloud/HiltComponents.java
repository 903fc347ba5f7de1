/*
 * Declares the component tree of the dependency graph. SingletonComponent is the root and can
 * create ViewModelComponent and ServiceComponent. ViewModelComponent creates ActivityComponent,
 * which creates FragmentComponent and ViewComponent, and FragmentComponent creates
 * ViewWithFragmentComponent. Each child is reached only through its Builder, which a @Binds method
 * exposes under the matching Hilt builder type. Each component class also implements the
 * interfaces listed after it, so every method those interfaces declare becomes a method of that
 * component.
 */
package com.hikvision.cloud;

import androidx.hilt.lifecycle.ViewModelFactoryModules;
import androidx.hilt.work.WorkerFactoryModule;

import com.hikvision.cloud.broadcastreceiver.ReceiverComponent;
import com.hikvision.cloud.startup.AppInitializer;
import com.hikvision.cloud.ui.login.LoginActivityComponent;
import com.hikvision.cloud.ui.login.LoginViewModelModule;
import com.hikvision.cloud.ui.login.ModifyPasswordActivityComponent;
import com.hikvision.cloud.ui.main.MainActivityInjector;
import com.hikvision.cloud.ui.main.contact.AddMemberSearchActivitySubcomponent;
import com.hikvision.cloud.ui.main.contact.ContactFragmentSubcomponent;
import com.hikvision.cloud.ui.main.contact.ContactViewModelModule;
import com.hikvision.cloud.ui.main.contact.SearchActivitySubcomponent;
import com.hikvision.cloud.ui.main.contact.SubRegionActivitySubcomponent;
import com.hikvision.cloud.ui.main.contact.SubRegionAddMemberActivitySubcomponent;
import com.hikvision.cloud.ui.main.live.LiveActivityComponent;
import com.hikvision.cloud.ui.main.live.LiveListFragmentComponent;
import com.hikvision.cloud.ui.main.live.LiveViewModelModule;
import com.hikvision.cloud.ui.main.live.LivingViewModelModule;
import com.hikvision.cloud.ui.main.meeting.AddMemberActivityInjector;
import com.hikvision.cloud.ui.main.meeting.AdvanceSettingActivityInjector;
import com.hikvision.cloud.ui.main.meeting.JoinMeetingActivityInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingDetailsActivityInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingDetailsViewModelBindingModule;
import com.hikvision.cloud.ui.main.meeting.MeetingFragmentInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingListFragmentInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingListViewModelBindingModule;
import com.hikvision.cloud.ui.main.meeting.ReserveMeetingActivityInjector;
import com.hikvision.cloud.ui.main.meeting.ReserveMeetingViewModelBindingModule;
import com.hikvision.cloud.ui.main.user.AboutActivityComponent;
import com.hikvision.cloud.ui.main.user.BindEmailAndPhoneActivityComponent;
import com.hikvision.cloud.ui.main.user.MeetingHistoryActivityComponent;
import com.hikvision.cloud.ui.main.user.UserAccountViewModelModule;
import com.hikvision.cloud.ui.main.user.UserFragmentComponent;
import com.hikvision.cloud.ui.register.CheckIdentityActivityComponent;
import com.hikvision.cloud.ui.register.CompleteInfoActivityComponent;
import com.hikvision.cloud.ui.register.RegisterAccountActivityComponent;
import com.hikvision.cloud.ui.register.RegisterViewModelModule;
import com.hikvision.cloud.ui.setting.AuthActivityComponent;
import com.hikvision.cloud.ui.setting.ChangeNicknameActivityComponent;
import com.hikvision.cloud.ui.setting.ChangePhoneNumberActivityComponent;
import com.hikvision.cloud.ui.setting.FeedbackActivitySubcomponent;
import com.hikvision.cloud.ui.setting.FeedbackViewModelAssistedModule;
import com.hikvision.cloud.ui.setting.GlobalSettingActivitySubcomponent;
import com.hikvision.cloud.ui.setting.MyActivitySubcomponent;
import com.hikvision.cloud.ui.setting.PhoneNumberActivitySubcomponent;
import com.hikvision.cloud.ui.setting.SettingActivitySubcomponent;
import com.hikvision.cloud.viewmodels.ChangeNicknameFactoryBinding;
import com.hikvision.cloud.viewmodels.ChangePhoneFactoryBinding;
import com.hikvision.cloud.viewmodels.ConferenceFactoryBinding;
import com.hikvision.cloud.viewmodels.MainFactoryBinding;
import com.hikvision.cloud.viewmodels.MeetingHistoryFactoryBinding;
import com.hikvision.cloud.viewmodels.MyFactoryBinding;
import com.hikvision.cloud.workers.LiveWorkerModule;
import com.hikvision.core.network.NetworkModule;

import javax.inject.Singleton;

public final class HiltComponents {
  /**
   * Never instantiated; the class serves only as a namespace for the nested types.
   */
  private HiltComponents() {
  }

  @dagger.Subcomponent(
      modules = {
        FragmentBuilderModule.class,
        ViewBuilderModule.class,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityModule.class,
        dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
        ViewModelFactoryModules.ActivityModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityComponent implements
      LoginActivityComponent,
      ModifyPasswordActivityComponent,
      MainActivityInjector,
      AddMemberSearchActivitySubcomponent,
      SearchActivitySubcomponent,
      SubRegionActivitySubcomponent,
      SubRegionAddMemberActivitySubcomponent,
      LiveActivityComponent,
      AddMemberActivityInjector,
      AdvanceSettingActivityInjector,
      JoinMeetingActivityInjector,
      MeetingDetailsActivityInjector,
      ReserveMeetingActivityInjector,
      AboutActivityComponent,
      BindEmailAndPhoneActivityComponent,
      MeetingHistoryActivityComponent,
      CheckIdentityActivityComponent,
      CompleteInfoActivityComponent,
      RegisterAccountActivityComponent,
      AuthActivityComponent,
      ChangeNicknameActivityComponent,
      ChangePhoneNumberActivityComponent,
      FeedbackActivitySubcomponent,
      GlobalSettingActivitySubcomponent,
      MyActivitySubcomponent,
      PhoneNumberActivitySubcomponent,
      SettingActivitySubcomponent,
      dagger.hilt.android.components.ActivityComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // Extends dagger.hilt.android.internal.builders.ActivityComponentBuilder, the type that ActivityBuilderModule binds this builder to.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    }
  }

  /**
   * Fragment-scoped child of ActivityComponent, created through FragmentBuilderModule. It includes
   * ViewWithFragmentBuilderModule, so views tied to a fragment get a ViewWithFragmentComponent
   * beneath this one, with access to fragment bindings as well as activity bindings.
   */
  @dagger.Subcomponent(
      modules = {
        ViewWithFragmentBuilderModule.class,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentModule.class,
        ViewModelFactoryModules.FragmentModule.class
      }
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentComponent implements
      ContactFragmentSubcomponent,
      LiveListFragmentComponent,
      MeetingFragmentInjector,
      MeetingListFragmentInjector,
      UserFragmentComponent,
      dagger.hilt.android.components.FragmentComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
      dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // Extends dagger.hilt.android.internal.builders.FragmentComponentBuilder, the type FragmentBuilderModule binds this builder to.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    }
  }

  /**
   * Lists no modules of its own and draws its bindings from SingletonComponent, its parent through
   * ServiceBuilderModule.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * ServiceBuilderModule binds this Builder to ServiceComponentBuilder, so it has to keep that
     * supertype.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    }
  }

  /**
   * Carries the same dagger.hilt.android.scopes.ViewScoped annotation as ViewWithFragmentComponent. Its parent is
   * ActivityComponent through ViewBuilderModule.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent,
      dagger.hilt.internal.GeneratedComponent {
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentComponent through ViewWithFragmentBuilderModule, so views created inside a
   * fragment can reach fragment-scoped bindings as well as the activity ones above them.
   */
  @dagger.Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent,
      dagger.hilt.internal.GeneratedComponent {
    /**
     * ViewWithFragmentBuilderModule is the module that binds this Builder.
     */
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Activity-retained child of SingletonComponent. Activity components are built beneath it
   * through ActivityBuilderModule, so one instance can serve more than one ActivityComponent. It
   * gathers the view-model factory and binding modules listed above, so those bindings are
   * provided here and are visible to every activity, fragment and view component below it.
   */
  @dagger.Subcomponent(modules = {
      ActivityBuilderModule.class,
      ChangeNicknameFactoryBinding.class,
      ChangePhoneFactoryBinding.class,
      ConferenceFactoryBinding.class,
      ContactViewModelModule.class,
      FeedbackViewModelAssistedModule.class,
      LiveViewModelModule.class,
      LivingViewModelModule.class,
      LoginViewModelModule.class,
      MainFactoryBinding.class,
      MeetingDetailsViewModelBindingModule.class,
      MeetingHistoryFactoryBinding.class,
      MeetingListViewModelBindingModule.class,
      MyFactoryBinding.class,
      RegisterViewModelModule.class,
      ReserveMeetingViewModelBindingModule.class,
      UserAccountViewModelModule.class
  })
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ViewModelComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    // Extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder, the type ViewModelBuilderModule binds this builder to.
    @dagger.Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
  }

  @dagger.Component(modules = {
      ViewModelBuilderModule.class,
      ServiceBuilderModule.class,
      dagger.hilt.android.internal.modules.ApplicationContextModule.class,
      LiveWorkerModule.class,
      NetworkModule.class,
      WorkerFactoryModule.class
  })
  @Singleton
  public abstract static class SingletonComponent implements AppInjector,
      ReceiverComponent,
      AppInitializer.ServerDataStoreEntryPoint,
      dagger.hilt.android.components.ApplicationComponent,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
  }

  /**
   * Each builder module below exposes one child component's Builder under the matching Hilt
   * builder type. A Builder that stops extending that type breaks the binding.
   */
  @dagger.Module(subcomponents = ActivityComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ActivityBuilderModule {
    /**
     * Listed in ViewModelComponent's modules, so a request there for ActivityComponentBuilder is
     * answered with a new ActivityComponent.Builder.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bindActivityBuilder(ActivityComponent.Builder builder);
  }

  @dagger.Module(subcomponents = FragmentComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface FragmentBuilderModule {
    /**
     * Listed in ActivityComponent's modules, so every FragmentComponent is built under an activity
     * component.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bindFragmentBuilder(
        FragmentComponent.Builder builder);
  }

  @dagger.Module(subcomponents = ServiceComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ServiceBuilderModule {
    /**
     * Listed in SingletonComponent's modules, so services get their components straight from the
     * root.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bindServiceBuilder(
        ServiceComponent.Builder builder);
  }

  @dagger.Module(subcomponents = ViewComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewBuilderModule {
    /**
     * Listed in ActivityComponent next to FragmentBuilderModule, so plain view components and
     * fragment components are siblings under the activity.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewComponentBuilder bindViewBuilder(
        ViewComponent.Builder builder);
  }

  @dagger.Module(subcomponents = ViewWithFragmentComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewWithFragmentBuilderModule {
    /**
     * Listed in FragmentComponent rather than ActivityComponent; this placement is what separates
     * ViewWithFragmentComponent from ViewComponent.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bindViewWithFragmentBuilder(
        ViewWithFragmentComponent.Builder builder);
  }

  @dagger.Module(subcomponents = ViewModelComponent.class)
  @dagger.hilt.migration.DisableInstallInCheck
  interface ViewModelBuilderModule {
    /**
     * Listed in SingletonComponent; Hilt's activity-retained builder type is answered with
     * ViewModelComponent.Builder, which puts ViewModelComponent in the activity-retained position
     * of the tree.
     */
    @dagger.Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindViewModelBuilder(
        ViewModelComponent.Builder builder);
  }
}
