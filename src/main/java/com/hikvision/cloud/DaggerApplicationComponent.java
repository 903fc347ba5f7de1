/*
 * Wires the app's object graph in nested scopes: an application-wide component of lazily built
 * singletons, a per-Activity component made through its builder, and a per-Fragment component
 * inside that. The network chain runs from two interceptors into an OkHttpClient, then a Retrofit
 * instance, then the ApiService that most repositories receive. Each singleton lives in a volatile
 * field that starts as a MemoizedSentinel and is replaced once under double-checked locking, so
 * later reads skip the lock. Integer-keyed switching providers forward get() to one getter by id
 * and fill the string-keyed maps that the WorkManager worker factory and the ViewModel factories
 * use to find a class by its fully qualified name. A component can only be made through
 * ApplicationComponentBuilder, which requires an ApplicationContextModule.
 */
package com.hikvision.cloud;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.hikvision.cloud.adapter.AddMemberPagerAdapter;
import com.hikvision.cloud.adapter.FeedAdapter;
import com.hikvision.cloud.adapter.MeetingHistoryPagingDataAdapter;
import com.hikvision.cloud.adapter.MeetingPagerAdapter;
import com.hikvision.cloud.adapter.SearchAdapter;
import com.hikvision.cloud.broadcastreceiver.DownloadCompleteReceiver;
import com.hikvision.cloud.coroutines.SingleRunner;
import com.hikvision.cloud.data.local.database.ContactRepository;
import com.hikvision.cloud.data.local.datastore.ServerDataStore;
import com.hikvision.cloud.data.local.datastore.UserDataStore;
import com.hikvision.cloud.repository.ChangeInfoRepository;
import com.hikvision.cloud.repository.JobRepository;
import com.hikvision.cloud.ui.login.LoginActivity;
import com.hikvision.cloud.ui.login.LoginActivityMembersInjector;
import com.hikvision.cloud.ui.login.LoginRepository;
import com.hikvision.cloud.ui.login.LoginRepositoryFactory;
import com.hikvision.cloud.ui.login.LoginRepositoryMembersInjector;
import com.hikvision.cloud.ui.login.LoginViewModelAssistedFactoryFactory;
import com.hikvision.cloud.ui.login.LoginViewModel_AssistedFactory;
import com.hikvision.cloud.ui.login.ModifyPasswordActivity;
import com.hikvision.cloud.ui.login.ModifyPasswordActivityMembersInjector;
import com.hikvision.cloud.ui.main.MainActivity;
import com.hikvision.cloud.ui.main.MainActivityMembersInjector;
import com.hikvision.cloud.ui.main.contact.AddMemberSearchActivity;
import com.hikvision.cloud.ui.main.contact.AddMemberSearchActivityMembersInjector;
import com.hikvision.cloud.ui.main.contact.ContactFragment;
import com.hikvision.cloud.ui.main.contact.ContactFragmentMembersInjector;
import com.hikvision.cloud.ui.main.contact.ContactPagerAdapter;
import com.hikvision.cloud.ui.main.contact.ContactViewModelAssistedFactoryFactory;
import com.hikvision.cloud.ui.main.contact.ContactViewModel_AssistedFactory;
import com.hikvision.cloud.ui.main.contact.SearchActivity;
import com.hikvision.cloud.ui.main.contact.SearchActivityMembersInjector;
import com.hikvision.cloud.ui.main.contact.SearchMemberPagingDataAdapter;
import com.hikvision.cloud.ui.main.contact.SubRegionActivity;
import com.hikvision.cloud.ui.main.contact.SubRegionActivityMembersInjector;
import com.hikvision.cloud.ui.main.contact.SubRegionAddMemberActivity;
import com.hikvision.cloud.ui.main.contact.SubRegionAddMemberActivityMembersInjector;
import com.hikvision.cloud.ui.main.live.LiveActivity;
import com.hikvision.cloud.ui.main.live.LiveAdapter;
import com.hikvision.cloud.ui.main.live.LiveListFragment;
import com.hikvision.cloud.ui.main.live.LiveListFragmentMembersInjector;
import com.hikvision.cloud.ui.main.live.LiveRepository;
import com.hikvision.cloud.ui.main.live.LiveViewModelAssistedFactoryFactory;
import com.hikvision.cloud.ui.main.live.LiveViewModel_AssistedFactory;
import com.hikvision.cloud.ui.main.live.LivingViewModelAssistedFactoryFactory;
import com.hikvision.cloud.ui.main.live.LivingViewModel_AssistedFactory;
import com.hikvision.cloud.ui.main.meeting.AddMemberActivity;
import com.hikvision.cloud.ui.main.meeting.AddMemberActivity_MembersInjector;
import com.hikvision.cloud.ui.main.meeting.AdvanceSettingActivity;
import com.hikvision.cloud.ui.main.meeting.ConferenceRepository;
import com.hikvision.cloud.ui.main.meeting.ConferenceRepository_Factory;
import com.hikvision.cloud.ui.main.meeting.ConferenceRepository_MembersInjector;
import com.hikvision.cloud.ui.main.meeting.JoinMeetingActivity;
import com.hikvision.cloud.ui.main.meeting.JoinMeetingActivity_MembersInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingDetailsActivity;
import com.hikvision.cloud.ui.main.meeting.MeetingDetailsActivity_MembersInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingDetailsViewModel_AssistedFactory;
import com.hikvision.cloud.ui.main.meeting.MeetingDetailsViewModel_AssistedFactory_Factory;
import com.hikvision.cloud.ui.main.meeting.MeetingFragment;
import com.hikvision.cloud.ui.main.meeting.MeetingFragment_MembersInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingListFragment;
import com.hikvision.cloud.ui.main.meeting.MeetingListFragment_MembersInjector;
import com.hikvision.cloud.ui.main.meeting.MeetingListViewModel_AssistedFactory;
import com.hikvision.cloud.ui.main.meeting.MeetingListViewModel_AssistedFactory_Factory;
import com.hikvision.cloud.ui.main.meeting.ReserveMeetingActivity;
import com.hikvision.cloud.ui.main.meeting.ReserveMeetingActivity_MembersInjector;
import com.hikvision.cloud.ui.main.meeting.ReserveMeetingViewModel_AssistedFactory;
import com.hikvision.cloud.ui.main.meeting.ReserveMeetingViewModel_AssistedFactory_Factory;
import com.hikvision.cloud.ui.main.user.AboutActivity;
import com.hikvision.cloud.ui.main.user.BindEmailAndPhoneActivity;
import com.hikvision.cloud.ui.main.user.BindEmailAndPhoneActivity_MembersInjector;
import com.hikvision.cloud.ui.main.user.MeetingHistoryActivity;
import com.hikvision.cloud.ui.main.user.MeetingHistoryActivity_MembersInjector;
import com.hikvision.cloud.ui.main.user.UserAccountViewModel_AssistedFactory;
import com.hikvision.cloud.ui.main.user.UserAccountViewModelAssistedFactory_Factory;
import com.hikvision.cloud.ui.main.user.UserFragment;
import com.hikvision.cloud.ui.main.user.UserFragment_MembersInjector;
import com.hikvision.cloud.ui.main.user.UserRepository;
import com.hikvision.cloud.ui.register.CheckIdentityActivity;
import com.hikvision.cloud.ui.register.CompleteInfoActivity;
import com.hikvision.cloud.ui.register.CompleteInfoActivityMembersInjector;
import com.hikvision.cloud.ui.register.RegisterAccountActivity;
import com.hikvision.cloud.ui.register.RegisterRepository;
import com.hikvision.cloud.ui.register.RegisterRepositoryFactory;
import com.hikvision.cloud.ui.register.RegisterRepositoryMembersInjector;
import com.hikvision.cloud.ui.register.RegisterViewModelAssistedFactoryFactory;
import com.hikvision.cloud.ui.register.RegisterViewModel_AssistedFactory;
import com.hikvision.cloud.ui.setting.AuthActivity;
import com.hikvision.cloud.ui.setting.AuthActivityMembersInjector;
import com.hikvision.cloud.ui.setting.ChangeNicknameActivity;
import com.hikvision.cloud.ui.setting.ChangeNicknameActivityMembersInjector;
import com.hikvision.cloud.ui.setting.ChangePhoneNumberActivity;
import com.hikvision.cloud.ui.setting.ChangePhoneNumberActivityMembersInjector;
import com.hikvision.cloud.ui.setting.FeedbackActivity;
import com.hikvision.cloud.ui.setting.FeedbackActivityMembersInjector;
import com.hikvision.cloud.ui.setting.FeedbackRepository;
import com.hikvision.cloud.ui.setting.FeedbackViewModelAssistedFactoryFactory;
import com.hikvision.cloud.ui.setting.FeedbackViewModel_AssistedFactory;
import com.hikvision.cloud.ui.setting.GlobalSettingActivity;
import com.hikvision.cloud.ui.setting.GlobalSettingActivityMembersInjector;
import com.hikvision.cloud.ui.setting.MyActivity;
import com.hikvision.cloud.ui.setting.MyActivityMembersInjector;
import com.hikvision.cloud.ui.setting.PhoneNumberActivity;
import com.hikvision.cloud.ui.setting.PhoneNumberActivityMembersInjector;
import com.hikvision.cloud.ui.setting.SettingActivity;
import com.hikvision.cloud.viewmodels.ChangeNicknameAssistedFactoryProvider;
import com.hikvision.cloud.viewmodels.ChangeNicknameViewModel_AssistedFactory;
import com.hikvision.cloud.viewmodels.ChangePhoneAssistedFactoryProvider;
import com.hikvision.cloud.viewmodels.ChangePhoneViewModel_AssistedFactory;
import com.hikvision.cloud.viewmodels.ConferenceAssistedFactoryProvider;
import com.hikvision.cloud.viewmodels.ConferenceViewModel_AssistedFactory;
import com.hikvision.cloud.viewmodels.MainAssistedFactoryProvider;
import com.hikvision.cloud.viewmodels.MainViewModel_AssistedFactory;
import com.hikvision.cloud.viewmodels.MeetingHistoryAssistedFactoryProvider;
import com.hikvision.cloud.viewmodels.MeetingHistoryViewModel_AssistedFactory;
import com.hikvision.cloud.viewmodels.MyAssistedFactoryProvider;
import com.hikvision.cloud.viewmodels.MyViewModel_AssistedFactory;
import com.hikvision.cloud.workers.LiveWorkerFactories;
import com.hikvision.cloud.workers.LiveWorker_AssistedFactory;
import com.hikvision.core.network.ApiService;
import com.hikvision.core.network.MqManager;
import com.hikvision.core.network.NetworkModule;
import com.hikvision.core.network.NetworkModule_ProvideApiServiceFactory;
import com.hikvision.core.network.NetworkModule_ProvideInterceptorFactory;
import com.hikvision.core.network.NetworkModule_ProvideLogInterceptorFactory;
import com.hikvision.core.network.NetworkModule_ProvideOkHttpClientFactory;
import com.hikvision.core.network.NetworkModule_ProvideRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent extends HiltComponents.SingletonComponent {
  /**
   * Holds a MemoizedSentinel until getUserDataStore() first runs, then the one UserDataStore for
   * this component. Every singleton field below gets its own new sentinel object, and that object
   * also serves as the lock for the first build. Two different singletons therefore never wait on
   * one monitor.
   */
  private volatile Object userDataStore = new MemoizedSentinel();

  private volatile Object httpLoggingInterceptor = new MemoizedSentinel();

  private volatile Object interceptor = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object retrofit = new MemoizedSentinel();

  /**
   * Every repository below that talks to the network takes this instance. Filling it pulls in the
   * Retrofit, OkHttpClient and both interceptor fields in turn, so the first call to any of those
   * repositories pays for building the whole network stack.
   */
  private volatile Object apiService = new MemoizedSentinel();

  private volatile Object conferenceRepository = new MemoizedSentinel();

  private volatile Object serverDataStore = new MemoizedSentinel();

  private volatile Object mqManager = new MemoizedSentinel();

  private volatile Object changeInfoRepository = new MemoizedSentinel();

  private volatile Object liveRepository = new MemoizedSentinel();

  private volatile Object jobRepository = new MemoizedSentinel();

  /**
   * Set lazily by getLiveWorkerFactoryProvider(); null until then. Its provider returns a new
   * LiveWorker factory on each get() rather than a cached one.
   */
  private volatile Provider<LiveWorker_AssistedFactory> liveWorkerFactoryProvider;

  private volatile Object userRepository = new MemoizedSentinel();

  /**
   * Source of the application Context and Application handed to constructors and ViewModel
   * factories below. It is set once by the private constructor, and the builder refuses to build
   * without it, so getters may use it unchecked.
   */
  private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

  private volatile Provider<UserDataStore> userDataStoreProvider;

  /**
   * Returns a provider with id 1, not the repository itself, so the worker and ViewModel factories
   * can hold it without building the repository yet. The null check has no lock, so two racing
   * threads may each store a SwitchingProvider; both forward to the memoized
   * getConferenceRepository() and hand out the same instance.
   */
  private Provider<ConferenceRepository> getConferenceRepositoryProvider() {
    Provider result = conferenceRepositoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(1);
      conferenceRepositoryProvider = result;
    }
    return result;
  }

  private volatile Provider<ConferenceRepository> conferenceRepositoryProvider;

  /**
   * Id 0 selects createLiveWorkerFactory(). Unlike ids 1 to 6, each get() on this provider yields
   * a new factory object, while the provider object itself is cached in the field.
   */
  private Provider<LiveWorker_AssistedFactory> getLiveWorkerFactoryProvider() {
    Provider result = liveWorkerFactoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(0);
      liveWorkerFactoryProvider = result;
    }
    return result;
  }

  /**
   * Id 3 selects getUserDataStore(). FeedbackViewModel's factory is the only caller here, and
   * through this provider it reaches the same UserDataStore that activities and fragments receive
   * directly.
   */
  private Provider<UserDataStore> getUserDataStoreProvider() {
    Provider result = userDataStoreProvider;
    if (result == null) {
      result = new SwitchingProvider<>(3);
      userDataStoreProvider = result;
    }
    return result;
  }

  private volatile Provider<ChangeInfoRepository> changeInfoRepositoryProvider;

  /**
   * Id 2 selects getChangeInfoRepository(). The ChangePhone and ChangeNickname ViewModel factories
   * both take this provider, so both view models share one repository.
   */
  private Provider<ChangeInfoRepository> getChangeInfoRepositoryProvider() {
    Provider result = changeInfoRepositoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(2);
      changeInfoRepositoryProvider = result;
    }
    return result;
  }

  /**
   * Id 4 selects getLiveRepository(), a singleton, so every LiveViewModel factory made from this
   * provider sees the same repository.
   */
  private Provider<LiveRepository> getLiveRepositoryProvider() {
    Provider result = liveRepositoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(4);
      liveRepositoryProvider = result;
    }
    return result;
  }

  private volatile Provider<LiveRepository> liveRepositoryProvider;

  /**
   * Id 5 selects getJobRepository(). MainViewModel's factory is the only consumer wired below.
   */
  private Provider<JobRepository> getJobRepositoryProvider() {
    Provider result = jobRepositoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(5);
      jobRepositoryProvider = result;
    }
    return result;
  }

  private volatile Provider<JobRepository> jobRepositoryProvider;

  /**
   * Id 6 selects getUserRepository(). Both the UserAccount and the My ViewModel factories take
   * this one provider.
   */
  private Provider<UserRepository> getUserRepositoryProvider() {
    Provider result = userRepositoryProvider;
    if (result == null) {
      result = new SwitchingProvider<>(6);
      userRepositoryProvider = result;
    }
    return result;
  }

  private volatile Provider<UserRepository> userRepositoryProvider;

  /**
   * Double-checked build. The unlocked read returns at once when the field already holds the
   * interceptor. Otherwise the thread locks the sentinel it saw and reads the field again, since
   * another thread may have finished first. It builds only when the field still holds a sentinel.
   */
  private HttpLoggingInterceptor getHttpLoggingInterceptor() {
    Object local = httpLoggingInterceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpLoggingInterceptor;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideLogInterceptorFactory.provideLogInterceptor();
          // Dagger's reentrantCheck returns local unless the field was already filled with a
          // different object while local was being built. In that case it throws
          // IllegalStateException rather than keep two singletons. The value it returns is what
          // gets stored.
          httpLoggingInterceptor = DoubleCheck.reentrantCheck(httpLoggingInterceptor, local);
        }
      }
    }
    return (HttpLoggingInterceptor) local;
  }

  /**
   * Same double-checked pattern as the logging interceptor, with its own sentinel as lock.
   * OkHttpClient is its only consumer here.
   */
  private Interceptor getInterceptor() {
    Object local = interceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = interceptor;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideInterceptorFactory.provideInterceptor();
          interceptor = DoubleCheck.reentrantCheck(interceptor, local);
        }
      }
    }
    return (Interceptor) local;
  }

  /**
   * Builds the client from both interceptors. The client is built once, so both interceptors are
   * fixed for the life of this component.
   */
  private OkHttpClient getOkHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // Both interceptor getters run while this thread holds the OkHttpClient sentinel lock,
          // and each takes its own sentinel's lock. The interceptor getters never call back into
          // this one, so the locks nest in one direction only: client, then interceptor.
          local = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(getHttpLoggingInterceptor(), getInterceptor());
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * Retrofit is built over the single OkHttpClient. Changing the client's interceptors after this
   * point would not reach an existing Retrofit, because neither value is rebuilt.
   */
  private Retrofit getRetrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideRetrofitFactory.provideRetrofit(getOkHttpClient());
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * ApiService sits at the end of the chain interceptors, client, Retrofit, service. A first call
   * here may build all five objects in one go while holding up to four nested sentinel locks.
   */
  private ApiService getApiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideApiServiceFactory.provideApiService(getRetrofit());
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (ApiService) local;
  }

  /**
   * Singleton shared by the worker factory and six ViewModel factories through
   * getConferenceRepositoryProvider().
   */
  private ConferenceRepository getConferenceRepository() {
    Object local = conferenceRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = conferenceRepository;
        if (local instanceof MemoizedSentinel) {
          // The repository is constructed with the application Context and the UserDataStore, and
          // then receives ApiService by field injection. Only after that is it stored, so a caller
          // going through this getter never sees it without ApiService set.
          local = injectConferenceRepository(ConferenceRepository_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getUserDataStore()));
          conferenceRepository = DoubleCheck.reentrantCheck(conferenceRepository, local);
        }
      }
    }
    return (ConferenceRepository) local;
  }

  /**
   * The UserDataStore is built from the application Context, not an Activity Context, so it can
   * outlive any screen. Most activities, some fragments and ConferenceRepository all share this
   * one instance.
   */
  private UserDataStore getUserDataStore() {
    Object local = userDataStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userDataStore;
        if (local instanceof MemoizedSentinel) {
          local = new UserDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          userDataStore = DoubleCheck.reentrantCheck(userDataStore, local);
        }
      }
    }
    return (UserDataStore) local;
  }

  /**
   * Built from ApiService alone; it backs the phone and nickname change screens through their
   * ViewModel factories.
   */
  private ChangeInfoRepository getChangeInfoRepository() {
    Object local = changeInfoRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = changeInfoRepository;
        if (local instanceof MemoizedSentinel) {
          local = new ChangeInfoRepository(getApiService());
          changeInfoRepository = DoubleCheck.reentrantCheck(changeInfoRepository, local);
        }
      }
    }
    return (ChangeInfoRepository) local;
  }

  /**
   * Same pattern as ChangeInfoRepository: one instance built over the shared ApiService on first
   * use.
   */
  private LiveRepository getLiveRepository() {
    Object local = liveRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = liveRepository;
        if (local instanceof MemoizedSentinel) {
          local = new LiveRepository(getApiService());
          liveRepository = DoubleCheck.reentrantCheck(liveRepository, local);
        }
      }
    }
    return (LiveRepository) local;
  }

  /**
   * The only repository here that takes both the application Context and ApiService through its
   * constructor.
   */
  private JobRepository getJobRepository() {
    Object local = jobRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = jobRepository;
        if (local instanceof MemoizedSentinel) {
          local = new JobRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getApiService());
          jobRepository = DoubleCheck.reentrantCheck(jobRepository, local);
        }
      }
    }
    return (JobRepository) local;
  }

  /**
   * MqManager needs no dependencies. MainActivity is the only injection target that receives it
   * below, and it gets this same instance on every injection.
   */
  private MqManager getMqManager() {
    Object local = mqManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mqManager;
        if (local instanceof MemoizedSentinel) {
          local = new MqManager();
          mqManager = DoubleCheck.reentrantCheck(mqManager, local);
        }
      }
    }
    return (MqManager) local;
  }

  /**
   * Returns a new factory on every call. The factory gets the ConferenceRepository provider rather
   * than the repository, so building the factory does not itself build the repository or the
   * network stack.
   */
  private LiveWorker_AssistedFactory createLiveWorkerFactory() {
    return LiveWorkerFactories.newInstance(getConferenceRepositoryProvider());
  }

  /**
   * One UserRepository over the shared ApiService, built on first use.
   */
  private UserRepository getUserRepository() {
    Object local = userRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userRepository;
        if (local instanceof MemoizedSentinel) {
          local = new UserRepository(getApiService());
          userRepository = DoubleCheck.reentrantCheck(userRepository, local);
        }
      }
    }
    return (UserRepository) local;
  }

  /**
   * Runs after the constructor and before the repository is stored in its field. Removing this
   * step would leave the repository's ApiService member unset.
   */
  private ConferenceRepository injectConferenceRepository(ConferenceRepository instance) {
    ConferenceRepository_MembersInjector.injectApiService(instance, getApiService());
    return instance;
  }

  /**
   * Builds a one-entry map keyed by the LiveWorker's fully qualified class name. The worker
   * factory picks a worker's assisted factory by that string, so moving or renaming the worker
   * class needs this key changed to match.
   */
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> createWorkerFactoryMap(
      ) {
    return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.hikvision.cloud.workers.LiveWorker", ((Provider) getLiveWorkerFactoryProvider()));
  }

  /**
   * Creates a new HiltWorkerFactory, and a new map, on each call. injectAppMembers is its only
   * caller.
   */
  private HiltWorkerFactory createHiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerFactoryMap());
  }

  /**
   * App's worker factory member is set here from a fresh HiltWorkerFactory. inject(App) delegates
   * to this method.
   */
  private App injectAppMembers(App instance) {
    AppMembersInjector.injectWorkerFactory(instance, createHiltWorkerFactory());
    return instance;
  }

  /**
   * Entry point for creating the component; the constructor is private, so this builder is the
   * only way in.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  @Override
  public ServerDataStore getServerDataStore() {
    Object local = serverDataStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = serverDataStore;
        if (local instanceof MemoizedSentinel) {
          local = new ServerDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          serverDataStore = DoubleCheck.reentrantCheck(serverDataStore, local);
        }
      }
    }
    return (ServerDataStore) local;
  }

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a new builder. service() must be called on it before build().
    return new ServiceComponentBuilderImpl();
  }

  @Override
  public void inject(DownloadCompleteReceiver downloadCompleteReceiver) {
  }

  @Override
  public void inject(App app) {
    // Sets App's worker factory member. Each call builds a new HiltWorkerFactory and replaces
    // whatever was there.
    injectAppMembers(app);
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl();
  }

  /**
   * Private, so construction goes through ApplicationComponentBuilder.build(), which has already
   * rejected a missing module.
   */
  private DaggerApplicationComponent(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * One Provider class covers the seven application-level bindings. The id passed in by a
   * get...Provider() method picks the case in get(). Ids 0 to 6 are in use, and any other id
   * throws AssertionError, so a new binding needs both a case here and a getter that passes that
   * id.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Cases 1 to 6 return memoized singletons, so repeated get() calls yield one object; case 0
      // builds a new LiveWorker factory each time. Example: two get() calls on a provider with id
      // 4 both return the single LiveRepository.
      switch (id) {
        case 0: // com.hikvision.cloud.workers.LiveWorker_AssistedFactory
        return (T) createLiveWorkerFactory();

        case 1: // com.hikvision.cloud.ui.main.meeting.ConferenceRepository
        return (T) getConferenceRepository();

        case 2: // com.hikvision.cloud.repository.ChangeInfoRepository
        return (T) getChangeInfoRepository();

        case 3: // com.hikvision.cloud.data.local.datastore.UserDataStore
        return (T) getUserDataStore();

        case 4: // com.hikvision.cloud.ui.main.live.LiveRepository
        return (T) getLiveRepository();

        case 5: // com.hikvision.cloud.repository.JobRepository
        return (T) getJobRepository();

        case 6: // com.hikvision.cloud.ui.main.user.UserRepository
        return (T) getUserRepository();

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Takes the Service but keeps nothing from it; this scope declares no bindings or members of its
   * own.
   */
  private final class ServiceComponentImpl extends HiltComponents.ServiceComponent {

    private ServiceComponentImpl(Service service) {
    }
  }

  /**
   * Needs no input; build() returns a new retained component each time it is called.
   */
  private final class ActivityRetainedComponentBuilderImpl implements HiltComponents.ViewModelComponent.Builder {
    @Override
    public HiltComponents.ViewModelComponent build() {
      return new ActivityRetainedComponentImpl();
    }
  }

  /**
   * service() rejects null at once. build() throws IllegalStateException if service() was never
   * called.
   */
  private final class ServiceComponentBuilderImpl implements HiltComponents.ServiceComponent.Builder {
    private Service service;

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(service);
    }
  }

  /**
   * Holds no state. Each activityComponentBuilder() call returns a new builder, and each built
   * ActivityComponentImpl is separate.
   */
  private final class ActivityRetainedComponentImpl extends HiltComponents.ViewModelComponent {

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl();
    }

    /**
     * activity() must be called before build(). A null activity fails in activity(), and a
     * missing one fails in build().
     */
    private final class ActivityComponentBuilderImpl implements HiltComponents.ActivityComponent.Builder {
      private Activity activity;

      @Override
      public ActivityComponentBuilderImpl activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public HiltComponents.ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }

    /**
     * Per-Activity scope. It keeps the Activity, caches one ActivitySwitchingProvider per binding
     * in the fields below, and reaches application singletons through the enclosing component.
     * Unlike the application providers, the repositories here are not memoized: each get() for
     * LoginRepository, RegisterRepository, ContactRepository or FeedbackRepository builds a new
     * object.
     */
    private final class ActivityComponentImpl extends HiltComponents.ActivityComponent {
      private volatile Provider<RegisterRepository> registerRepositoryProvider;

      private volatile Provider<RegisterViewModel_AssistedFactory> registerViewModelFactoryProvider;

      private volatile Provider<MainViewModel_AssistedFactory> mainViewModelFactoryProvider;

      private volatile Provider<LiveViewModel_AssistedFactory> liveViewModelFactoryProvider;

      private volatile Provider<MeetingDetailsViewModel_AssistedFactory> meetingDetailsViewModelFactoryProvider;

      private volatile Provider<ConferenceViewModel_AssistedFactory> conferenceViewModelFactoryProvider;

      private volatile Provider<ReserveMeetingViewModel_AssistedFactory> reserveMeetingViewModelFactoryProvider;

      private volatile Provider<MeetingHistoryViewModel_AssistedFactory> meetingHistoryViewModelFactoryProvider;

      private volatile Provider<MeetingListViewModel_AssistedFactory> meetingListViewModelFactoryProvider;

      private volatile Provider<LoginRepository> loginRepositoryProvider;

      private volatile Provider<MyViewModel_AssistedFactory> myViewModelFactoryProvider;

      private volatile Provider<UserAccountViewModel_AssistedFactory> userAccountViewModelFactoryProvider;

      private volatile Provider<ContactViewModel_AssistedFactory> contactViewModelFactoryProvider;

      private volatile Provider<LoginViewModel_AssistedFactory> loginViewModelFactoryProvider;

      private volatile Provider<LivingViewModel_AssistedFactory> livingViewModelFactoryProvider;

      private volatile Provider<FeedbackRepository> feedbackRepositoryProvider;

      private volatile Provider<FeedbackViewModel_AssistedFactory> feedbackViewModelFactoryProvider;

      private volatile Provider<ContactRepository> contactRepositoryProvider;

      private volatile Provider<ChangePhoneViewModel_AssistedFactory> changePhoneViewModelFactoryProvider;

      private volatile Provider<ChangeNicknameViewModel_AssistedFactory> changeNicknameViewModelFactoryProvider;

      /**
       * Passed to LoginRepository and RegisterRepository on each creation and to the activity's
       * ViewModel factory. The builder has already rejected null, so it is never null here.
       */
      private final Activity activity;

      /**
       * Builds the activity's ViewModelProvider.Factory from the Activity, the Application and the
       * class-name map. A new factory and a new map are made on each call, but the map reuses the
       * cached providers in this component's fields.
       */
      private ViewModelProvider.Factory createViewModelFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getViewModelFactoryMap());
      }

      /**
       * Not memoized: every get() on the id-4 provider returns a new ContactRepository over the
       * shared ApiService.
       */
      private ContactRepository createContactRepository() {
        return new ContactRepository(getApiService());
      }

      /**
       * The ChangePhone and ChangeNickname factories receive the same application-level provider,
       * so both view models reach one ChangeInfoRepository singleton.
       */
      private ChangePhoneViewModel_AssistedFactory getChangePhoneViewModelFactory() {
        return ChangePhoneAssistedFactoryProvider.newInstance(getChangeInfoRepositoryProvider());
      }

      private ChangeNicknameViewModel_AssistedFactory getChangeNicknameViewModelFactory() {
        return ChangeNicknameAssistedFactoryProvider.newInstance(getChangeInfoRepositoryProvider());
      }

      /**
       * Built fresh on each call; the user repository behind it is the application singleton.
       */
      private UserAccountViewModel_AssistedFactory getUserAccountViewModelFactory() {
        return UserAccountViewModelAssistedFactory_Factory.newInstance(getUserRepositoryProvider());
      }

      /**
       * ConferenceViewModel's factory gets the provider, not the repository, so creating the
       * factory does not build the repository.
       */
      private ConferenceViewModel_AssistedFactory getConferenceViewModelFactory() {
        return ConferenceAssistedFactoryProvider.newInstance(getConferenceRepositoryProvider());
      }

      /**
       * LoginViewModel's factory gets the activity-level provider with id 10. Each get() on it
       * builds a new LoginRepository bound to this component's Activity.
       */
      private LoginViewModel_AssistedFactory getLoginViewModelFactory() {
        return LoginViewModelAssistedFactoryFactory.newLoginViewModelAssistedFactory(getLoginRepositoryProvider());
      }

      /**
       * The provider with id 4 builds a new ContactRepository on each get().
       */
      private ContactViewModel_AssistedFactory getContactViewModelFactory() {
        return ContactViewModelAssistedFactoryFactory.newInstance(getContactRepositoryProvider());
      }

      private LiveViewModel_AssistedFactory getLiveViewModelFactory() {
        return LiveViewModelAssistedFactoryFactory.newInstance(getLiveRepositoryProvider());
      }

      /**
       * The provider with id 17 builds a new RegisterRepository for this Activity on each get().
       */
      private RegisterViewModel_AssistedFactory getRegisterViewModelFactory() {
        return RegisterViewModelAssistedFactoryFactory.newInstance(getRegisterRepositoryProvider());
      }

      /**
       * MainViewModel reaches the singleton JobRepository through the application-level provider.
       */
      private MainViewModel_AssistedFactory getMainViewModelFactory() {
        return MainAssistedFactoryProvider.newInstance(getJobRepositoryProvider());
      }

      /**
       * The MeetingList, MeetingDetails, MeetingHistory, ReserveMeeting, Living and Conference
       * ViewModel factories all take the same ConferenceRepository provider, so all of them share
       * one repository.
       */
      private MeetingListViewModel_AssistedFactory getMeetingListViewModelFactory() {
        return MeetingListViewModel_AssistedFactory_Factory.newInstance(getConferenceRepositoryProvider());
      }

      private MeetingDetailsViewModel_AssistedFactory getMeetingDetailsViewModelFactory() {
        return MeetingDetailsViewModel_AssistedFactory_Factory.newInstance(getConferenceRepositoryProvider());
      }

      private MyViewModel_AssistedFactory getMyViewModelFactory() {
        return MyAssistedFactoryProvider.newInstance(getUserRepositoryProvider());
      }

      private MeetingHistoryViewModel_AssistedFactory getMeetingHistoryViewModelFactory() {
        return MeetingHistoryAssistedFactoryProvider.newInstance(getConferenceRepositoryProvider());
      }

      private ReserveMeetingViewModel_AssistedFactory getReserveMeetingViewModelFactory() {
        return ReserveMeetingViewModel_AssistedFactory_Factory.newInstance(getConferenceRepositoryProvider());
      }

      private LivingViewModel_AssistedFactory getLivingViewModelFactory() {
        return LivingViewModelAssistedFactoryFactory.newInstance(getConferenceRepositoryProvider());
      }

      /**
       * The only factory here given two providers: the activity-level FeedbackRepository provider,
       * which builds a new repository on each get(), and the application-level UserDataStore
       * provider.
       */
      private FeedbackViewModel_AssistedFactory getFeedbackViewModelFactory() {
        return FeedbackViewModelAssistedFactoryFactory.newInstance(getFeedbackRepositoryProvider(), getUserDataStoreProvider());
      }

      /**
       * Creates the repository from the Activity and then injects its members. Each call yields a
       * new LoginRepository.
       */
      private LoginRepository createLoginRepository() {
        return injectLoginRepository(LoginRepositoryFactory.createRepository(activity));
      }

      /**
       * Same order as LoginRepository: construct with the Activity, then set ApiService before
       * returning.
       */
      private RegisterRepository createRegisterRepository() {
        return injectRegisterRepository(RegisterRepositoryFactory.newRegisterRepository(activity));
      }

      private RegisterRepository injectRegisterRepository(RegisterRepository instance) {
        RegisterRepositoryMembersInjector.injectApiService(instance, getApiService());
        return instance;
      }

      /**
       * LoginRepository needs two members set before use: the shared ApiService and the
       * ServerDataStore singleton that getServerDataStore() returns.
       */
      private LoginRepository injectLoginRepository(LoginRepository instance) {
        LoginRepositoryMembersInjector.injectApiService(instance, getApiService());
        LoginRepositoryMembersInjector.injectServerDataStore(instance, getServerDataStore());
        return instance;
      }

      /**
       * MainActivity receives two application singletons, the UserDataStore and the MqManager. It
       * is the only injection target here that receives MqManager.
       */
      private MainActivity injectMainActivityMembers(MainActivity instance) {
        MainActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        MainActivityMembersInjector.injectMqManager(instance, getMqManager());
        return instance;
      }

      private MeetingHistoryActivity injectMeetingHistoryActivityMembers(
          MeetingHistoryActivity instance) {
        // A new paging adapter is made for each injection, so two MeetingHistoryActivity instances
        // never share one adapter.
        MeetingHistoryActivity_MembersInjector.injectMeetingHistoryAdapter(instance, new MeetingHistoryPagingDataAdapter());
        return instance;
      }

      private MeetingDetailsActivity injectMeetingDetailsActivityMembers(
          MeetingDetailsActivity instance) {
        // MeetingDetailsActivity, like most activities below, receives the application-wide
        // UserDataStore singleton rather than an activity-scoped copy.
        MeetingDetailsActivity_MembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private MyActivity injectMyActivityMembers(MyActivity instance) {
        MyActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private AuthActivity injectAuthActivityMembers(AuthActivity instance) {
        AuthActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private ModifyPasswordActivity injectModifyPasswordActivityMembers(
          ModifyPasswordActivity instance) {
        ModifyPasswordActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private BindEmailAndPhoneActivity injectBindEmailAndPhoneActivityMembers(
          BindEmailAndPhoneActivity instance) {
        BindEmailAndPhoneActivity_MembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private CompleteInfoActivity injectCompleteInfoActivityMembers(CompleteInfoActivity instance) {
        CompleteInfoActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private AddMemberActivity injectAddMemberActivityMembers(AddMemberActivity instance) {
        // A new AddMemberPagerAdapter per injection. SubRegionAddMemberActivity gets its own
        // separate instance of the same type.
        AddMemberActivity_MembersInjector.injectContactPagerAdapter(instance, new AddMemberPagerAdapter());
        return instance;
      }

      private JoinMeetingActivity injectJoinMeetingActivityMembers(JoinMeetingActivity instance) {
        JoinMeetingActivity_MembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private ReserveMeetingActivity injectReserveMeetingActivityMembers(
          ReserveMeetingActivity instance) {
        ReserveMeetingActivity_MembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private FeedbackActivity injectFeedbackActivityMembers(FeedbackActivity instance) {
        // A new FeedAdapter per injection; the adapter is not shared with the FeedbackViewModel or
        // its repository.
        FeedbackActivityMembersInjector.injectFeedAdapter(instance, new FeedAdapter());
        return instance;
      }

      private AddMemberSearchActivity injectAddMemberSearchActivityMembers(
          AddMemberSearchActivity instance) {
        // A new SearchMemberPagingDataAdapter per injection, distinct from the SearchAdapter that
        // SearchActivity receives.
        AddMemberSearchActivityMembersInjector.injectSearchAdapter(instance, new SearchMemberPagingDataAdapter());
        return instance;
      }

      private ChangeNicknameActivity injectChangeNicknameActivityMembers(
          ChangeNicknameActivity instance) {
        ChangeNicknameActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private ChangePhoneNumberActivity injectChangePhoneNumberActivityMembers(
          ChangePhoneNumberActivity instance) {
        ChangePhoneNumberActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
        LoginActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private SearchActivity injectSearchActivityMembers(SearchActivity instance) {
        SearchActivityMembersInjector.injectSearchAdapter(instance, new SearchAdapter());
        return instance;
      }

      private GlobalSettingActivity injectGlobalSettingActivityMembers(
          GlobalSettingActivity instance) {
        // Unlike the other dataStore injections, this one passes the ServerDataStore singleton,
        // not the UserDataStore.
        GlobalSettingActivityMembersInjector.injectDataStore(instance, getServerDataStore());
        return instance;
      }

      private PhoneNumberActivity injectPhoneNumberActivityMembers(PhoneNumberActivity instance) {
        PhoneNumberActivityMembersInjector.injectDataStore(instance, getUserDataStore());
        return instance;
      }

      private SubRegionActivity injectSubRegionActivityMembers(SubRegionActivity instance) {
        // A new ContactPagerAdapter per injection; ContactFragment receives its own separate one.
        SubRegionActivityMembersInjector.injectContactPagerAdapter(instance, new ContactPagerAdapter());
        return instance;
      }

      private SubRegionAddMemberActivity injectSubRegionAddMemberActivityMembers(
          SubRegionAddMemberActivity instance) {
        SubRegionAddMemberActivityMembersInjector.injectAddMemberPagerAdapter(instance, new AddMemberPagerAdapter());
        return instance;
      }

      /**
       * Id 17 selects createRegisterRepository() in ActivitySwitchingProvider. The provider object
       * is cached per Activity, but each get() builds a new repository.
       */
      private Provider<RegisterRepository> getRegisterRepositoryProvider() {
        Provider result = registerRepositoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(17);
          registerRepositoryProvider = result;
        }
        return result;
      }

      /**
       * Id 16 selects getRegisterViewModelFactory(). Each get() returns a new factory built over
       * the cached RegisterRepository provider.
       */
      private Provider<RegisterViewModel_AssistedFactory> getRegisterViewModelFactoryProvider() {
        Provider result = registerViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(16);
          registerViewModelFactoryProvider = result;
        }
        return result;
      }

      /**
       * Id 11 selects getMainViewModelFactory(). The cached provider is reused each time
       * getViewModelFactoryMap() rebuilds the map.
       */
      private Provider<MainViewModel_AssistedFactory> getMainViewModelFactoryProvider() {
        Provider result = mainViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(11);
          mainViewModelFactoryProvider = result;
        }
        return result;
      }

      /**
       * Id 7 selects getLiveViewModelFactory(); the ids follow the alphabetical order of the bound
       * types in the switch.
       */
      private Provider<LiveViewModel_AssistedFactory> getLiveViewModelFactoryProvider() {
        Provider result = liveViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(7);
          liveViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<MeetingDetailsViewModel_AssistedFactory> getMeetingDetailsViewModelFactoryProvider(
          ) {
        Provider result = meetingDetailsViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(12);
          meetingDetailsViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<ConferenceViewModel_AssistedFactory> getConferenceViewModelFactoryProvider(
          ) {
        Provider result = conferenceViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(2);
          conferenceViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<ReserveMeetingViewModel_AssistedFactory> getReserveMeetingViewModelFactoryProvider(
          ) {
        Provider result = reserveMeetingViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(18);
          reserveMeetingViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<MeetingHistoryViewModel_AssistedFactory> getMeetingHistoryViewModelFactoryProvider(
          ) {
        Provider result = meetingHistoryViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(13);
          meetingHistoryViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<MeetingListViewModel_AssistedFactory> getMeetingListViewModelFactoryProvider(
          ) {
        Provider result = meetingListViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(14);
          meetingListViewModelFactoryProvider = result;
        }
        return result;
      }

      /**
       * Id 10 selects createLoginRepository(). Because it is unmemoized, each LoginViewModel
       * factory get() leads to a new repository.
       */
      private Provider<LoginRepository> getLoginRepositoryProvider() {
        Provider result = loginRepositoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(10);
          loginRepositoryProvider = result;
        }
        return result;
      }

      private Provider<MyViewModel_AssistedFactory> getMyViewModelFactoryProvider() {
        Provider result = myViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(15);
          myViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<UserAccountViewModel_AssistedFactory> getUserAccountViewModelFactoryProvider(
          ) {
        Provider result = userAccountViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(19);
          userAccountViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<ContactViewModel_AssistedFactory> getContactViewModelFactoryProvider() {
        Provider result = contactViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(3);
          contactViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<LoginViewModel_AssistedFactory> getLoginViewModelFactoryProvider() {
        Provider result = loginViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(9);
          loginViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<LivingViewModel_AssistedFactory> getLivingViewModelFactoryProvider() {
        Provider result = livingViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(8);
          livingViewModelFactoryProvider = result;
        }
        return result;
      }

      /**
       * Id 6 selects createFeedbackRepository(), which builds a new repository on each get().
       */
      private Provider<FeedbackRepository> getFeedbackRepositoryProvider() {
        Provider result = feedbackRepositoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(6);
          feedbackRepositoryProvider = result;
        }
        return result;
      }

      /**
       * Not memoized: each call gives a new FeedbackRepository over the shared ApiService.
       */
      private FeedbackRepository createFeedbackRepository() {
        return new FeedbackRepository(getApiService());
      }

      private Provider<FeedbackViewModel_AssistedFactory> getFeedbackViewModelFactoryProvider() {
        Provider result = feedbackViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(5);
          feedbackViewModelFactoryProvider = result;
        }
        return result;
      }

      /**
       * Id 4 selects createContactRepository(); the ContactViewModel factory reaches it only
       * through this provider.
       */
      private Provider<ContactRepository> getContactRepositoryProvider() {
        Provider result = contactRepositoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(4);
          contactRepositoryProvider = result;
        }
        return result;
      }

      private Provider<ChangePhoneViewModel_AssistedFactory> getChangePhoneViewModelFactoryProvider(
          ) {
        Provider result = changePhoneViewModelFactoryProvider;
        if (result == null) {
          result = new ActivitySwitchingProvider<>(1);
          changePhoneViewModelFactoryProvider = result;
        }
        return result;
      }

      private Provider<ChangeNicknameViewModel_AssistedFactory> getChangeNicknameViewModelFactoryProvider(
          ) {
        Provider result = changeNicknameViewModelFactoryProvider;
        if (result == null) {
          // Id 0 is ChangeNicknameViewModel's factory, the first case in
          // ActivitySwitchingProvider.
          result = new ActivitySwitchingProvider<>(0);
          changeNicknameViewModelFactoryProvider = result;
        }
        return result;
      }

      /**
       * Private; instances come only from ActivityComponentBuilderImpl.build(), which rejects a
       * missing Activity.
       */
      private ActivityComponentImpl(Activity activityParam) {
        this.activity = activityParam;
      }

      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getViewModelFactoryMap(
          ) {
        // Builds a 16-entry map from each ViewModel's fully qualified class name to its factory
        // provider. A ViewModel missing here cannot be created by the Hilt factory. Guava's
        // builder throws IllegalArgumentException on a repeated key, so each class name may appear
        // once. The map is rebuilt on each call, but the providers come from cached fields.
        return ImmutableMap.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>builderWithExpectedSize(16).put("com.hikvision.cloud.viewmodels.ChangeNicknameViewModel", (Provider) getChangeNicknameViewModelFactoryProvider()).put("com.hikvision.cloud.viewmodels.ChangePhoneViewModel", (Provider) getChangePhoneViewModelFactoryProvider()).put("com.hikvision.cloud.viewmodels.ConferenceViewModel", (Provider) getConferenceViewModelFactoryProvider()).put("com.hikvision.cloud.ui.main.contact.ContactViewModel", (Provider) getContactViewModelFactoryProvider()).put("com.hikvision.cloud.ui.setting.FeedbackViewModel", (Provider) getFeedbackViewModelFactoryProvider()).put("com.hikvision.cloud.ui.main.live.LiveViewModel", (Provider) getLiveViewModelFactoryProvider()).put("com.hikvision.cloud.ui.main.live.LivingViewModel", (Provider) getLivingViewModelFactoryProvider()).put("com.hikvision.cloud.ui.login.LoginViewModel", (Provider) getLoginViewModelFactoryProvider()).put("com.hikvision.cloud.viewmodels.MainViewModel", (Provider) getMainViewModelFactoryProvider()).put("com.hikvision.cloud.ui.main.meeting.MeetingDetailsViewModel", (Provider) getMeetingDetailsViewModelFactoryProvider()).put("com.hikvision.cloud.viewmodels.MeetingHistoryViewModel", (Provider) getMeetingHistoryViewModelFactoryProvider()).put("com.hikvision.cloud.ui.main.meeting.MeetingListViewModel", (Provider) getMeetingListViewModelFactoryProvider()).put("com.hikvision.cloud.viewmodels.MyViewModel", (Provider) getMyViewModelFactoryProvider()).put("com.hikvision.cloud.ui.register.RegisterViewModel", (Provider) getRegisterViewModelFactoryProvider()).put("com.hikvision.cloud.ui.main.meeting.ReserveMeetingViewModel", (Provider) getReserveMeetingViewModelFactoryProvider()).put("com.hikvision.cloud.ui.main.user.UserAccountViewModel", (Provider) getUserAccountViewModelFactoryProvider()).build();
      }

      @Override
      public void inject(PhoneNumberActivity phoneNumberActivity) {
        injectPhoneNumberActivityMembers(phoneNumberActivity);
      }

      @Override
      public void inject(
          SubRegionAddMemberActivity subRegionAddMemberActivity) {
        injectSubRegionAddMemberActivityMembers(subRegionAddMemberActivity);
      }

      @Override
      public void inject(SubRegionActivity subRegionActivity) {
        injectSubRegionActivityMembers(subRegionActivity);
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return ImmutableSet.of(createViewModelFactory());
      }

      /**
       * AboutActivity, CheckIdentityActivity, AdvanceSettingActivity, RegisterAccountActivity,
       * SettingActivity and LiveActivity get no members from this component; their inject calls
       * return at once.
       */
      @Override
      public void inject(AboutActivity aboutActivity) {
      }

      @Override
      public void inject(CheckIdentityActivity checkIdentityActivity) {
      }

      @Override
      public void inject(AdvanceSettingActivity advanceSettingActivity) {
      }

      @Override
      public void inject(RegisterAccountActivity registerAccountActivity) {
      }

      @Override
      public void inject(SettingActivity settingActivity) {
      }

      @Override
      public void inject(CompleteInfoActivity completeInfoActivity) {
        injectCompleteInfoActivityMembers(completeInfoActivity);
      }

      @Override
      public void injectLoginActivity(LoginActivity loginActivity) {
        injectLoginActivityMembers(loginActivity);
      }

      @Override
      public void inject(GlobalSettingActivity globalSettingActivity) {
        injectGlobalSettingActivityMembers(globalSettingActivity);
      }

      @Override
      public void injectModifyPasswordActivity(ModifyPasswordActivity modifyPasswordActivity) {
        injectModifyPasswordActivityMembers(modifyPasswordActivity);
      }

      @Override
      public void inject(ChangeNicknameActivity changeNicknameActivity) {
        injectChangeNicknameActivityMembers(changeNicknameActivity);
      }

      @Override
      public void inject(ChangePhoneNumberActivity changePhoneNumberActivity
          ) {
        injectChangePhoneNumberActivityMembers(changePhoneNumberActivity);
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl();
      }

      @Override
      public void inject(AuthActivity authActivity) {
        injectAuthActivityMembers(authActivity);
      }

      @Override
      public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl();
      }

      @Override
      public void inject(FeedbackActivity feedbackActivity) {
        injectFeedbackActivityMembers(feedbackActivity);
      }

      @Override
      public void inject(LiveActivity liveActivity) {
      }

      @Override
      public void inject(SearchActivity searchActivity) {
        injectSearchActivityMembers(searchActivity);
      }

      @Override
      public void inject(MainActivity mainActivity) {
        injectMainActivityMembers(mainActivity);
      }

      @Override
      public void inject(JoinMeetingActivity joinMeetingActivity) {
        injectJoinMeetingActivityMembers(joinMeetingActivity);
      }

      @Override
      public void inject(ReserveMeetingActivity reserveMeetingActivity) {
        injectReserveMeetingActivityMembers(reserveMeetingActivity);
      }

      @Override
      public void inject(AddMemberSearchActivity addMemberSearchActivity) {
        injectAddMemberSearchActivityMembers(addMemberSearchActivity);
      }

      @Override
      public void inject(
          BindEmailAndPhoneActivity bindEmailAndPhoneActivity) {
        injectBindEmailAndPhoneActivityMembers(bindEmailAndPhoneActivity);
      }

      @Override
      public void inject(AddMemberActivity addMemberActivity) {
        injectAddMemberActivityMembers(addMemberActivity);
      }

      @Override
      public void inject(MeetingHistoryActivity meetingHistoryActivity) {
        injectMeetingHistoryActivityMembers(meetingHistoryActivity);
      }

      @Override
      public void inject(MeetingDetailsActivity meetingDetailsActivity) {
        injectMeetingDetailsActivityMembers(meetingDetailsActivity);
      }

      @Override
      public void inject(MyActivity myActivity) {
        injectMyActivityMembers(myActivity);
      }

      /**
       * fragment() must be called before build(). A null fragment fails in fragment(), and a
       * missing one fails in build().
       */
      private final class FragmentComponentBuilderImpl implements HiltComponents.FragmentComponent.Builder {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public HiltComponents.FragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }
      }

      /**
       * view() must be called before build(). A null view fails in view(), and a missing one
       * fails in build().
       */
      private final class ViewComponentBuilderImpl implements HiltComponents.ViewComponent.Builder {
        private View view;

        @Override
        public ViewComponentBuilderImpl view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public HiltComponents.ViewComponent build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewComponentImpl(view);
        }
      }

      /**
       * Takes the View but keeps nothing from it; this scope declares no members of its own.
       */
      private final class ViewComponentImpl extends HiltComponents.ViewComponent {

        private ViewComponentImpl(View view) {
        }
      }

      /**
       * Per-Fragment scope nested in an ActivityComponentImpl. It keeps the Fragment for its
       * ViewModel factory and reaches the activity's provider map and the application singletons
       * through the enclosing instances.
       */
      private final class FragmentComponentImpl extends HiltComponents.FragmentComponent {
        private final Fragment fragment;

        private FragmentComponentImpl(Fragment fragmentParam) {
          this.fragment = fragmentParam;
        }

        @Override
        public void inject(ContactFragment contactFragment
            ) {
          injectContactFragmentMembers(contactFragment);
        }

        @Override
        public void inject(LiveListFragment liveListFragment
            ) {
          injectLiveListFragmentMembers(liveListFragment);
        }

        @Override
        public void inject(MeetingFragment meetingFragment
            ) {
          injectMeetingFragmentMembers(meetingFragment);
        }

        @Override
        public void inject(UserFragment userFragment) {
          injectUserFragmentMembers(userFragment);
        }

        @Override
        public void inject(MeetingListFragment meetingListFragment
            ) {
          injectMeetingListFragmentMembers(meetingListFragment);
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder(
            ) {
          return new ViewWithFragmentComponentBuilderImpl();
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return ImmutableSet.of(createViewModelFactory());
        }

        private ViewModelProvider.Factory createViewModelFactory() {
          // The map comes from the enclosing activity component, so a fragment's ViewModels use
          // the same cached provider objects as the host activity's ViewModels. The Fragment, not
          // the Activity, is handed to the factory.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getViewModelFactoryMap());
        }

        private LiveListFragment injectLiveListFragmentMembers(LiveListFragment instance) {
          // A new LiveAdapter per fragment injection; adapters are never shared between fragments.
          LiveListFragmentMembersInjector.injectLiveAdapter(instance, new LiveAdapter());
          return instance;
        }

        private UserFragment injectUserFragmentMembers(UserFragment instance) {
          UserFragment_MembersInjector.injectDataStore(instance, getUserDataStore());
          return instance;
        }

        private MeetingListFragment injectMeetingListFragmentMembers(MeetingListFragment instance) {
          // The adapter is new per injection, while the UserDataStore is the application
          // singleton. The two members are independent, so the order of these calls does not
          // matter.
          MeetingListFragment_MembersInjector.injectMeetingAdapter(instance, new MeetingPagerAdapter());
          MeetingListFragment_MembersInjector.injectDataStore(instance, getUserDataStore());
          return instance;
        }

        private ContactFragment injectContactFragmentMembers(ContactFragment instance) {
          // Both members are new objects per injection, so each ContactFragment gets its own
          // SingleRunner and pager adapter.
          ContactFragmentMembersInjector.injectSingleRunner(instance, new SingleRunner());
          ContactFragmentMembersInjector.injectContactPagerAdapter(instance, new ContactPagerAdapter());
          return instance;
        }

        private MeetingFragment injectMeetingFragmentMembers(MeetingFragment instance) {
          // Same UserDataStore singleton the host activity and other fragments receive.
          MeetingFragment_MembersInjector.injectUserDataStore(instance, getUserDataStore());
          return instance;
        }

        /**
         * view() must be called before build(). A null view fails in view(), and a missing one
         * fails in build().
         */
        private final class ViewWithFragmentComponentBuilderImpl implements HiltComponents.ViewWithFragmentComponent.Builder {
          private View view;

          @Override
          public ViewWithFragmentComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public HiltComponents.ViewWithFragmentComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(view);
          }
        }

        /**
         * Takes the View but keeps nothing from it; this scope declares no members of its own.
         */
        private final class ViewWithFragmentComponentImpl extends HiltComponents.ViewWithFragmentComponent {

          private ViewWithFragmentComponentImpl(View view) {
          }
        }
      }

      /**
       * Activity-level counterpart of SwitchingProvider, covering 20 bindings with ids 0 to 19. As
       * an inner class it builds through the enclosing ActivityComponentImpl, so each provider is
       * tied to one Activity.
       */
      private final class ActivitySwitchingProvider<T> implements Provider<T> {
        private final int id;

        ActivitySwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Ids 4, 6, 10 and 17 build a new repository on every get(), and the remaining ids build
          // a new ViewModel factory on every get(). Any id outside 0 to 19 throws AssertionError.
          switch (id) {
            case 0: // com.hikvision.cloud.viewmodels.ChangeNicknameViewModel_AssistedFactory
            return (T) getChangeNicknameViewModelFactory();

            case 1: // com.hikvision.cloud.viewmodels.ChangePhoneViewModel_AssistedFactory
            return (T) getChangePhoneViewModelFactory();

            case 2: // com.hikvision.cloud.viewmodels.ConferenceViewModel_AssistedFactory
            return (T) getConferenceViewModelFactory();

            case 3: // com.hikvision.cloud.ui.main.contact.ContactViewModel_AssistedFactory
            return (T) getContactViewModelFactory();

            case 4: // com.hikvision.cloud.data.local.database.ContactRepository
            return (T) createContactRepository();

            case 5: // com.hikvision.cloud.ui.setting.FeedbackViewModel_AssistedFactory
            return (T) getFeedbackViewModelFactory();

            case 6: // com.hikvision.cloud.ui.setting.FeedbackRepository
            return (T) createFeedbackRepository();

            case 7: // com.hikvision.cloud.ui.main.live.LiveViewModel_AssistedFactory
            return (T) getLiveViewModelFactory();

            case 8: // com.hikvision.cloud.ui.main.live.LivingViewModel_AssistedFactory
            return (T) getLivingViewModelFactory();

            case 9: // com.hikvision.cloud.ui.login.LoginViewModel_AssistedFactory
            return (T) getLoginViewModelFactory();

            case 10: // com.hikvision.cloud.ui.login.LoginRepository
            return (T) createLoginRepository();

            case 11: // com.hikvision.cloud.viewmodels.MainViewModel_AssistedFactory
            return (T) getMainViewModelFactory();

            case 12: // com.hikvision.cloud.ui.main.meeting.MeetingDetailsViewModel_AssistedFactory
            return (T) getMeetingDetailsViewModelFactory();

            case 13: // com.hikvision.cloud.viewmodels.MeetingHistoryViewModel_AssistedFactory
            return (T) getMeetingHistoryViewModelFactory();

            case 14: // com.hikvision.cloud.ui.main.meeting.MeetingListViewModel_AssistedFactory
            return (T) getMeetingListViewModelFactory();

            case 15: // com.hikvision.cloud.viewmodels.MyViewModel_AssistedFactory
            return (T) getMyViewModelFactory();

            case 16: // com.hikvision.cloud.ui.register.RegisterViewModel_AssistedFactory
            return (T) getRegisterViewModelFactory();

            case 17: // com.hikvision.cloud.ui.register.RegisterRepository
            return (T) createRegisterRepository();

            case 18: // com.hikvision.cloud.ui.main.meeting.ReserveMeetingViewModel_AssistedFactory
            return (T) getReserveMeetingViewModelFactory();

            case 19: // com.hikvision.cloud.ui.main.user.UserAccountViewModel_AssistedFactory
            return (T) getUserAccountViewModelFactory();

            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * The one way to create the component: set the application context module, then call build().
   */
  public static final class ApplicationComponentBuilder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder setApplicationContextModule(
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      // Rejects null at once, so build() can only fail because this setter was never called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public ApplicationComponentBuilder setNetworkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public HiltComponents.SingletonComponent build() {
      // Throws IllegalStateException when setApplicationContextModule() was never called, so a
      // component without a context module cannot exist.
      Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new DaggerApplicationComponent(applicationContextModule);
    }
  }
}
