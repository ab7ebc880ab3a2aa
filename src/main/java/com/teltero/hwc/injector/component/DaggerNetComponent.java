/*
 * Builds an object graph for networking and user data from one NetModule and injects it into the
 * app's activities, fragments, services, receivers and widgets. A caller gets a Builder, sets the
 * module and calls build, which runs initialize once to wire module factories into providers and
 * then into per-type members injectors. Control then flows through the overloaded inject methods,
 * each of which hands its target to the matching injector. The injector pulls values from the
 * shared provider fields: the Cache and Gson are cached for the component's lifetime, and every
 * other value is requested from the module again on each get. Two plain accessors expose the user
 * and the user manager to callers that are not injected.
 */
package com.teltero.hwc.injector.component;

import com.teltero.hwc.injector.module.NetModule;
import com.teltero.hwc.injector.module.NetModule_ProvideApiFactory;
import com.teltero.hwc.injector.module.NetModule_ProvideCacheFactory;
import com.teltero.hwc.injector.module.NetModule_ProvideDimensFactory;
import com.teltero.hwc.injector.module.NetModule_ProvideGsonFactory;
import com.teltero.hwc.injector.module.NetModule_ProvideOkHttpClientFactory;
import com.teltero.hwc.injector.module.NetModule_ProvidePicassoFactory;
import com.teltero.hwc.injector.module.NetModule_ProvideRetrofitFactory;
import com.teltero.hwc.injector.module.NetModule_ProvideUserFactory;
import com.teltero.hwc.injector.module.NetModule_ProvideUserMangerFactory;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.User;
import com.teltero.hwc.network.api.UserManager;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.services.LocationListenerService;
import com.teltero.hwc.services.LocationListenerService_MembersInjector;
import com.teltero.hwc.services.LocationSenderService;
import com.teltero.hwc.services.LocationSenderService_MembersInjector;
import com.teltero.hwc.services.OnUpgradeReceiver;
import com.teltero.hwc.services.OnUpgradeReceiver_MembersInjector;
import com.teltero.hwc.services.RegistrationIntentService;
import com.teltero.hwc.services.RegistrationIntentService_MembersInjector;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.ui.BillingInfoActivity_MembersInjector;
import com.teltero.hwc.ui.ChangePasswordActivity;
import com.teltero.hwc.ui.ChangePasswordActivity_MembersInjector;
import com.teltero.hwc.ui.CoverPersonalDataActivity;
import com.teltero.hwc.ui.CoverPersonalDataActivity_MembersInjector;
import com.teltero.hwc.ui.ForgottenPasswordActivity;
import com.teltero.hwc.ui.ForgottenPasswordActivity_MembersInjector;
import com.teltero.hwc.ui.LoginUserActivity;
import com.teltero.hwc.ui.LoginUserActivity_MembersInjector;
import com.teltero.hwc.ui.PrivacyUserActivity;
import com.teltero.hwc.ui.PrivacyUserActivity_MembersInjector;
import com.teltero.hwc.ui.ShowPersonalDataActivity;
import com.teltero.hwc.ui.ShowPersonalDataActivity_MembersInjector;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.SplashActivity_MembersInjector;
import com.teltero.hwc.ui.TransportationAgreementActivity;
import com.teltero.hwc.ui.TransportationAgreementActivity_MembersInjector;
import com.teltero.hwc.ui.company.CompanyTransportationAgreementActivity;
import com.teltero.hwc.ui.company.CompanyTransportationAgreementActivity_MembersInjector;
import com.teltero.hwc.ui.company.CreateTenderFragment;
import com.teltero.hwc.ui.company.CreateTenderFragment_MembersInjector;
import com.teltero.hwc.ui.company.HelpCompanyActivity;
import com.teltero.hwc.ui.company.HelpCompanyActivity_MembersInjector;
import com.teltero.hwc.ui.company.ProfileCompanyActivity;
import com.teltero.hwc.ui.company.ProfileCompanyActivity_MembersInjector;
import com.teltero.hwc.ui.company.TendersFragment;
import com.teltero.hwc.ui.company.TendersFragment_MembersInjector;
import com.teltero.hwc.ui.company.TransportationCompanyActivity;
import com.teltero.hwc.ui.company.TransportationCompanyActivity_MembersInjector;
import com.teltero.hwc.ui.company.TransportsFragment;
import com.teltero.hwc.ui.company.TransportsFragment_MembersInjector;
import com.teltero.hwc.ui.driver.BidDetailActivity;
import com.teltero.hwc.ui.driver.BidDetailActivity_MembersInjector;
import com.teltero.hwc.ui.driver.BidsFragment;
import com.teltero.hwc.ui.driver.BidsFragment_MembersInjector;
import com.teltero.hwc.ui.driver.DocumentDriverActivity;
import com.teltero.hwc.ui.driver.DocumentDriverActivity_MembersInjector;
import com.teltero.hwc.ui.driver.DocumentSendActivity;
import com.teltero.hwc.ui.driver.DocumentSendActivity_MembersInjector;
import com.teltero.hwc.ui.driver.FindTenderActivity;
import com.teltero.hwc.ui.driver.FindTenderActivity_MembersInjector;
import com.teltero.hwc.ui.driver.HelpUserActivity;
import com.teltero.hwc.ui.driver.HelpUserActivity_MembersInjector;
import com.teltero.hwc.ui.driver.ImageExamplesActivity;
import com.teltero.hwc.ui.driver.ImageExamplesActivity_MembersInjector;
import com.teltero.hwc.ui.driver.MyVehicleActivity;
import com.teltero.hwc.ui.driver.MyVehicleActivity_MembersInjector;
import com.teltero.hwc.ui.driver.NearestLoadsFragment;
import com.teltero.hwc.ui.driver.NearestLoadsFragment_MembersInjector;
import com.teltero.hwc.ui.driver.ProfileDriverActivity;
import com.teltero.hwc.ui.driver.ProfileDriverActivity_MembersInjector;
import com.teltero.hwc.ui.driver.TenderDetailActivity;
import com.teltero.hwc.ui.driver.TenderDetailActivity_MembersInjector;
import com.teltero.hwc.ui.driver.TransportDetailActivity;
import com.teltero.hwc.ui.driver.TransportDetailActivity_MembersInjector;
import com.teltero.hwc.ui.driver.TransportDocumentsSendActivity;
import com.teltero.hwc.ui.driver.TransportDocumentsSendActivity_MembersInjector;
import com.teltero.hwc.ui.driver.game.DriverPointActivity;
import com.teltero.hwc.ui.driver.game.DriverPointActivity_MembersInjector;
import com.teltero.hwc.ui.driver.game.GameVideoActivity;
import com.teltero.hwc.ui.driver.game.GameVideoActivity_MembersInjector;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity_MembersInjector;
import com.teltero.hwc.ui.driver.game.StoreActivity;
import com.teltero.hwc.ui.driver.game.StoreActivity_MembersInjector;
import com.teltero.hwc.ui.driver.game.VideoPlayActivity;
import com.teltero.hwc.ui.driver.game.VideoPlayActivity_MembersInjector;
import com.teltero.hwc.ui.landing.CompanyRegisterActivity;
import com.teltero.hwc.ui.landing.CompanyRegisterActivity_MembersInjector;
import com.teltero.hwc.ui.landing.DriverRegisterFragment;
import com.teltero.hwc.ui.landing.DriverRegisterFragment_MembersInjector;
import com.teltero.hwc.widgets.CityDistrictSelection;
import com.teltero.hwc.widgets.CityDistrictSelection_MembersInjector;
import com.teltero.hwc.widgets.UserAgreementPopup;
import com.teltero.hwc.widgets.UserAgreementPopup_MembersInjector;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The component holds no state beyond the provider and injector fields set in initialize, and
 * those fields are never reassigned afterwards. Any number of inject calls therefore share one
 * dependency graph, and a single Cache and Gson per component instance.
 */
public final class DaggerNetComponent implements NetComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() creates the Cache and later calls on this component
   * return that same instance. It is consumed only through the OkHttpClient factory.
   */
  private Provider<Cache> provideCacheProvider;

  /**
   * This provider is not memoized, so each get() calls the module's user method again. It feeds
   * the OkHttpClient factory, the profile, tender-detail and store injectors, and provideUser().
   */
  private Provider<User> provideUserProvider;

  /**
   * Each get() asks the module for a client built from the memoized cache and a freshly requested
   * user. Retrofit, Picasso and the leaderboard injector all pull through this field.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * This provider is memoized through DoubleCheck, so every Retrofit built by this component is
   * handed the same Gson instance.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * This provider is not cached, so each get() goes back to the module with a new OkHttpClient
   * request and the shared Gson.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Nearly every members injector and the user manager factory depend on this field. A single Api
   * request cascades through the Retrofit, OkHttpClient and User factories each time.
   */
  private Provider<Api> provideApiProvider;

  /**
   * This is the injector for the company-side TransportsFragment. The driver-side class with the
   * same simple name uses transportsFragmentMembersInjector2.
   */
  private MembersInjector<TransportsFragment> transportsFragmentMembersInjector;

  private MembersInjector<LoginUserActivity> loginUserActivityMembersInjector;

  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

  private MembersInjector<DriverRegisterFragment> driverRegisterFragmentMembersInjector;

  /**
   * This is the injector for the company-side TendersFragment, which is the imported one. The
   * driver package's class uses the field with suffix 2.
   */
  private MembersInjector<TendersFragment> tendersFragmentMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<FindTenderActivity> findTenderActivityMembersInjector;

  private MembersInjector<ForgottenPasswordActivity> forgottenPasswordActivityMembersInjector;

  private MembersInjector<ProfileCompanyActivity> profileCompanyActivityMembersInjector;

  private MembersInjector<ProfileDriverActivity> profileDriverActivityMembersInjector;

  private MembersInjector<BidsFragment> bidsFragmentMembersInjector;

  /**
   * This injector serves the driver package's TendersFragment. The class shares a simple name with
   * the imported company type, so it is written fully qualified.
   */
  private MembersInjector<com.teltero.hwc.ui.driver.TendersFragment>
      tendersFragmentMembersInjector2;

  private MembersInjector<BillingInfoActivity> billingInfoActivityMembersInjector;

  private MembersInjector<NearestLoadsFragment> nearestLoadsFragmentMembersInjector;

  /**
   * This injector serves the driver package's TransportsFragment. The plain-named field is the one
   * for the company package's fragment.
   */
  private MembersInjector<com.teltero.hwc.ui.driver.TransportsFragment>
      transportsFragmentMembersInjector2;

  private MembersInjector<BidDetailActivity> bidDetailActivityMembersInjector;

  /**
   * This provider is assigned later in initialize than the Api chain. It must still be set before
   * the tender-detail and store injectors are created, because they capture it.
   */
  private Provider<AnalyticsDimensions> provideDimensProvider;

  private MembersInjector<TenderDetailActivity> tenderDetailActivityMembersInjector;

  private MembersInjector<CreateTenderFragment> createTenderFragmentMembersInjector;

  /**
   * This injector serves the driver-package TransportDetailActivity, which is the imported class.
   * The company-package activity uses transportDetailActivityMembersInjector2.
   */
  private MembersInjector<TransportDetailActivity> transportDetailActivityMembersInjector;

  /**
   * This injector serves the company-package TransportDetailActivity. It is named fully qualified
   * because the simple name is taken by the imported driver class.
   */
  private MembersInjector<com.teltero.hwc.ui.company.TransportDetailActivity>
      transportDetailActivityMembersInjector2;

  private MembersInjector<TransportationCompanyActivity>
      transportationCompanyActivityMembersInjector;

  private MembersInjector<PrivacyUserActivity> privacyUserActivityMembersInjector;

  private MembersInjector<TransportationAgreementActivity>
      transportationAgreementActivityMembersInjector;

  private MembersInjector<HelpUserActivity> helpUserActivityMembersInjector;

  private MembersInjector<HelpCompanyActivity> helpCompanyActivityMembersInjector;

  private MembersInjector<CompanyTransportationAgreementActivity>
      companyTransportationAgreementActivityMembersInjector;

  private MembersInjector<UserAgreementPopup> userAgreementPopupMembersInjector;

  /**
   * This provider is not exposed to any members injector. It is read only by provideUserManger().
   */
  private Provider<UserManager> provideUserMangerProvider;

  private MembersInjector<DocumentDriverActivity> documentDriverActivityMembersInjector;

  private MembersInjector<TransportDocumentsSendActivity>
      transportDocumentsSendActivityMembersInjector;

  private MembersInjector<DocumentSendActivity> documentSendActivityMembersInjector;

  private MembersInjector<DriverPointActivity> driverPointActivityMembersInjector;

  private MembersInjector<StoreActivity> storeActivityMembersInjector;

  private MembersInjector<LeaderBoardActivity> leaderBoardActivityMembersInjector;

  private MembersInjector<GameVideoActivity> gameVideoActivityMembersInjector;

  private MembersInjector<CityDistrictSelection> cityDistrictSelectionMembersInjector;

  private MembersInjector<LocationSenderService> locationSenderServiceMembersInjector;

  private MembersInjector<OnUpgradeReceiver> onUpgradeReceiverMembersInjector;

  private MembersInjector<LocationListenerService> locationListenerServiceMembersInjector;

  private MembersInjector<VideoPlayActivity> videoPlayActivityMembersInjector;

  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  private MembersInjector<MyVehicleActivity> myVehicleActivityMembersInjector;

  /**
   * This provider is read only by the image-examples injector. Each get() asks the module for a
   * Picasso built around a fresh OkHttpClient request.
   */
  private Provider<Picasso> providePicassoProvider;

  private MembersInjector<ImageExamplesActivity> imageExamplesActivityMembersInjector;

  private MembersInjector<CompanyRegisterActivity> companyRegisterActivityMembersInjector;

  private MembersInjector<CoverPersonalDataActivity> coverPersonalDataActivityMembersInjector;

  private MembersInjector<ShowPersonalDataActivity> showPersonalDataActivityMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * rejected a missing module.
   */
  private DaggerNetComponent(Builder builder) {
    // The assert runs only when assertions are enabled. Build always passes this, so the check
    // cannot fail on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new Builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are stored in fields and then passed by value to later create calls. A field must
   * therefore be assigned before any line that reads it, or that consumer captures null. For
   * example, the dimensions provider at the dimens step comes before the tender-detail injector
   * that needs it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only the cache and Gson providers pass through DoubleCheck.provider. Every other provider field
    // holds the factory exactly as create returns it, so moving a provider into or out of that
    // wrapping changes it for every consumer that shares the field.
    this.provideCacheProvider = DoubleCheck.provider(NetModule_ProvideCacheFactory.create(builder.netModule));

    // The user provider is set before the OkHttpClient factory because that factory captures it,
    // along with the cache provider above.
    this.provideUserProvider = NetModule_ProvideUserFactory.create(builder.netModule);

    // The cache provider is already memoized here, so every client produced shares one Cache. The
    // user is requested anew on each get().
    this.provideOkHttpClientProvider =
        NetModule_ProvideOkHttpClientFactory.create(
            builder.netModule, provideCacheProvider, provideUserProvider);

    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    // The Retrofit factory depends on both providers above, so this step cannot move before the
    // OkHttpClient or Gson assignments.
    this.provideRetrofitProvider =
        NetModule_ProvideRetrofitFactory.create(
            builder.netModule, provideOkHttpClientProvider, provideGsonProvider);

    // Trace of one Api get(): Retrofit factory get, then OkHttpClient factory get, then cache
    // (cached after its first call) and user (asked anew). Gson comes back cached. The module then
    // builds the Api from that Retrofit.
    this.provideApiProvider =
        NetModule_ProvideApiFactory.create(builder.netModule, provideRetrofitProvider);

    // Injectors built from this point on capture provideApiProvider. It is non-null here because
    // the Api chain was completed just above.
    this.transportsFragmentMembersInjector = TransportsFragment_MembersInjector.create(provideApiProvider);

    this.loginUserActivityMembersInjector = LoginUserActivity_MembersInjector.create(provideApiProvider);

    this.registrationIntentServiceMembersInjector =
        RegistrationIntentService_MembersInjector.create(provideApiProvider);

    this.driverRegisterFragmentMembersInjector =
        DriverRegisterFragment_MembersInjector.create(provideApiProvider);

    this.tendersFragmentMembersInjector = TendersFragment_MembersInjector.create(provideApiProvider);

    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(provideApiProvider);

    this.findTenderActivityMembersInjector =
        FindTenderActivity_MembersInjector.create(provideApiProvider);

    this.forgottenPasswordActivityMembersInjector =
        ForgottenPasswordActivity_MembersInjector.create(provideApiProvider);

    // Both profile injectors receive the Api and User providers. The User provider is the same
    // field the OkHttpClient factory uses, so both call into the same module method.
    this.profileCompanyActivityMembersInjector =
        ProfileCompanyActivity_MembersInjector.create(provideApiProvider, provideUserProvider);

    this.profileDriverActivityMembersInjector =
        ProfileDriverActivity_MembersInjector.create(provideApiProvider, provideUserProvider);

    this.bidsFragmentMembersInjector = BidsFragment_MembersInjector.create(provideApiProvider);

    this.tendersFragmentMembersInjector2 =
        com.teltero.hwc.ui.driver.TendersFragment_MembersInjector.create(provideApiProvider);

    this.billingInfoActivityMembersInjector =
        BillingInfoActivity_MembersInjector.create(provideApiProvider);

    this.nearestLoadsFragmentMembersInjector =
        NearestLoadsFragment_MembersInjector.create(provideApiProvider);

    this.transportsFragmentMembersInjector2 =
        com.teltero.hwc.ui.driver.TransportsFragment_MembersInjector.create(provideApiProvider);

    this.bidDetailActivityMembersInjector =
        BidDetailActivity_MembersInjector.create(provideApiProvider);

    // This is the first point where the dimensions provider is needed, so it is set here, just
    // before the tender-detail injector.
    this.provideDimensProvider = NetModule_ProvideDimensFactory.create(builder.netModule);

    // Argument order is Api, dimensions, then user. The injector's create method takes providers
    // by position, so swapping two would mis-wire them whenever their types are compatible.
    this.tenderDetailActivityMembersInjector =
        TenderDetailActivity_MembersInjector.create(
            provideApiProvider, provideDimensProvider, provideUserProvider);

    this.createTenderFragmentMembersInjector =
        CreateTenderFragment_MembersInjector.create(provideApiProvider);

    this.transportDetailActivityMembersInjector =
        TransportDetailActivity_MembersInjector.create(provideApiProvider);

    this.transportDetailActivityMembersInjector2 =
        com.teltero.hwc.ui.company.TransportDetailActivity_MembersInjector.create(provideApiProvider);

    this.transportationCompanyActivityMembersInjector =
        TransportationCompanyActivity_MembersInjector.create(provideApiProvider);

    this.privacyUserActivityMembersInjector =
        PrivacyUserActivity_MembersInjector.create(provideApiProvider);

    this.transportationAgreementActivityMembersInjector =
        TransportationAgreementActivity_MembersInjector.create(provideApiProvider);

    this.helpUserActivityMembersInjector = HelpUserActivity_MembersInjector.create(provideApiProvider);

    this.helpCompanyActivityMembersInjector =
        HelpCompanyActivity_MembersInjector.create(provideApiProvider);

    this.companyTransportationAgreementActivityMembersInjector =
        CompanyTransportationAgreementActivity_MembersInjector.create(provideApiProvider);

    this.userAgreementPopupMembersInjector =
        UserAgreementPopup_MembersInjector.create(provideApiProvider);

    // The user manager depends only on the Api provider. It must come after that provider is
    // assigned, which it does.
    this.provideUserMangerProvider =
        NetModule_ProvideUserMangerFactory.create(builder.netModule, provideApiProvider);

    this.documentDriverActivityMembersInjector =
        DocumentDriverActivity_MembersInjector.create(provideApiProvider);

    this.transportDocumentsSendActivityMembersInjector =
        TransportDocumentsSendActivity_MembersInjector.create(provideApiProvider);

    this.documentSendActivityMembersInjector =
        DocumentSendActivity_MembersInjector.create(provideApiProvider);

    this.driverPointActivityMembersInjector =
        DriverPointActivity_MembersInjector.create(provideApiProvider);

    // The store injector gets the same three providers as the tender-detail injector, in the same
    // order.
    this.storeActivityMembersInjector =
        StoreActivity_MembersInjector.create(
            provideApiProvider, provideDimensProvider, provideUserProvider);

    // This is the only injector handed the OkHttpClient provider directly rather than through
    // Retrofit. It therefore receives a client from a separate module call.
    this.leaderBoardActivityMembersInjector =
        LeaderBoardActivity_MembersInjector.create(provideApiProvider, provideOkHttpClientProvider);

    this.gameVideoActivityMembersInjector =
        GameVideoActivity_MembersInjector.create(provideApiProvider);

    this.cityDistrictSelectionMembersInjector =
        CityDistrictSelection_MembersInjector.create(provideApiProvider);

    this.locationSenderServiceMembersInjector =
        LocationSenderService_MembersInjector.create(provideApiProvider);

    this.onUpgradeReceiverMembersInjector =
        OnUpgradeReceiver_MembersInjector.create(provideApiProvider);

    this.locationListenerServiceMembersInjector =
        LocationListenerService_MembersInjector.create(provideApiProvider);

    this.videoPlayActivityMembersInjector = VideoPlayActivity_MembersInjector.create(provideApiProvider);

    this.changePasswordActivityMembersInjector =
        ChangePasswordActivity_MembersInjector.create(provideApiProvider);

    this.myVehicleActivityMembersInjector = MyVehicleActivity_MembersInjector.create(provideApiProvider);

    // Picasso is wired to the OkHttpClient provider, so images load through a client that shares
    // the memoized Cache.
    this.providePicassoProvider =
        NetModule_ProvidePicassoFactory.create(builder.netModule, provideOkHttpClientProvider);

    // Of all the injectors this one depends on Picasso alone. It takes no Api provider.
    this.imageExamplesActivityMembersInjector =
        ImageExamplesActivity_MembersInjector.create(providePicassoProvider);

    this.companyRegisterActivityMembersInjector =
        CompanyRegisterActivity_MembersInjector.create(provideApiProvider);

    this.coverPersonalDataActivityMembersInjector =
        CoverPersonalDataActivity_MembersInjector.create(provideApiProvider);

    this.showPersonalDataActivityMembersInjector =
        ShowPersonalDataActivity_MembersInjector.create(provideApiProvider);
  }

  /**
   * Each inject overload passes its argument to the matching members injector. Java picks the
   * overload from the argument's static type, so a subclass declared as its parent type gets the
   * parent's injection.
   */
  @Override
  public void inject(LocationListenerService locationListenerService) {
    locationListenerServiceMembersInjector.injectMembers(locationListenerService);
  }

  @Override
  public void inject(LocationSenderService locationSenderService) {
    locationSenderServiceMembersInjector.injectMembers(locationSenderService);
  }

  @Override
  public void inject(OnUpgradeReceiver onUpgradeReceiver) {
    onUpgradeReceiverMembersInjector.injectMembers(onUpgradeReceiver);
  }

  @Override
  public void inject(RegistrationIntentService registrationIntentService) {
    registrationIntentServiceMembersInjector.injectMembers(registrationIntentService);
  }

  @Override
  public void inject(BillingInfoActivity billingInfoActivity) {
    billingInfoActivityMembersInjector.injectMembers(billingInfoActivity);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
  }

  @Override
  public void inject(CoverPersonalDataActivity coverPersonalDataActivity) {
    coverPersonalDataActivityMembersInjector.injectMembers(coverPersonalDataActivity);
  }

  @Override
  public void inject(ForgottenPasswordActivity forgottenPasswordActivity) {
    forgottenPasswordActivityMembersInjector.injectMembers(forgottenPasswordActivity);
  }

  @Override
  public void inject(LoginUserActivity loginUserActivity) {
    loginUserActivityMembersInjector.injectMembers(loginUserActivity);
  }

  @Override
  public void inject(PrivacyUserActivity privacyUserActivity) {
    privacyUserActivityMembersInjector.injectMembers(privacyUserActivity);
  }

  @Override
  public void inject(ShowPersonalDataActivity showPersonalDataActivity) {
    showPersonalDataActivityMembersInjector.injectMembers(showPersonalDataActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(TransportationAgreementActivity transportationAgreementActivity) {
    transportationAgreementActivityMembersInjector.injectMembers(transportationAgreementActivity);
  }

  @Override
  public void inject(CompanyTransportationAgreementActivity companyTransportationAgreementActivity) {
    companyTransportationAgreementActivityMembersInjector.injectMembers(companyTransportationAgreementActivity);
  }

  @Override
  public void inject(CreateTenderFragment fragment) {
    createTenderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HelpCompanyActivity helpCompanyActivity) {
    helpCompanyActivityMembersInjector.injectMembers(helpCompanyActivity);
  }

  @Override
  public void inject(ProfileCompanyActivity profileCompanyActivity) {
    profileCompanyActivityMembersInjector.injectMembers(profileCompanyActivity);
  }

  @Override
  public void inject(TendersFragment fragment) {
    tendersFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The company-package activity is routed to the suffix-2 injector. The driver-package activity
   * below uses the unsuffixed field.
   */
  @Override
  public void inject(com.teltero.hwc.ui.company.TransportDetailActivity transportDetailActivity) {
    transportDetailActivityMembersInjector2.injectMembers(transportDetailActivity);
  }

  @Override
  public void inject(TransportationCompanyActivity transportationCompanyActivity) {
    transportationCompanyActivityMembersInjector.injectMembers(transportationCompanyActivity);
  }

  @Override
  public void inject(TransportsFragment fragment) {
    transportsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BidDetailActivity bidDetailActivity) {
    bidDetailActivityMembersInjector.injectMembers(bidDetailActivity);
  }

  @Override
  public void inject(BidsFragment bidsFragment) {
    bidsFragmentMembersInjector.injectMembers(bidsFragment);
  }

  @Override
  public void inject(DocumentDriverActivity documentDriverActivity) {
    documentDriverActivityMembersInjector.injectMembers(documentDriverActivity);
  }

  @Override
  public void inject(DocumentSendActivity documentSendActivity) {
    documentSendActivityMembersInjector.injectMembers(documentSendActivity);
  }

  @Override
  public void inject(FindTenderActivity findTenderActivity) {
    findTenderActivityMembersInjector.injectMembers(findTenderActivity);
  }

  @Override
  public void inject(HelpUserActivity helpUserActivity) {
    helpUserActivityMembersInjector.injectMembers(helpUserActivity);
  }

  @Override
  public void inject(ImageExamplesActivity imageExamplesActivity) {
    imageExamplesActivityMembersInjector.injectMembers(imageExamplesActivity);
  }

  @Override
  public void inject(MyVehicleActivity myVehicleActivity) {
    myVehicleActivityMembersInjector.injectMembers(myVehicleActivity);
  }

  @Override
  public void inject(NearestLoadsFragment fragment) {
    nearestLoadsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileDriverActivity profileDriverActivity) {
    profileDriverActivityMembersInjector.injectMembers(profileDriverActivity);
  }

  @Override
  public void inject(TenderDetailActivity tenderDetailActivity) {
    tenderDetailActivityMembersInjector.injectMembers(tenderDetailActivity);
  }

  /**
   * This overload serves the driver-package TendersFragment. It is chosen over the company
   * overload above by the fully qualified parameter type.
   */
  @Override
  public void inject(com.teltero.hwc.ui.driver.TendersFragment fragment) {
    tendersFragmentMembersInjector2.injectMembers(fragment);
  }

  @Override
  public void inject(TransportDetailActivity transportDetailActivity) {
    transportDetailActivityMembersInjector.injectMembers(transportDetailActivity);
  }

  @Override
  public void inject(TransportDocumentsSendActivity transportDocumentsSendActivity) {
    transportDocumentsSendActivityMembersInjector.injectMembers(transportDocumentsSendActivity);
  }

  /**
   * This overload serves the driver-package TransportsFragment and dispatches to the suffix-2
   * injector.
   */
  @Override
  public void inject(com.teltero.hwc.ui.driver.TransportsFragment fragment) {
    transportsFragmentMembersInjector2.injectMembers(fragment);
  }

  @Override
  public void inject(DriverPointActivity driverPointActivity) {
    driverPointActivityMembersInjector.injectMembers(driverPointActivity);
  }

  @Override
  public void inject(GameVideoActivity gameVideoActivity) {
    gameVideoActivityMembersInjector.injectMembers(gameVideoActivity);
  }

  @Override
  public void inject(LeaderBoardActivity leaderBoardActivity) {
    leaderBoardActivityMembersInjector.injectMembers(leaderBoardActivity);
  }

  @Override
  public void inject(StoreActivity storeActivity) {
    storeActivityMembersInjector.injectMembers(storeActivity);
  }

  @Override
  public void inject(VideoPlayActivity videoPlayActivity) {
    videoPlayActivityMembersInjector.injectMembers(videoPlayActivity);
  }

  @Override
  public void inject(CompanyRegisterActivity companyRegisterActivity) {
    companyRegisterActivityMembersInjector.injectMembers(companyRegisterActivity);
  }

  @Override
  public void inject(DriverRegisterFragment fragment) {
    driverRegisterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CityDistrictSelection cityDistrictSelection) {
    cityDistrictSelectionMembersInjector.injectMembers(cityDistrictSelection);
  }

  @Override
  public void inject(UserAgreementPopup userAgreementPopup) {
    userAgreementPopupMembersInjector.injectMembers(userAgreementPopup);
  }

  /**
   * The user provider is not memoized here, so every call goes back to the module's user method.
   * Whether callers see the same object depends on NetModule.
   */
  @Override
  public User provideUser() {
    return provideUserProvider.get();
  }

  /**
   * Each call invokes the user manager factory, which in turn requests a fresh Api through the
   * whole Retrofit chain.
   */
  @Override
  public UserManager provideUserManger() {
    return provideUserMangerProvider.get();
  }

  /**
   * The builder collects the single required module before a component is created. A Builder can
   * call build more than once, and each call yields a separate component with its own memoized
   * Cache and Gson.
   */
  public static final class Builder {
    /**
     * The field stays null until netModule(...) is called. Build rejects that state.
     */
    private NetModule netModule;

    private Builder() {}

    /**
     * If netModule was never set, build throws an IllegalStateException naming the module class.
     * Otherwise it constructs the component, which wires every provider immediately.
     */
    public NetComponent build() {
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder's module only during initialize, so changing the builder
      // afterwards does not affect a component that has already been built.
      return new DaggerNetComponent(this);
    }

    /**
     * Calling this setter again replaces the earlier module, so the last value set before build is
     * the one used.
     */
    public Builder netModule(NetModule netModule) {
      // Dagger's Preconditions.checkNotNull throws a NullPointerException when given null. A null
      // module therefore fails here, before build, rather than producing an IllegalStateException.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
