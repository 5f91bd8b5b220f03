/*
 * Builds the contact app's object graph by hand with Dagger's runtime helpers. The constructor
 * creates providers in dependency order: a memoized repository scope and coroutine context, then a
 * shared ContactRepository and a ContactUseCase factory. Thirteen view model providers are built
 * from that factory and placed in a 22-entry class-keyed map behind one memoized ViewModelFactory.
 * inject(AppApplication) installs a DispatchingAndroidInjector over 14 injector factory providers.
 * The inner factory classes cast their input to one activity or fragment type, and their injectors
 * assign the shared ViewModelFactory and/or a new view model, some of which get a fresh
 * ContactUseCase from createInteractor.
 */
package app.di.component;

import android.app.Application;

import app.contacts.repository.ContactRepository;
import app.contacts.repository.LocalContactRepository;
import app.contacts.repository.LocalContactRepositoryProvider;
import app.contact.duplicate.RepositoryScope;
import app.contact.provider.ContactFactory;
import app.contact.provider.ContactUseCase;
import app.contacts.ui.HomeFragment;
import app.contacts.ui.MergeFragment;
import app.contacts.ui.PdfBackupFragment;
import app.contacts.ui.VcfBackupFragment;
import app.merge.viewmodel.BackupViewModel;
import app.merge.viewmodel.BackupViewModelFactory;
import app.merge.viewmodel.CleanupViewModel;
import app.merge.viewmodel.CleanupViewModelFactory;
import app.merge.viewmodel.ContactMergeViewModel;
import app.merge.viewmodel.ContactMergeViewModelFactory;
import app.merge.viewmodel.ContactPickViewModel;
import app.merge.viewmodel.ContactPickViewModelFactory;
import app.merge.viewmodel.DeleteResultViewModel;
import app.merge.viewmodel.DeleteResultViewModelFactory;
import app.merge.viewmodel.DuplicateByNameViewModel;
import app.merge.viewmodel.DuplicateByNameViewModelFactory;
import app.merge.viewmodel.DuplicateByNumberViewModel;
import app.merge.viewmodel.DuplicateByNumberViewModelFactory;
import app.merge.viewmodel.ExportResultViewModel;
import app.merge.viewmodel.ExportResultViewModelFactory;
import app.merge.viewmodel.ExportViewModel;
import app.merge.viewmodel.ExportViewModelFactory;
import app.merge.viewmodel.HistoryViewModel;
import app.merge.viewmodel.HomeViewModel;
import app.merge.viewmodel.HomeViewModelFactory;
import app.merge.viewmodel.ListViewModel;
import app.merge.viewmodel.ListViewModelFactory;
import app.merge.viewmodel.MergeContactViewModel;
import app.merge.viewmodel.MergeContactViewModelProvider;
import app.merge.viewmodel.MergeEventRelay;
import app.merge.viewmodel.MergeEventRelayProvider;
import app.merge.viewmodel.MergeResultViewModel;
import app.merge.viewmodel.MergeResultViewModelFactory;
import app.merge.viewmodel.MergeStatusViewModel;
import app.merge.viewmodel.MergeStatusViewModelProvider;
import app.merge.viewmodel.MergeViewModel;
import app.merge.viewmodel.MergeViewModelFactory;
import app.merge.viewmodel.NameResultViewModel;
import app.merge.viewmodel.NameResultViewModelFactory;
import app.merge.viewmodel.NumberResultViewModel;
import app.merge.viewmodel.NumberResultViewModelFactory;
import app.merge.viewmodel.ScanResultViewModel;
import app.merge.viewmodel.ScanResultViewModelFactory;
import app.merge.viewmodel.ScanViewModel;
import app.merge.viewmodel.ScanViewModelFactory;
import app.merge.viewmodel.SettingsViewModel;
import app.merge.viewmodel.SettingsViewModelFactory;
import app.merge.viewmodel.SimpleViewModelProvider;
import app.merge.viewmodel.ViewModelFactory;
import app.merge.viewmodel.ViewModelFactoryProvider;
import androidx.lifecycle.ViewModel;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import com.ralrovo.duplicatecontact.view.ui.component.activity.AllContactActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.BkupRestoreActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.DashboardActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.EditContactActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.MergeContactActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.MyBackupsActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.PermissionActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.ScanningActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.SettingActivity;
import com.ralrovo.duplicatecontact.view.ui.component.activity.SplashActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import com.ralrovo.duplicatecontact.AppApplication;

import kotlin.coroutines.CoroutineContext;

/**
 * Every field is public, non-final and null until the constructor assigns it, so injection and
 * createInteractor must only run on a fully constructed instance.
 */
public final class AppComponent {
  /**
   * Despite its name, this holds the memoized CoroutineContext from DispatcherProvider;
   * createInteractor and ContactFactory both read it.
   */
  public Provider<CoroutineContext> sharedPreferencesProvider;
  /**
   * Memoized RepositoryScope from RepositoryProvider; LocalContactRepositoryProvider is the only
   * reader in this class.
   */
  public Provider<RepositoryScope> repositoryProvider;
  /**
   * Wraps repositoryProvider; it is not memoized itself, and interactorProvider is what callers
   * use.
   */
  public Provider<LocalContactRepository> useCaseProvider;
  /**
   * Memoized view of useCaseProvider, so every reader shares the first repository it produced.
   */
  public Provider<ContactRepository> interactorProvider;
  /**
   * Source of the ContactUseCase provider that all 13 view model providers below are built from.
   */
  public Provider<ContactUseCase> dataSourceProvider;
  /**
   * Each of these 13 fields holds a provider for the view model type it is declared with; the
   * field names do not match those types, so go by the declared type.
   */
  public Provider<MergeContactViewModel>
      mergeContactPresenterProvider;
  public Provider<BackupViewModel>
      contactListPresenterProvider;
  public Provider<DuplicateByNameViewModel>
      duplicateFinderProvider;
  public Provider<DuplicateByNumberViewModel>
      backupManagerProvider;
  public Provider<DeleteResultViewModel>
      editContactPresenterProvider;
  public Provider<ExportResultViewModel>
      settingPresenterProvider;
  public Provider<ScanResultViewModel>
      backupPresenterProvider;
  public Provider<MergeResultViewModel>
      restorePresenterProvider;
  public Provider<NameResultViewModel>
      scanPresenterProvider;
  public Provider<NumberResultViewModel>
      dashboardPresenterProvider;
  public Provider<MergeEventRelay>
      permissionPresenterProvider;
  public Provider<ContactMergeViewModel>
      contactSyncProvider;
  public Provider<ContactPickViewModel>
      mergeHelperProvider;
  /**
   * Class-keyed map of view model providers with 22 entries, built at the end of the constructor.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelFactoryMap;
  /**
   * Memoized, so every viewModelFactory field set by the injectors below refers to one shared
   * instance.
   */
  public Provider<ViewModelFactory> viewModelFactoryProvider;
  /**
   * Injector factory providers, 14 in all, each built with this component; getInjectorFactories
   * keys them by activity or fragment class, not by field name.
   */
  public Provider<Object> resolverInjectorFactory;
  public Provider<Object> storeInjectorFactory;
  public Provider<Object> allContactActivityInjectorFactory;
  public Provider<Object> editContactActivityInjectorFactory;
  public Provider<Object> bkupRestoreInjectorFactory;
  public Provider<Object> myBackupsInjectorFactory;
  public Provider<Object> settingActivityInjectorFactory;
  public Provider<Object> splashInjectorFactory;
  public Provider<Object> permissionInjectorFactory;
  public Provider<Object> dashboardInjectorFactory;
  public Provider<Object> mergeContactInjectorFactory;
  public Provider<Object> scanningInjectorFactory;

  public Provider<Object> coreInjectorFactory;
  public Provider<Object> miscInjectorFactory;

  public AppComponent(
      ProviderModule appScopeModule, Application application, ResolverProvider doNotCall) {

    // These providers receive the component before any other field is set, so anything their
    // constructors read from it would still be null at this point.
    resolverInjectorFactory = new ResolverProvider(this);
    storeInjectorFactory = new StoreProvider(this);
    allContactActivityInjectorFactory = new ControllerProvider(this);
    editContactActivityInjectorFactory = new ReaderProvider(this);
    bkupRestoreInjectorFactory = new WriterProvider(this);
    myBackupsInjectorFactory = new LoaderProvider(this);
    settingActivityInjectorFactory = new FilterProvider(this);
    splashInjectorFactory = new ObserverProvider(this);
    permissionInjectorFactory = new TaskProvider(this);
    dashboardInjectorFactory = new SessionProvider(this);
    mergeContactInjectorFactory = new ListenerProvider(this);
    scanningInjectorFactory = new CacheProvider(this);

    coreInjectorFactory = new ClientProvider(this);
    miscInjectorFactory = new ParserProvider(this);


    // DoubleCheck.provider memoizes: the first get builds the RepositoryScope through
    // RepositoryProvider, and every later get returns that same object.
    this.repositoryProvider =
        DoubleCheck.provider(new RepositoryProvider(appScopeModule));
    // Must follow the line above, because the constructor receives the current value of
    // repositoryProvider; swapping the two lines would pass null.
    this.useCaseProvider = new LocalContactRepositoryProvider(repositoryProvider);
    // The raw cast lets the LocalContactRepository provider stand in as a ContactRepository
    // provider. DoubleCheck then makes the first repository the one every reader of
    // interactorProvider gets.
    this.interactorProvider = DoubleCheck.provider((Provider) useCaseProvider);


    // Memoized the same way as repositoryProvider, from the same module instance.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(new DispatcherProvider(appScopeModule));


    // Needs both providers assigned above, so it cannot move higher in the constructor.
    this.dataSourceProvider = new ContactFactory(interactorProvider, sharedPreferencesProvider);

    // All 13 view model providers from here on are built from dataSourceProvider and must come
    // after it.
    this.mergeContactPresenterProvider = new MergeContactViewModelProvider(dataSourceProvider);
    this.contactListPresenterProvider = new BackupViewModelFactory(dataSourceProvider);
    this.duplicateFinderProvider = new DuplicateByNameViewModelFactory(dataSourceProvider);
    this.backupManagerProvider = new DuplicateByNumberViewModelFactory(dataSourceProvider);
    this.editContactPresenterProvider =
        new DeleteResultViewModelFactory(dataSourceProvider);
    this.settingPresenterProvider = new ExportResultViewModelFactory(dataSourceProvider);
    this.backupPresenterProvider =
        new ScanResultViewModelFactory(dataSourceProvider);
    this.restorePresenterProvider = new MergeResultViewModelFactory(dataSourceProvider);
    this.scanPresenterProvider = new NameResultViewModelFactory(dataSourceProvider);
    this.dashboardPresenterProvider =
        new NumberResultViewModelFactory(dataSourceProvider);
    this.permissionPresenterProvider =
        new MergeEventRelayProvider(dataSourceProvider);
    this.contactSyncProvider = new ContactMergeViewModelFactory(dataSourceProvider);
    this.mergeHelperProvider = new ContactPickViewModelFactory(dataSourceProvider);

    // Sized for the 22 puts below; each key is a view model class and each value a provider cast
    // to Provider<ViewModel>. No provider in the map is invoked while the map is built.
    MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> mapProviderFactoryBuilder =
        MapProviderFactory.builder(22);
    mapProviderFactoryBuilder.put(
        MergeContactViewModel.class, ((Provider) mergeContactPresenterProvider));
    // Entries built from an InstanceHolder.INSTANCE take no dependencies here, unlike the
    // field-backed entries built from dataSourceProvider.
    mapProviderFactoryBuilder.put(
        ListViewModel.class, (Provider) ListViewModelFactory.InstanceHolder.INSTANCE);

    mapProviderFactoryBuilder.put(
        BackupViewModel.class, ((Provider) contactListPresenterProvider));



    mapProviderFactoryBuilder.put(
        DuplicateByNameViewModel.class,
        ((Provider) duplicateFinderProvider));
    mapProviderFactoryBuilder.put(
        DuplicateByNumberViewModel.class, ((Provider) backupManagerProvider));
    mapProviderFactoryBuilder.put(
        DeleteResultViewModel.class,
        ((Provider) editContactPresenterProvider));
    mapProviderFactoryBuilder.put(
        ExportResultViewModel.class, ((Provider) settingPresenterProvider));
    mapProviderFactoryBuilder.put(
        ScanResultViewModel.class,
        ((Provider) backupPresenterProvider));
    mapProviderFactoryBuilder.put(
        MergeResultViewModel.class,
        ((Provider) restorePresenterProvider));
    mapProviderFactoryBuilder.put(
        NameResultViewModel.class,
        ((Provider) scanPresenterProvider));
    mapProviderFactoryBuilder.put(
        NumberResultViewModel.class,
        ((Provider) dashboardPresenterProvider));

    mapProviderFactoryBuilder.put(
        MergeViewModel.class, (Provider) MergeViewModelFactory.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        MergeStatusViewModel.class, (Provider) MergeStatusViewModelProvider.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        MergeEventRelay.class,
        ((Provider ) permissionPresenterProvider));
    mapProviderFactoryBuilder.put(
        SettingsViewModel.class, (Provider) SettingsViewModelFactory.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        HistoryViewModel.class, (Provider) SimpleViewModelProvider.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        ExportViewModel.class, (Provider) ExportViewModelFactory.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        HomeViewModel.class, (Provider) HomeViewModelFactory.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        CleanupViewModel.class, (Provider) CleanupViewModelFactory.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        ContactMergeViewModel.class,
        ((Provider) contactSyncProvider));
    mapProviderFactoryBuilder.put(
        ScanViewModel.class, (Provider) ScanViewModelFactory.InstanceHolder.INSTANCE);
    mapProviderFactoryBuilder.put(
        ContactPickViewModel.class,
        ((Provider) mergeHelperProvider));

    // build freezes the 22 entries; a later put on the builder would not reach this provider.
    this.viewModelFactoryMap = mapProviderFactoryBuilder.build();
    // Reads viewModelFactoryMap, so this has to be the last assignment. Memoization means every
    // injector below hands out one ViewModelFactory.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(new ViewModelFactoryProvider(viewModelFactoryMap));
  }

  /**
   * Each call makes a new ContactUseCase, but both arguments come from memoized providers. If the
   * Dashboard and Scanning injectors each call it once, they get two distinct use cases sharing
   * one ContactRepository and one CoroutineContext.
   */
  public final ContactUseCase createInteractor() {
    return new ContactUseCase(
        interactorProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Class-keyed injector factories, one per activity and fragment, as DispatchingAndroidInjector
   * looks them up by the class of the object being injected.
   */
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactories() {
    // A fresh map is built on each call and sized for its 14 puts. Field names do not follow the
    // keys, for example HomeFragment maps to resolverInjectorFactory and PdfBackupFragment to
    // coreInjectorFactory, so check both sides when adding a screen.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(14)
        .put(SplashActivity.class, (Provider) splashInjectorFactory)
        .put(PermissionActivity.class, (Provider) permissionInjectorFactory)
        .put(AllContactActivity.class, (Provider) allContactActivityInjectorFactory)
        .put(EditContactActivity.class, (Provider) editContactActivityInjectorFactory)
        .put(BkupRestoreActivity.class, (Provider) bkupRestoreInjectorFactory)
        .put(MyBackupsActivity.class, (Provider) myBackupsInjectorFactory)
        .put(SettingActivity.class, (Provider) settingActivityInjectorFactory)
        .put(DashboardActivity.class, (Provider) dashboardInjectorFactory)
        .put(MergeContactActivity.class, (Provider) mergeContactInjectorFactory)
        .put(ScanningActivity.class, (Provider) scanningInjectorFactory)
        .put(HomeFragment.class, (Provider) resolverInjectorFactory)
        .put(VcfBackupFragment.class, (Provider) storeInjectorFactory)
        .put(PdfBackupFragment.class, (Provider) coreInjectorFactory)
        .put(MergeFragment.class, (Provider) miscInjectorFactory)
        .build();
  }

  /** Gives the application the injector that BaseActivity asks it for. */
  public void inject(AppApplication application) {
    // Overwrites activityInjector with a new dispatcher on each call. The empty string-keyed map
    // means no factory is found by class name, and Dagger's dispatcher throws on inject for any
    // class outside the 14 keys.
    application.activityInjector =
        DispatchingAndroidInjector_Factory.newInstance(
            getInjectorFactories(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }


  /**
   * Turns a SplashActivity into the matching inner injector.
   */
  public final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory {
    public SplashActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }



    @Override
    public AndroidInjector create(Object input) {

      SplashActivity activity =
          (SplashActivity)
              input;
      // A null input passes the cast, so requireNonNull is what rejects it with
      // NullPointerException. Any other type fails the cast with ClassCastException first.
      Objects.requireNonNull(activity);
      return new SplashActivitySubcomponent(activity);
    }
  }

  /**
   * Keeps no state of its own; inject reaches viewModelFactoryProvider through the enclosing
   * AppComponent instance.
   */
  public final class SplashActivitySubcomponent implements AndroidInjector {
    public SplashActivitySubcomponent(SplashActivity activity) {

    }

    @Override
    public void inject(Object input) {
      SplashActivity activity = (SplashActivity) input;
      SplashActivity splashActivity = (SplashActivity) activity;
      // Every injected activity receives the same memoized factory object.
      splashActivity.viewModelFactory = viewModelFactoryProvider.get();
      // A new ListViewModel made by its constructor on each inject, separate from whatever the
      // map's ListViewModel entry would yield.
      splashActivity.splashViewModel = new ListViewModel();
    }
  }

  public final class AllContactActivitySubcomponentFactory implements AndroidInjector.Factory {
    public AllContactActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      AllContactActivity activity =
          (AllContactActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new AllContactActivitySubcomponent(activity);
    }
  }

  public final class AllContactActivitySubcomponent implements AndroidInjector {
    public AllContactActivitySubcomponent(AllContactActivity activity) {

    }

    @Override
    public void inject(Object input) {
      AllContactActivity activity = (AllContactActivity) input;
      AllContactActivity allContactActivity = (AllContactActivity) activity;
      // The shared factory is the only field this injector assigns on the activity.
      allContactActivity.viewModelFactory = viewModelFactoryProvider.get();

      // created but not kept
      new CleanupViewModel();
    }
  }

  public final class EditContactActivitySubcomponentFactory implements AndroidInjector.Factory {
    public EditContactActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      EditContactActivity activity =
          (EditContactActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new EditContactActivitySubcomponent(activity);
    }
  }

  public final class EditContactActivitySubcomponent implements AndroidInjector {
    public EditContactActivitySubcomponent(EditContactActivity activity) {

    }

    private ContactPickViewModel injectPresenter(ContactPickViewModel instance) {

      // the use case is built but not handed to the view model
      createInteractor();
      // Returns the very instance it was given, so the caller can assign it in one expression.
      return instance;
    }

    @Override
    public void inject(Object input) {
      EditContactActivity activity = (EditContactActivity) input;
      activity.viewModelFactory = viewModelFactoryProvider.get();
      // Each inject gives the activity its own new ContactPickViewModel.
      activity.editContactViewModel = injectPresenter(new ContactPickViewModel());
    }
  }

  public final class BkupRestoreActivitySubcomponentFactory implements AndroidInjector.Factory {
    public BkupRestoreActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      BkupRestoreActivity activity =
          (BkupRestoreActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new BkupRestoreActivitySubcomponent(activity);
    }
  }

  public final class BkupRestoreActivitySubcomponent implements AndroidInjector {
    public BkupRestoreActivitySubcomponent(BkupRestoreActivity activity) {

    }

    @Override
    public void inject(Object input) {
      BkupRestoreActivity activity = (BkupRestoreActivity) input;
      // Apart from the shared factory, no field of the activity is assigned here.
      activity.viewModelFactory = viewModelFactoryProvider.get();

      // created but not kept
      new ExportViewModel();
    }
  }

  public final class SettingActivitySubcomponentFactory implements AndroidInjector.Factory {
    public SettingActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      SettingActivity activity =
          (SettingActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new SettingActivitySubcomponent(activity);
    }
  }

  public final class SettingActivitySubcomponent implements AndroidInjector {
    public SettingActivitySubcomponent(SettingActivity activity) {

    }

    @Override
    public void inject(Object input) {
      SettingActivity activity = (SettingActivity) input;
      // Apart from the shared factory, no field of the activity is assigned here.
      activity.viewModelFactory = viewModelFactoryProvider.get();
      // created but not kept
      new HomeViewModel();
    }
  }

  public final class MyBackupsActivitySubcomponentFactory implements AndroidInjector.Factory {
    public MyBackupsActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      MyBackupsActivity activity =
          (MyBackupsActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new MyBackupsActivitySubcomponent(activity);
    }
  }

  public final class MyBackupsActivitySubcomponent implements AndroidInjector {
    public MyBackupsActivitySubcomponent(MyBackupsActivity activity) {

    }

    @Override
    public void inject(Object input) {
      MyBackupsActivity activity = (MyBackupsActivity) input;
      // Apart from the shared factory, no field of the activity is assigned here.
      activity.viewModelFactory = viewModelFactoryProvider.get();
      // created but not kept
      new MergeViewModel();
    }
  }

  public final class PermissionActivitySubcomponentFactory implements AndroidInjector.Factory {
    public PermissionActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      PermissionActivity activity =
          (PermissionActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new PermissionActivitySubcomponent(activity);
    }
  }

  public final class PermissionActivitySubcomponent implements AndroidInjector {
    public PermissionActivitySubcomponent(PermissionActivity activity) {

    }

    @Override
    public void inject(Object input) {
      // Only the cast runs, so a wrong input type still fails with ClassCastException; nothing on
      // the activity is set, not even viewModelFactory.
      PermissionActivity activity = (PermissionActivity) input;

    }
  }

  public final class DashboardActivitySubcomponentFactory implements AndroidInjector.Factory {
    public DashboardActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      DashboardActivity activity =
          (DashboardActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new DashboardActivitySubcomponent(activity);
    }
  }

  public final class DashboardActivitySubcomponent implements AndroidInjector {
    public DashboardActivitySubcomponent(DashboardActivity activity) {

    }

    private NumberResultViewModel
        injectDashboardPresenter(NumberResultViewModel instance) {

      // A fresh use case per view model; only the repository and coroutine context behind it are
      // shared.
      instance.contactUseCase = createInteractor();
      return instance;
    }

    @Override
    public void inject(Object input) {
      DashboardActivity activity = (DashboardActivity) input;
      DashboardActivity dashboardActivity = (DashboardActivity) activity;
      dashboardActivity.viewModelFactory = viewModelFactoryProvider.get();

      // The dashboard gets a new NumberResultViewModel that already holds its use case when
      // assigned.
      dashboardActivity.dashViewModel =
          injectDashboardPresenter(new NumberResultViewModel());
    }
  }

  public final class MergeContactActivitySubcomponentFactory implements AndroidInjector.Factory {
    public MergeContactActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      MergeContactActivity activity =
          (MergeContactActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new MergeContactActivitySubcomponent(activity);
    }
  }

  public final class MergeContactActivitySubcomponent implements AndroidInjector {
    public MergeContactActivitySubcomponent(MergeContactActivity activity) {

    }

    private MergeContactViewModel injectPresenter(MergeContactViewModel instance) {

      // Fills the use case before the caller stores the view model, so the activity never sees it
      // without one.
      instance.contactUseCase = createInteractor();
      return instance;
    }

    @Override
    public void inject(Object input) {
      MergeContactActivity activity = (MergeContactActivity) input;
      activity.viewModelFactory = viewModelFactoryProvider.get();


      // One new MergeContactViewModel per inject, separate from any the map's provider would make.
      activity.mergeContactViewModel = injectPresenter(new MergeContactViewModel());
    }
  }

  public final class ScanningActivitySubcomponentFactory implements AndroidInjector.Factory {
    public ScanningActivitySubcomponentFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      ScanningActivity activity =
          (ScanningActivity)
              input;
      // Same null and type checks as the Splash factory.
      Objects.requireNonNull(activity);
      return new ScanningActivitySubcomponent(activity);
    }
  }

  public final class ScanningActivitySubcomponent implements AndroidInjector {
    public ScanningActivitySubcomponent(ScanningActivity activity) {

    }

    private NameResultViewModel
        injectPresenter(NameResultViewModel instance) {

      // Each scanning view model gets its own ContactUseCase through createInteractor.
      instance.contactUseCase = createInteractor();
      return instance;
    }

    @Override
    public void inject(Object input) {
      ScanningActivity activity = (ScanningActivity) input;
      activity.viewModelFactory = viewModelFactoryProvider.get();

      // scanViewModel receives a NameResultViewModel that already has its use case.
      activity.scanViewModel = injectPresenter(new NameResultViewModel());
    }
  }

  public final class ContactsHelperInjectorFactory implements AndroidInjector.Factory {
    public ContactsHelperInjectorFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      HomeFragment fragment =
          (HomeFragment)
              input;
      // Same null and type checks, here for HomeFragment.
      Objects.requireNonNull(fragment);
      return new ContactsHelperInjector(fragment);
    }
  }

  /**
   * Injects HomeFragment; no viewModelFactory is assigned on this fragment.
   */
  public final class ContactsHelperInjector implements AndroidInjector {
    public ContactsHelperInjector(HomeFragment fragment) {

    }

    private MergeEventRelay injectMergeHelper(MergeEventRelay instance) {

      // Fills the relay's use case before the fragment stores the relay.
      instance.contactUseCase = createInteractor();
      return instance;
    }

    @Override
    public void inject(Object input) {
      HomeFragment fragment = (HomeFragment) input;

      // homeViewModel holds a new MergeEventRelay with its own use case.
      fragment.homeViewModel = injectMergeHelper(new MergeEventRelay());
    }
  }

  public final class MobileMiscInjectorFactory implements AndroidInjector.Factory {
    public MobileMiscInjectorFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      MergeFragment fragment = (MergeFragment) input;
      // Same null and type checks, here for MergeFragment.
      Objects.requireNonNull(fragment);
      return new MobileMiscInjector(fragment);
    }
  }

  public final class MobileMiscInjector implements AndroidInjector {
    public MobileMiscInjector(MergeFragment fragment) {

    }

    private MergeFragment injectMergeContactViewModel(
        MergeFragment instance) {

      // created but not kept
      new MergeStatusViewModel();

      // Gives MergeFragment the same memoized factory the activities get.
      instance.viewModelFactory = viewModelFactoryProvider.get();


      return instance;
    }

    @Override
    public void inject(Object input) {
      MergeFragment fragment = (MergeFragment) input;

      // The return value is not needed because the method modifies the fragment it was passed.
      injectMergeContactViewModel(fragment);
    }
  }

  public final class CoreAInjectorFactory implements AndroidInjector.Factory {
    public CoreAInjectorFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      PdfBackupFragment fragment =
          (PdfBackupFragment)
              input;
      // Same null and type checks, here for PdfBackupFragment.
      Objects.requireNonNull(fragment);
      return new CoreAInjector(fragment);
    }
  }

  public final class CoreAInjector implements AndroidInjector {
    public CoreAInjector(PdfBackupFragment fragment) {

    }

    private PdfBackupFragment injectSettingViewModel(PdfBackupFragment instance) {

      // created but not kept
      new SettingsViewModel();
      // Throws NullPointerException when the fragment is null; otherwise nothing on it is
      // assigned.
      Objects.requireNonNull(instance);

      return instance;
    }

    @Override
    public void inject(Object input) {
      PdfBackupFragment fragment = (PdfBackupFragment) input;
      // The method's effect is the null check; the returned fragment is the same object.
      injectSettingViewModel(fragment);
    }
  }

  public final class CoreBInjectorFactory implements AndroidInjector.Factory {
    public CoreBInjectorFactory(ResolverProvider resolverProvider) {

    }

    @Override
    public AndroidInjector create(Object input) {

      VcfBackupFragment fragment =
          (VcfBackupFragment)
              input;
      // Same null and type checks, here for VcfBackupFragment.
      Objects.requireNonNull(fragment);
      return new CoreBInjector(fragment);
    }
  }

  public final class CoreBInjector implements AndroidInjector {
    public CoreBInjector(VcfBackupFragment fragment) {

    }

    private VcfBackupFragment injectSettingViewModel(VcfBackupFragment instance) {

      // created but not kept
      new HistoryViewModel();
      // Throws NullPointerException when the fragment is null; otherwise nothing on it is
      // assigned.
      Objects.requireNonNull(instance);

      return instance;
    }

    @Override
    public void inject(Object input) {
      VcfBackupFragment fragment = (VcfBackupFragment) input;

      // The returned fragment is the same object, so the result is not kept.
      injectSettingViewModel(fragment);
    }
  }
}
