/*
 * Parent component contract. Two provision methods hand a UserManager and a User to dependent
 * components. The rest are members-injection methods, one per service, receiver, activity,
 * fragment and widget class, grouped by section. Each inject fills the fields of the object passed
 * in. The overloads differ only by parameter type, so the compiler picks one from the argument's
 * static type.
 */
package com.teltero.hwc.injector.component;

import com.teltero.hwc.model.User;
import com.teltero.hwc.network.api.UserManager;
import com.teltero.hwc.services.LocationListenerService;
import com.teltero.hwc.services.LocationSenderService;
import com.teltero.hwc.services.OnUpgradeReceiver;
import com.teltero.hwc.services.RegistrationIntentService;
import com.teltero.hwc.ui.BillingInfoActivity;
import com.teltero.hwc.ui.ChangePasswordActivity;
import com.teltero.hwc.ui.CoverPersonalDataActivity;
import com.teltero.hwc.ui.ForgottenPasswordActivity;
import com.teltero.hwc.ui.LoginUserActivity;
import com.teltero.hwc.ui.PrivacyUserActivity;
import com.teltero.hwc.ui.ShowPersonalDataActivity;
import com.teltero.hwc.ui.SplashActivity;
import com.teltero.hwc.ui.TransportationAgreementActivity;
import com.teltero.hwc.ui.company.CompanyTransportationAgreementActivity;
import com.teltero.hwc.ui.company.CreateTenderFragment;
import com.teltero.hwc.ui.company.HelpCompanyActivity;
import com.teltero.hwc.ui.company.ProfileCompanyActivity;
import com.teltero.hwc.ui.company.TendersFragment;
import com.teltero.hwc.ui.company.TransportDetailActivity;
import com.teltero.hwc.ui.company.TransportationCompanyActivity;
import com.teltero.hwc.ui.company.TransportsFragment;
import com.teltero.hwc.ui.driver.BidDetailActivity;
import com.teltero.hwc.ui.driver.BidsFragment;
import com.teltero.hwc.ui.driver.DocumentDriverActivity;
import com.teltero.hwc.ui.driver.DocumentSendActivity;
import com.teltero.hwc.ui.driver.FindTenderActivity;
import com.teltero.hwc.ui.driver.HelpUserActivity;
import com.teltero.hwc.ui.driver.ImageExamplesActivity;
import com.teltero.hwc.ui.driver.MyVehicleActivity;
import com.teltero.hwc.ui.driver.NearestLoadsFragment;
import com.teltero.hwc.ui.driver.ProfileDriverActivity;
import com.teltero.hwc.ui.driver.TenderDetailActivity;
import com.teltero.hwc.ui.driver.TransportDocumentsSendActivity;
import com.teltero.hwc.ui.driver.game.DriverPointActivity;
import com.teltero.hwc.ui.driver.game.GameVideoActivity;
import com.teltero.hwc.ui.driver.game.LeaderBoardActivity;
import com.teltero.hwc.ui.driver.game.StoreActivity;
import com.teltero.hwc.ui.driver.game.VideoPlayActivity;
import com.teltero.hwc.ui.landing.CompanyRegisterActivity;
import com.teltero.hwc.ui.landing.DriverRegisterFragment;
import com.teltero.hwc.widgets.CityDistrictSelection;
import com.teltero.hwc.widgets.UserAgreementPopup;

@SuppressWarnings({"ALL", "unused"})
public interface NetComponent {

    // DaggerDriverComponent calls this on every UserManager request, so it must not return null or
    // that component's non-null check throws.
    UserManager provideUserManger();
    // The same per-request use and non-null rule apply to the User binding.
    User provideUser();

    // *********** Location services ***********
    void inject(LocationListenerService locationListenerService);
    void inject(LocationSenderService locationSenderService);

    // *********** services ***********
    void inject(OnUpgradeReceiver onUpgradeReceiver);
    void inject(RegistrationIntentService registrationIntentService);

    // *********** Activity ***********

    void inject(BillingInfoActivity activity);
    // Injected fields stay unset until the matching inject runs, so callers must call it before
    // reading any of them.
    void inject(ChangePasswordActivity activity);
    void inject(CoverPersonalDataActivity activity);
    void inject(ForgottenPasswordActivity activity);
    // Passing a subclass of a listed type compiles against the nearest listed supertype, and
    // injection then covers only the members that supertype declares.
    void inject(LoginUserActivity activity);
    void inject(PrivacyUserActivity activity);
    void inject(ShowPersonalDataActivity activity);
    void inject(SplashActivity activity);
    void inject(TransportationAgreementActivity activity);

    // *********** Company Activity ***********
    void inject(CompanyTransportationAgreementActivity activity);

    // *********** Company Fragment ***********
    void inject(CreateTenderFragment fragment);

    // *********** Company Activity ***********
    void inject(HelpCompanyActivity activity);
    void inject(ProfileCompanyActivity activity);

    // *********** Company Fragment ***********
    void inject(TendersFragment fragment);

    // *********** Company Activity ***********
    void inject(TransportDetailActivity activity);
    // Company screens in this section use the simple names imported from the company package; the
    // driver classes with the same simple names appear further down with full names.
    void inject(TransportationCompanyActivity activity);

    // *********** Company Fragment ***********
    void inject(TransportsFragment fragment);


    // *********** Driver Activity ***********
    void inject(BidDetailActivity activity);

    // *********** Driver Fragment ***********
    void inject(BidsFragment fragment);

    // *********** Driver Activity ***********
    void inject(DocumentDriverActivity activity);
    void inject(DocumentSendActivity activity);
    void inject(FindTenderActivity activity);
    void inject(HelpUserActivity activity);
    void inject(ImageExamplesActivity activity);
    // Adding a screen means adding an overload here; without one, calling inject with that type
    // fails to compile unless a listed supertype exists.
    void inject(MyVehicleActivity activity);

    // *********** Driver Fragment ***********
    void inject(NearestLoadsFragment fragment);

    // *********** Driver Activity ***********
    void inject(ProfileDriverActivity activity);
    void inject(TenderDetailActivity activity);

    // *********** Driver Fragment ***********
    void inject(com.teltero.hwc.ui.driver.TendersFragment fragment);

    // *********** Driver Activity ***********
    void inject(com.teltero.hwc.ui.driver.TransportDetailActivity activity);
    // The driver TendersFragment, TransportDetailActivity and TransportsFragment are written with
    // full names because those simple names are imported from the company package.
    void inject(TransportDocumentsSendActivity activity);

    // *********** Driver Fragment ***********
    void inject(com.teltero.hwc.ui.driver.TransportsFragment fragment);

    // *********** Game Activity ***********
    void inject(DriverPointActivity activity);
    void inject(GameVideoActivity activity);
    void inject(LeaderBoardActivity activity);
    void inject(StoreActivity activity);
    void inject(VideoPlayActivity activity);


    // ===========================
    // ********** Landing *********
    // ===========================

    // *********** Activity ***********
    void inject(CompanyRegisterActivity activity);

    // *********** Fragment ***********
    void inject(DriverRegisterFragment activity);

    // *********** Widget ***********
    void inject(CityDistrictSelection widget);
    void inject(UserAgreementPopup widget);
}
