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
import com.hikvision.cloud.workers.WorkerModule;
import com.hikvision.core.network.NetworkModule;

import javax.inject.Singleton;

/**
 * Holds the component types and their builder-binding modules. The private constructor blocks
 * instantiation.
 */
public final class HiltComponents {
  private HiltComponents() {
  }

  /**
   * Every activity injector interface must appear in this implements list for this component to
   * provide its inject method. FragmentBuilderModule and ViewBuilderModule, listed here, name
   * FragmentComponent and ViewComponent as its children.
   */
  @e.k(
      modules = {
        FragmentBuilderModule.class,
        ViewBuilderModule.class,
        e.l.f.g.b.c.b.class,
        e.l.f.g.e.f_2.class,
        ViewModelFactoryModules.ActivityModule.class
      }
  )
  @e.l.f.k.b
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
      e.l.f.f.a,
      e.l.f.g.b.c.a,
      e.l.f.g.c.f_2.a,
      e.l.f.g.c.i.b,
      e.l.h.b {
    // Extends e.l.f.g.a.a, the type that ActivityBuilderModule binds this builder to.
    @e.k.a
    interface Builder extends e.l.f.g.a.a {
    }
  }

  /**
   * Listing ViewWithFragmentBuilderModule here makes ViewWithFragmentComponent a child of this
   * fragment-level component. Each fragment injector interface must be in the implements list.
   */
  @e.k(
      modules = {
        ViewWithFragmentBuilderModule.class,
        e.l.f.g.b.c.d_2.class,
        ViewModelFactoryModules.FragmentModule.class
      }
  )
  @e.l.f.k.c
  public abstract static class FragmentComponent implements
      ContactFragmentSubcomponent,
      LiveListFragmentComponent,
      MeetingFragmentInjector,
      MeetingListFragmentInjector,
      UserFragmentComponent,
      e.l.f.f.d_2,
      e.l.f.g.b.c.c_2,
      e.l.f.g.c.i.c,
      e.l.h.b {
    // Extends e.l.f.g.a.c, the type FragmentBuilderModule binds this builder to.
    @e.k.a
    interface Builder extends e.l.f.g.a.c {
    }
  }

  /**
   * Reached through ServiceBuilderModule, which SingletonComponent lists, so it hangs directly
   * below the root.
   */
  @e.k
  @e.l.f.k.d_2
  public abstract static class ServiceComponent implements e.l.f.f.e_2,
      e.l.h.b {
    @e.k.a
    interface Builder extends e.l.f.g.a.d_2 {
    }
  }

  /**
   * Carries the same e.l.f.k.e_2 annotation as ViewWithFragmentComponent. Its parent is
   * ActivityComponent through ViewBuilderModule.
   */
  @e.k
  @e.l.f.k.e_2
  public abstract static class ViewComponent implements e.l.f.f.f_2,
      e.l.h.b {
    @e.k.a
    interface Builder extends e.l.f.g.a.e_2 {
    }
  }

  /**
   * Its parent is FragmentComponent, so it can see fragment-level bindings that ViewComponent
   * cannot.
   */
  @e.k
  @e.l.f.k.e_2
  public abstract static class ViewWithFragmentComponent implements e.l.f.f.g_2,
      e.l.h.b {
    @e.k.a
    interface Builder extends e.l.f.g.a.f_2 {
    }
  }

  /**
   * Every view-model binding module must be listed here to be part of this component.
   * ActivityBuilderModule is listed too, so ActivityComponent's builder is bound inside this
   * component.
   */
  @e.k(modules = {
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
  @e.l.f.k.a
  public abstract static class ViewModelComponent implements e.l.f.f.b,
      e.l.f.g.c.a.a_2,
      e.l.h.b {
    // Extends e.l.f.g.a.b, the type ViewModelBuilderModule binds this builder to.
    @e.k.a
    interface Builder extends e.l.f.g.a.b {
    }
  }

  @e.d_2(modules = {
      ViewModelBuilderModule.class,
      ServiceBuilderModule.class,
      e.l.f.g.e.c.class,
      WorkerModule.class,
      NetworkModule.class,
      WorkerFactoryModule.class
  })
  @Singleton
  public abstract static class SingletonComponent implements AppInjector,
      ReceiverComponent,
      AppInitializer.ServerDataStoreEntryPoint,
      e.l.f.f.c,
      e.l.f.g.c.g_2,
      e.l.f.g.c.h_2.a,
      e.l.h.b {
  }

  /**
   * Each builder module below exposes one child component's Builder under the matching e.l.f.g.a
   * base type. A Builder that stops extending that type breaks the binding.
   */
  @e.h_2(subcomponents = ActivityComponent.class)
  @e.l.i.b
  interface ActivityBuilderModule {
    @e.a
    e.l.f.g.a.a bindActivityBuilder(ActivityComponent.Builder builder);
  }

  @e.h_2(subcomponents = FragmentComponent.class)
  @e.l.i.b
  interface FragmentBuilderModule {
    @e.a
    e.l.f.g.a.c bindFragmentBuilder(
        FragmentComponent.Builder builder);
  }

  @e.h_2(subcomponents = ServiceComponent.class)
  @e.l.i.b
  interface ServiceBuilderModule {
    @e.a
    e.l.f.g.a.d_2 bindServiceBuilder(
        ServiceComponent.Builder builder);
  }

  @e.h_2(subcomponents = ViewComponent.class)
  @e.l.i.b
  interface ViewBuilderModule {
    @e.a
    e.l.f.g.a.e_2 bindViewBuilder(
        ViewComponent.Builder builder);
  }

  @e.h_2(subcomponents = ViewWithFragmentComponent.class)
  @e.l.i.b
  interface ViewWithFragmentBuilderModule {
    @e.a
    e.l.f.g.a.f_2 bindViewWithFragmentBuilder(
        ViewWithFragmentComponent.Builder builder);
  }

  @e.h_2(subcomponents = ViewModelComponent.class)
  @e.l.i.b
  interface ViewModelBuilderModule {
    @e.a
    e.l.f.g.a.b bindViewModelBuilder(
        ViewModelComponent.Builder builder);
  }
}
