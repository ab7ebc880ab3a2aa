// Stand-in for the app's server (the service behind network/repos/Api.java): it cannot be had here; in memory, for tests and local runs.
package com.teltero.hwc.stub;

import com.google.gson.JsonSyntaxException;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.BidDetail;
import com.teltero.hwc.model.BillingInfo;
import com.teltero.hwc.model.ButtonConf;
import com.teltero.hwc.model.ChangeNotificationSettingRequest;
import com.teltero.hwc.model.ChangePasswordRequest;
import com.teltero.hwc.model.Contract;
import com.teltero.hwc.model.CreateTenderModelRequest;
import com.teltero.hwc.model.DeviceInfoRequest;
import com.teltero.hwc.model.DocumentTransportStatus;
import com.teltero.hwc.model.DriverBid;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.ForceUpdateMessage;
import com.teltero.hwc.model.GameResult;
import com.teltero.hwc.model.GetVehicleResponse;
import com.teltero.hwc.model.InvoiceDetails;
import com.teltero.hwc.model.KeyValue;
import com.teltero.hwc.model.LoginRequest;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.PrivacyPolicy;
import com.teltero.hwc.model.ProducerTransportTrackDetail;
import com.teltero.hwc.model.ProducerTransportationAgreement;
import com.teltero.hwc.model.RegisterCompanyRequest;
import com.teltero.hwc.model.RegisterConsumerRequest;
import com.teltero.hwc.model.ResetPasswordRequest;
import com.teltero.hwc.model.ScheduleUnloadRequest;
import com.teltero.hwc.model.Score;
import com.teltero.hwc.model.ScoreListItem;
import com.teltero.hwc.model.SendComplaintReq;
import com.teltero.hwc.model.SendRequest;
import com.teltero.hwc.model.StoreItem;
import com.teltero.hwc.model.TenderCompany;
import com.teltero.hwc.model.TenderCompanyList;
import com.teltero.hwc.model.TenderDetail;
import com.teltero.hwc.model.Track;
import com.teltero.hwc.model.TrackDetail;
import com.teltero.hwc.model.TrackPositions;
import com.teltero.hwc.model.TransportCompany;
import com.teltero.hwc.model.TransportCompanyList;
import com.teltero.hwc.model.TransportDetailCompany;
import com.teltero.hwc.model.Transportation;
import com.teltero.hwc.model.TransportationAgreement;
import com.teltero.hwc.model.Tutorial;
import com.teltero.hwc.model.UpdateVehicleRequest;
import com.teltero.hwc.model.User;
import com.teltero.hwc.model.UserAgreement;
import com.teltero.hwc.model.UserDetail;
import com.teltero.hwc.model.UserSummary;
import com.teltero.hwc.model.Videos;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.stub.ApiServer.Call;
import com.teltero.hwc.stub.ApiServer.Part;
import com.teltero.hwc.stub.ApiServer.Reply;
import com.teltero.hwc.ui.driver.DocumentStatus;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's server (see ApiServer for the rules): the in-memory state and one method
 * per call of Api.java. All calls run one at a time.
 */
final class Backend {

    private static final String API = "/mobile/v1/";
    /**
     * The app takes a page shorter than this as the last one.
     */
    private static final int PAGE_SIZE = 16;
    private static final int COMPANY = 1;
    private static final int DRIVER = 2;
    /**
     * User.Status code of an active user (UserStatusTypes.AKTIF).
     */
    private static final int ACTIVE = 2;
    /**
     * Password of a new driver: the app logs in with it right after registerconsumer.
     */
    private static final String DRIVER_PASSWORD = "1234";
    // GameCardType ids and ButtonConf.ButtonDirect ids
    private static final int CARD_TRANSPORTATION = 4;
    private static final int CARD_EARNED_GIFT = 200;
    private static final int BUTTON_CALL = 6;
    private static final int BUTTON_GAME_VIDEO = 4;
    private static final int BUTTON_LEADER_BOARD = 8;
    private static final long DAY = 24L * 60 * 60 * 1000;

    interface Handler {
        Reply handle(Call call, Account user);
    }

    private static final class Endpoint {
        final String method;
        final boolean needsUser;
        final Handler handler;

        Endpoint(String method, boolean needsUser, Handler handler) {
            this.method = method;
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    static final class Account {
        long id;
        int type;
        String firstName;
        String lastName;
        String companyName;
        String phone;
        String email;
        String password;
        String licensePlate;
        String vehicleType;
        String trailerType;
        String deviceId;
        String unloadCity;
        boolean notifications = true;
        int acceptedPolicy;
        Long avatarFile;
        final Map<Integer, Long> documents = new TreeMap<>();
        final Set<Integer> watched = new HashSet<>();
        final Set<Integer> muted = new HashSet<>();
        final List<String> complaints = new ArrayList<>();
        Double latitude;
        Double longitude;
        long trackTime = Long.MIN_VALUE;

        String fullName() {
            return firstName + " " + lastName;
        }
    }

    private static final class Tender {
        int number;
        long companyId;
        String loadCity;
        String loadCounty;
        String unloadCity;
        String unloadCounty;
        String loadDate;
        String vehicleType;
        String trailerType;
        String comment;
        boolean complete;
        Double tonnage;
        Double volume;
        Double width;
        Double height;
        Double length;
        Integer amount;
        long price;
        // The bid, which is the transport as well
        Long driverId;
        int bidNumber;
        Long invoiceFile;
        Long dispatchFile;
        boolean done;
    }

    private static final class StoredFile {
        long id;
        String contentType;
        byte[] bytes;
    }

    private static final class ScoreTx {
        int id;
        long userId;
        int cardId;
        int points;
        long time;
        String title;
        String message;
        int buttonId;
        String buttonName;
        Integer externalId;
    }

    /**
     * Thrown by a rule that refuses the call; carries the answer.
     */
    private static final class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            super(reply.message, null, false, false);
            this.reply = reply;
        }
    }

    private final RefData data;
    private final String baseUrl;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Integer, Tender> tenders = new LinkedHashMap<>();
    private final Map<Long, StoredFile> files = new HashMap<>();
    private final List<ScoreTx> transactions = new ArrayList<>();
    private final Map<Integer, Integer> sold = new HashMap<>();
    private final Map<String, String> sentPasswords = new HashMap<>();
    private long nextAccount = 1;
    private long nextFile = 1;
    private int nextTender = 100001;
    private int nextBid = 500001;
    private int nextTx = 1;
    private int androidVersion;
    private int policyVersion = 1;

    Backend(RefData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;

        on("POST", "registerproducer", false, this::registerProducer);
        on("POST", "registerconsumer", false, this::registerConsumer);
        on("POST", "authenticate", false, this::authenticate);
        on("GET", "producertenderlist", true, this::producerTenderList);
        on("GET", "producertransportlist", true, this::producerTransportList);
        on("GET", "producertransportdetail", true, this::producerTransportDetail);
        on("POST", "createtender", true, this::createTender);
        on("POST", "changepassword", true, this::changePassword);
        on("GET", "producertransporttrackdetails", true, this::producerTransportTrackDetails);
        on("GET", "usersummary", true, this::userSummary);
        on("GET", "bids", true, this::bids);
        on("GET", "bid", true, this::bid);
        on("GET", "tender", true, this::tender);
        on("GET", "transportations", true, this::transportations);
        on("GET", "transportation", true, this::transportation);
        on("GET", "departuredetail", true, this::departureDetail);
        on("GET", "arrivaldetail", true, this::arrivalDetail);
        on("GET", "parameters", false, this::parameters);
        on("GET", "districts", false, this::districts);
        on("GET", "search", true, this::search);
        on("GET", "searchbylocation", true, this::searchByLocation);
        on("POST", "track", true, this::track);
        on("POST", "resetpassword", false, this::resetPassword);
        on("POST", "sendcomplaint", true, this::sendComplaint);
        on("GET", "privacypolicy", false, this::privacyPolicy);
        on("POST", "userprivacy", true, this::privacyPolicyAccept);
        on("POST", "orderstoreitem", true, this::orderStoreItem);
        on("POST", "orderstoreitemvalidation", true, this::orderStoreItemValidation);
        on("GET", "vehicleinfo", true, this::vehicleInfo);
        on("POST", "updatevehicle", true, this::updateVehicle);
        on("POST", "sendBid", true, this::sendBid);
        on("POST", "logout", true, this::logout);
        on("POST", "deviceinfo", true, this::deviceInfo);
        on("POST", "flagdontremindoncard", true, this::doNotRemind);
        on("GET", "storeitemlist", true, this::storeItems);
        on("GET", "gamificationtutorial", false, this::tutorial);
        on("GET", "scoredetail", true, this::scoreDetail);
        on("GET", "userscore", true, this::userScore);
        on("GET", "topscoredusers", true, this::topScoredUsers);
        on("POST", "setvideoaswatched", true, this::setWatched);
        on("GET", "gamificationvideos", true, this::videos);
        on("GET", "invoiceInformation", false, this::invoiceInformation);
        on("GET", "userprofile", true, this::profile);
        on("GET", "userprofiledetail", true, this::profileDetail);
        on("GET", "analyticsdimensions", true, this::analyticsDimensions);
        on("GET", "useraggrement", false, this::userAgreement);
        on("GET", "informationrequestform", false, this::informationRequestForm);
        on("GET", "openconsentstatement", false, this::openConsentStatement);
        on("GET", "personaldataprocessingpolicy", false, this::personalDataProcessingPolicy);
        on("POST", "scheduleUnloadtime", true, this::scheduleUnload);
        on("GET", "documentstatus", true, this::documentStatus);
        on("POST", "uploaddocument", true, this::uploadDocument);
        on("POST", "changenotificationsetting", true, this::changeNotificationSetting);
        on("GET", "producertransportationaggrement", false, this::producerTransportationAgreement);
        on("GET", "transportationaggrement", false, this::transportationAgreement);
        on("GET", "transportdocumentstatus", true, this::transportDocumentStatus);
        on("POST", "uploadtransportdocument", true, this::uploadTransportDocument);
        on("POST", "uploadavatar", true, this::uploadAvatar);
        on("POST", "trackpositions", true, this::trackPositions);
        // Not in Api.java: the addresses the app builds for showing uploaded files
        on("GET", "document", false, this::documentFile);
        on("GET", "transportdocument", false, this::transportDocumentFile);
    }

    private void on(String method, String name, boolean needsUser, Handler handler) {
        endpoints.put(name, new Endpoint(method, needsUser, handler));
    }

    synchronized Reply handle(Call call) {
        if (call.path.startsWith("/pages/")) {
            return page(call.path.substring("/pages/".length()));
        }
        Endpoint endpoint = call.path.startsWith(API) ? endpoints.get(call.path.substring(API.length())) : null;
        if (endpoint == null) {
            return status(404, "Böyle bir servis yok: " + call.path);
        }
        if (!endpoint.method.equals(call.method)) {
            return status(405, call.method + " bu serviste kullanılamaz.");
        }
        Long id = call.token == null ? null : tokens.get(call.token);
        Account user = id == null ? null : accounts.get(id);
        if (endpoint.needsUser && user == null) {
            return status(403, data.setting("UnauthorizedRequestMessage"));
        }
        try {
            return endpoint.handler.handle(call, user);
        } catch (Refusal refusal) {
            return refusal.reply;
        }
    }

    String envelope(Reply reply) {
        WBaseResponse<?> response = Models.make(WBaseResponse.class,
                "resultCode", reply.code,
                "resultMessage", reply.message,
                "validationErrors", reply.validationErrors,
                "gameResult", reply.gameResult,
                "resultObject", reply.result);
        return Models.GSON.toJson(response);
    }

    synchronized void setAndroidVersion(int versionCode) {
        androidVersion = versionCode;
    }

    synchronized void publishPrivacyPolicy() {
        policyVersion++;
    }

    synchronized String sentPassword(String phone) {
        return sentPasswords.get(normalizePhone(phone));
    }

    // ****************************************** account *****************************************

    private Reply registerProducer(Call call, Account user) {
        RegisterCompanyRequest request = body(call, RegisterCompanyRequest.class);
        List<Object> errors = new ArrayList<>();
        String firstName = need(errors, "FirstName", request.firstName, "Adınızı giriniz.");
        String lastName = need(errors, "LastName", request.lastName, "Soyadınızı giriniz.");
        String companyName = need(errors, "CompanyName", request.companyName, "Firma adını giriniz.");
        String phone = phone(errors, request.mobilePhone);
        String email = need(errors, "Email", request.email, "E-posta adresinizi giriniz.");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(error("Email", "Geçerli bir e-posta adresi giriniz."));
        }
        String password = need(errors, "UserPassword", request.userPassword, "Şifrenizi giriniz.");
        if (password != null && (password.length() < 4 || password.length() > 20)) {
            errors.add(error("UserPassword", "Şifreniz 4 ile 20 karakter arasında olmalıdır."));
        }
        if (!request.documentCheck) {
            errors.add(error("DocumentCheck", "Kullanım koşullarını onaylamanız gerekiyor."));
        }
        check(errors);
        if (byPhone(phone) != null) {
            throw refuse("Bu telefon numarası ile kayıtlı bir kullanıcı zaten var.");
        }
        if (byEmail(email) != null) {
            throw refuse("Bu e-posta adresi ile kayıtlı bir kullanıcı zaten var.");
        }
        Account account = newAccount(COMPANY, firstName, lastName, phone);
        account.companyName = companyName;
        account.email = email;
        account.password = password;
        return ok(null, "Kaydınız oluşturuldu.");
    }

    private Reply registerConsumer(Call call, Account user) {
        RegisterConsumerRequest request = body(call, RegisterConsumerRequest.class);
        List<Object> errors = new ArrayList<>();
        String firstName = need(errors, "FirstName", request.firstName, "Adınızı giriniz.");
        String lastName = need(errors, "LastName", request.lastName, "Soyadınızı giriniz.");
        String phone = phone(errors, request.mobilePhone);
        String plate = need(errors, "LicenseCode", request.licenseCode, "Araç plakanızı giriniz.");
        if (!request.documentCheck) {
            errors.add(error("DocumentCheck", "Kullanım koşullarını onaylamanız gerekiyor."));
        }
        check(errors);
        if (byPhone(phone) != null) {
            throw refuse("Bu telefon numarası ile kayıtlı bir kullanıcı zaten var.");
        }
        Account account = newAccount(DRIVER, firstName, lastName, phone);
        account.licensePlate = plate.toUpperCase(RefData.TR);
        account.password = DRIVER_PASSWORD;
        return ok(null, "Kaydınız oluşturuldu.");
    }

    private Account newAccount(int type, String firstName, String lastName, String phone) {
        Account account = new Account();
        account.id = nextAccount++;
        account.type = type;
        account.firstName = firstName;
        account.lastName = lastName;
        account.phone = phone;
        // The register forms cover the privacy policy, so it is accepted at sign-up.
        account.acceptedPolicy = policyVersion;
        accounts.put(account.id, account);
        return account;
    }

    private Reply authenticate(Call call, Account user) {
        LoginRequest request = body(call, LoginRequest.class);
        List<Object> errors = new ArrayList<>();
        String username = need(errors, "Username", Models.getString(request, "Username"), "Telefon numaranızı veya e-posta adresinizi giriniz.");
        String password = need(errors, "Password", Models.getString(request, "Password"), "Şifrenizi giriniz.");
        check(errors);
        Account account = username.contains("@") ? byEmail(username) : byPhone(normalizePhone(username));
        if (account == null || !account.password.equals(password)) {
            throw refuse("Telefon numarası, e-posta veya şifre hatalı.");
        }
        String token = newToken();
        tokens.put(token, account.id);
        User result = user(account);
        result.setToken(token);
        return ok(result, "Hoş geldiniz.");
    }

    private Reply logout(Call call, Account user) {
        tokens.remove(call.token);
        User sent = body(call, User.class);
        if (sent.getToken() != null && Long.valueOf(user.id).equals(tokens.get(sent.getToken()))) {
            tokens.remove(sent.getToken());
        }
        return ok(null, "Çıkış yapıldı.");
    }

    private Reply changePassword(Call call, Account user) {
        ChangePasswordRequest request = body(call, ChangePasswordRequest.class);
        List<Object> errors = new ArrayList<>();
        String oldPassword = need(errors, "OldPassword", Models.getString(request, "OldPassword"), "Mevcut şifrenizi giriniz.");
        String newPassword = need(errors, "NewPassword", Models.getString(request, "NewPassword"), "Yeni şifrenizi giriniz.");
        if (newPassword != null && (newPassword.length() < 4 || newPassword.length() > 20)) {
            errors.add(error("NewPassword", "Şifreniz 4 ile 20 karakter arasında olmalıdır."));
        }
        check(errors);
        if (!user.password.equals(oldPassword)) {
            throw refuse("Mevcut şifreniz hatalı.");
        }
        user.password = newPassword;
        return ok(null, "Şifreniz değiştirildi.");
    }

    private Reply resetPassword(Call call, Account user) {
        ResetPasswordRequest request = body(call, ResetPasswordRequest.class);
        List<Object> errors = new ArrayList<>();
        String phone = phone(errors, Models.getString(request, "MobilePin"));
        check(errors);
        Account account = byPhone(phone);
        if (account == null) {
            throw refuse("Bu telefon numarası ile kayıtlı bir kullanıcı bulunamadı.");
        }
        account.password = String.valueOf(1000 + random.nextInt(9000));
        sentPasswords.put(phone, account.password);
        return ok(null, "Yeni şifreniz SMS ile gönderildi.");
    }

    private Reply profile(Call call, Account user) {
        return ok(user(user), null);
    }

    private Reply profileDetail(Call call, Account user) {
        UserDetail detail = Models.make(UserDetail.class,
                "firstName", user.firstName,
                "lastName", user.lastName,
                "mobilePhone", user.phone,
                "totalEarnings", money(earnings(user)),
                "licensePlate", user.licensePlate,
                "status", "Aktif",
                "companyName", user.companyName,
                "email", user.email,
                "companyPhoneNumber", user.type == COMPANY ? user.phone : null,
                "serviceNumber", data.setting("ServiceNumber"));
        return ok(detail, null);
    }

    private Reply analyticsDimensions(Call call, Account user) {
        ArrayList<KeyValue> dimensions = new ArrayList<>();
        dimensions.add(keyValue("1", user.type == DRIVER ? "Sürücü" : "Firma"));
        dimensions.add(keyValue("2", user.type == DRIVER ? user.licensePlate : user.companyName));
        return ok(Models.make(AnalyticsDimensions.class, "UserId", String.valueOf(user.id), "Dimensions", dimensions), null);
    }

    private Reply privacyPolicyAccept(Call call, Account user) {
        user.acceptedPolicy = policyVersion;
        return ok(null, "Gizlilik politikası onaylandı.");
    }

    private Reply changeNotificationSetting(Call call, Account user) {
        ChangeNotificationSettingRequest request = body(call, ChangeNotificationSettingRequest.class);
        String setting = Models.getString(request, "Setting");
        if (!"true".equals(setting) && !"false".equals(setting)) {
            throw invalid("Setting", "Bildirim ayarı true ya da false olmalıdır.");
        }
        user.notifications = Boolean.parseBoolean(setting);
        return ok(null, user.notifications ? "Bildirimler açıldı." : "Bildirimler kapatıldı.");
    }

    private Reply deviceInfo(Call call, Account user) {
        DeviceInfoRequest request = body(call, DeviceInfoRequest.class);
        List<Object> errors = new ArrayList<>();
        String deviceId = need(errors, "NativeDeviceId", Models.getString(request, "nativeDeviceId"), "Cihaz kimliği eksik.");
        check(errors);
        user.deviceId = deviceId;
        return ok(null, null);
    }

    private Reply sendComplaint(Call call, Account user) {
        SendComplaintReq request = body(call, SendComplaintReq.class);
        List<Object> errors = new ArrayList<>();
        String message = need(errors, "Message", request.getMessage(), "Mesajınızı yazınız.");
        check(errors);
        user.complaints.add(message);
        return ok(null, "Mesajınız bize ulaştı, en kısa sürede dönüş yapacağız.");
    }

    private User user(Account account) {
        User user = new User();
        user.setUserType(account.type);
        user.setFirstName(account.firstName);
        user.setLastName(account.lastName);
        user.setPhoneNumber(account.phone);
        user.setLicensePlate(account.licensePlate);
        user.setNativeDeviceId(account.deviceId);
        user.setTotalEarnings(account.type == DRIVER ? money(earnings(account)) : null);
        user.setPrivacyPolicyAccepted(account.acceptedPolicy == policyVersion);
        user.setIsVehicleFormCompleted(account.vehicleType != null && account.trailerType != null);
        // Drivers are sent to the vehicle form until they fill it in, and keep its menu entry.
        user.setForceVehicleUpdateForm(account.type == DRIVER);
        user.setUserAvailability(true);
        user.setRecieveNotification(account.notifications);
        user.setStatus(ACTIVE);
        Models.set(user, "email", account.email);
        return user;
    }

    // ***************************************** reference ****************************************

    private Reply parameters(Call call, Account user) {
        Parameters parameters = new Parameters();
        parameters.Cities = new ArrayList<>();
        for (RefData.City city : data.Cities) {
            parameters.Cities.add(city.Name);
        }
        parameters.VehicleTypes = new ArrayList<>();
        for (RefData.Entry entry : data.VehicleTypes) {
            parameters.VehicleTypes.add(entry.Value);
        }
        parameters.VehicleDictionary = dictionary(data.VehicleTypes);
        parameters.TenderVehicleDictionary = dictionary(data.VehicleTypes);
        parameters.TrailerDictionary = dictionary(data.TrailerTypes);
        parameters.TenderTrailerDictionary = dictionary(data.TrailerTypes);
        parameters.InformationRequestForm = baseUrl + "pages/informationrequestform";
        parameters.PersonalDataProcessingPolicy = baseUrl + "pages/personaldataprocessingpolicy";
        parameters.OpenConsentStatement = baseUrl + "pages/openconsentstatement";
        parameters.MottoProfile = data.setting("MottoProfile");
        parameters.MottoStore = data.setting("MottoStore");
        parameters.TransportScoreMotto = data.setting("TransportScoreMotto");
        parameters.TransportScoreMessage = data.setting("TransportScoreMessage");
        parameters.serviceNumber = data.setting("ServiceNumber");
        parameters.invoiceDetails = new InvoiceDetails();
        parameters.invoiceDetails.companyName = data.setting("InvoiceCompanyName");
        parameters.invoiceDetails.taxNumber = data.setting("InvoiceTaxNumber");
        parameters.invoiceDetails.taxOffice = data.setting("InvoiceTaxOffice");
        parameters.invoiceDetails.address = data.setting("InvoiceAddress");
        parameters.forceUpdateMessage = new ForceUpdateMessage();
        parameters.forceUpdateMessage.header = data.setting("ForceUpdateHeader");
        parameters.forceUpdateMessage.body = data.setting("ForceUpdateBody");
        parameters.forceUpdateMessage.buttonText = data.setting("ForceUpdateButton");
        Models.with(parameters,
                "videoTutorialEnabled", true,
                "androidVersion", androidVersion,
                "UnauthorizedRequestMessage", data.setting("UnauthorizedRequestMessage"));
        return ok(parameters, null);
    }

    private Reply districts(Call call, Account user) {
        String name = call.query.get("city");
        if (isEmpty(name)) {
            throw invalid("city", "İl seçiniz.");
        }
        RefData.City city = data.city(name);
        if (city == null) {
            throw refuse("İl bulunamadı: " + name);
        }
        return ok(new ArrayList<>(city.Districts), null);
    }

    private Reply privacyPolicy(Call call, Account user) {
        return ok(text(new PrivacyPolicy(), "PrivacyPolicy"), null);
    }

    private Reply userAgreement(Call call, Account user) {
        return ok(text(new UserAgreement(), "UserAgreement"), null);
    }

    private Reply informationRequestForm(Call call, Account user) {
        return ok(text(new UserAgreement(), "InformationRequestForm"), null);
    }

    private Reply openConsentStatement(Call call, Account user) {
        return ok(text(new UserAgreement(), "OpenConsentStatement"), null);
    }

    private Reply personalDataProcessingPolicy(Call call, Account user) {
        return ok(text(new UserAgreement(), "PersonalDataProcessingPolicy"), null);
    }

    private Reply transportationAgreement(Call call, Account user) {
        return ok(text(new TransportationAgreement(), "TransportationAgreement"), null);
    }

    private Reply producerTransportationAgreement(Call call, Account user) {
        return ok(text(new ProducerTransportationAgreement(), "ProducerTransportationAgreement"), null);
    }

    private Reply invoiceInformation(Call call, Account user) {
        return ok(text(new BillingInfo(), "BillingInfo"), null);
    }

    private Reply tutorial(Call call, Account user) {
        ArrayList<Tutorial> pages = new ArrayList<>();
        for (RefData.Page page : data.Tutorial) {
            pages.add(Models.make(Tutorial.class, "Page", page.Page, "Title", page.Title, "Body", page.Body,
                    "Steps", new ArrayList<>(page.Steps)));
        }
        return ok(pages, null);
    }

    /**
     * The web pages whose addresses parameters hands out (ShowPersonalDataActivity).
     */
    private Reply page(String name) {
        String key = name.equals("informationrequestform") ? "InformationRequestForm"
                : name.equals("personaldataprocessingpolicy") ? "PersonalDataProcessingPolicy"
                : name.equals("openconsentstatement") ? "OpenConsentStatement" : null;
        if (key == null) {
            return status(404, "Sayfa bulunamadı.");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        for (String line : data.text(key)) {
            html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
        }
        html.append("</body></html>");
        return Reply.status(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ****************************************** company *****************************************

    private Reply createTender(Call call, Account user) {
        company(user);
        CreateTenderModelRequest request = body(call, CreateTenderModelRequest.class);
        List<Object> errors = new ArrayList<>();
        RefData.City loadCity = city(errors, "LoadCity", request.LoadCity, "Yükleme ilini seçiniz.");
        String loadCounty = district(errors, "LoadCounty", loadCity, request.LoadCounty, "Yükleme ilçesini seçiniz.");
        RefData.City unloadCity = city(errors, "DownloadCity", request.DownloadCity, "Boşaltma ilini seçiniz.");
        String unloadCounty = district(errors, "DownloadCounty", unloadCity, request.DownloadCounty, "Boşaltma ilçesini seçiniz.");
        String loadDate = null;
        if (isEmpty(request.LoadDate)) {
            errors.add(error("LoadDate", "Yükleme tarihini seçiniz."));
        } else {
            try {
                SimpleDateFormat in = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss", Locale.US);
                in.setLenient(false);
                Date date = in.parse(request.LoadDate);
                if (date.getTime() <= System.currentTimeMillis()) {
                    errors.add(error("LoadDate", "Yükleme tarihi ileri bir zaman olmalıdır."));
                }
                loadDate = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(date);
            } catch (ParseException e) {
                errors.add(error("LoadDate", "Yükleme tarihi geçersiz."));
            }
        }
        RefData.Entry vehicle = RefData.entry(data.VehicleTypes, request.VehicleType);
        if (vehicle == null) {
            errors.add(error("VehicleType", "Araç tipini seçiniz."));
        }
        RefData.Entry trailer = RefData.entry(data.TrailerTypes, request.TrailerType);
        if (request.TrailerType != null && trailer == null) {
            errors.add(error("TrailerType", "Kasa tipi bulunamadı."));
        }
        int quantity = 0;
        try {
            quantity = Integer.parseInt(String.valueOf(request.CreateQuantity).trim());
        } catch (NumberFormatException ignored) {
        }
        if (quantity < 1 || quantity > 10) {
            errors.add(error("CreateQuantity", "Araç adedini seçiniz (1-10)."));
        }
        positive(errors, "LoadTonnage", request.LoadTonnage, "Yük tonajını giriniz.");
        Double volume = request.LoadVolume;
        if (request.IsLoadComplete) {
            positive(errors, "LoadVolume", request.LoadVolume, "Yük hacmini giriniz.");
        } else {
            positive(errors, "PackageWidth", request.PackageWidth, "Paket enini giriniz.");
            positive(errors, "PackageLength", request.PackageLength, "Paket boyunu giriniz.");
            positive(errors, "PackageHeight", request.PackageHeight, "Paket yüksekliğini giriniz.");
            if (request.PackageAmount == null || request.PackageAmount < 1) {
                errors.add(error("PackageAmount", "Paket adedini giriniz."));
            }
            if (errors.isEmpty() && volume == null) {
                // cm³ to m³, two decimals
                volume = Math.round(request.PackageWidth * request.PackageLength * request.PackageHeight
                        * request.PackageAmount / 10000.0) / 100.0;
            }
        }
        check(errors);

        double km = distanceKm(loadCity.Latitude, loadCity.Longitude, unloadCity.Latitude, unloadCity.Longitude);
        RefData.Pricing pricing = data.Pricing;
        long price = Math.round((pricing.BasePrice + pricing.PricePerKm * km) / pricing.RoundTo) * pricing.RoundTo;
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < quantity; i++) {
            Tender tender = new Tender();
            tender.number = nextTender++;
            tender.companyId = user.id;
            tender.loadCity = loadCity.Name;
            tender.loadCounty = loadCounty;
            tender.unloadCity = unloadCity.Name;
            tender.unloadCounty = unloadCounty;
            tender.loadDate = loadDate;
            tender.vehicleType = vehicle.Key;
            tender.trailerType = trailer == null ? null : trailer.Key;
            tender.comment = isEmpty(request.Comment) ? null : request.Comment.trim();
            tender.complete = request.IsLoadComplete;
            tender.tonnage = request.LoadTonnage;
            tender.volume = volume;
            if (!tender.complete) {
                tender.width = request.PackageWidth;
                tender.height = request.PackageHeight;
                tender.length = request.PackageLength;
                tender.amount = request.PackageAmount;
            }
            tender.price = price;
            tenders.put(tender.number, tender);
            ids.add((long) tender.number);
        }
        return ok(ids, quantity == 1 ? "İlanınız yayınlandı." : quantity + " ilanınız yayınlandı.");
    }

    private Reply producerTenderList(Call call, Account user) {
        company(user);
        TenderCompanyList list = new TenderCompanyList();
        for (Tender tender : page(newestFirst(user.id, false), page(call))) {
            TenderCompany item = new TenderCompany();
            item.setTenderNumber(tender.number);
            item.setDeparture(tender.loadCity);
            item.setArrival(tender.unloadCity);
            item.setLoadTonnage(num(tender.tonnage));
            item.setLoadType(loadType(tender));
            item.setPartial(!tender.complete);
            item.setVehicleType(vehicleName(tender.vehicleType));
            item.setStatus(status(tender));
            list.add(item);
        }
        return ok(list, null);
    }

    private Reply producerTransportList(Call call, Account user) {
        company(user);
        TransportCompanyList list = new TransportCompanyList();
        for (Tender tender : page(newestFirst(user.id, true), page(call))) {
            TransportCompany item = new TransportCompany();
            fill(item, tender);
            list.add(item);
        }
        return ok(list, null);
    }

    private Reply producerTransportDetail(Call call, Account user) {
        Tender tender = companyTransport(call, user);
        TransportDetailCompany detail = new TransportDetailCompany();
        fill(detail, tender);
        detail.setDepartureTown(tender.loadCounty);
        detail.setArrivalTown(tender.unloadCounty);
        detail.setComment(tender.comment);
        detail.setActive(!tender.done);
        detail.setLoadDate(tender.loadDate);
        detail.setLoadVolume(num(tender.volume));
        detail.setPackageAmount(tender.amount == null ? null : String.valueOf(tender.amount));
        detail.setPackageHeight(num(tender.height));
        detail.setPackageLength(num(tender.length));
        detail.setPackageWidth(num(tender.width));
        detail.setTrailerType(trailerName(tender.trailerType));
        return ok(detail, null);
    }

    private Reply producerTransportTrackDetails(Call call, Account user) {
        Tender tender = companyTransport(call, user);
        Account driver = accounts.get(tender.driverId);
        ProducerTransportTrackDetail detail = new ProducerTransportTrackDetail();
        RefData.City load = data.city(tender.loadCity);
        RefData.City unload = data.city(tender.unloadCity);
        detail.setDepartureLocation(latLng(load.Latitude, load.Longitude));
        detail.setArrivalLocation(latLng(unload.Latitude, unload.Longitude));
        if (driver.latitude != null) {
            detail.setCurrentLocation(latLng(driver.latitude, driver.longitude));
        }
        return ok(detail, null);
    }

    private void fill(TransportCompany item, Tender tender) {
        item.setTenderNumber(tender.number);
        item.setDeparture(tender.loadCity);
        item.setArrival(tender.unloadCity);
        item.setLoadTonnage(num(tender.tonnage));
        item.setLoadType(loadType(tender));
        item.setPartial(!tender.complete);
        item.setVehicleType(vehicleName(tender.vehicleType));
        item.setPrice(String.valueOf(tender.price));
        item.setStatus(status(tender));
    }

    private Tender companyTransport(Call call, Account user) {
        company(user);
        Tender tender = tenders.get(intQuery(call, "id", "Taşıma numarası eksik."));
        if (tender == null || tender.companyId != user.id || tender.driverId == null) {
            throw refuse("Taşıma bulunamadı.");
        }
        return tender;
    }

    /**
     * A company's tenders (only those that became transports if transports), newest first.
     */
    private List<Tender> newestFirst(long companyId, boolean transports) {
        List<Tender> list = new ArrayList<>();
        for (Tender tender : tenders.values()) {
            if (tender.companyId == companyId && (!transports || tender.driverId != null)) {
                list.add(0, tender);
            }
        }
        return list;
    }

    // ****************************************** driver ******************************************

    private Reply search(Call call, Account user) {
        String arrival = call.query.get("arrival");
        String departure = call.query.get("departure");
        List<Tender> list = new ArrayList<>();
        for (Tender tender : tenders.values()) {
            if (tender.driverId == null
                    && (isEmpty(arrival) || RefData.same(tender.unloadCity, arrival))
                    && (isEmpty(departure) || RefData.same(tender.loadCity, departure))) {
                list.add(0, tender);
            }
        }
        return ok(driverTenders(page(list, page(call)), user), null);
    }

    private Reply searchByLocation(Call call, Account user) {
        final double latitude = doubleQuery(call, "latitude", "Konumunuz alınamadı.");
        final double longitude = doubleQuery(call, "longitude", "Konumunuz alınamadı.");
        List<Tender> list = new ArrayList<>();
        for (Tender tender : tenders.values()) {
            if (tender.driverId == null) {
                list.add(tender);
            }
        }
        Collections.sort(list, new Comparator<Tender>() {
            @Override
            public int compare(Tender a, Tender b) {
                int byDistance = Double.compare(distanceFrom(a), distanceFrom(b));
                return byDistance != 0 ? byDistance : b.number - a.number;
            }

            private double distanceFrom(Tender tender) {
                RefData.City city = data.city(tender.loadCity);
                return distanceKm(latitude, longitude, city.Latitude, city.Longitude);
            }
        });
        return ok(driverTenders(page(list, page(call)), user), null);
    }

    private ArrayList<DriverTender> driverTenders(List<Tender> list, Account user) {
        ArrayList<DriverTender> result = new ArrayList<>();
        for (Tender tender : list) {
            result.add(Models.make(DriverTender.class,
                    "arrival", tender.unloadCity,
                    "departure", tender.loadCity,
                    "loadTonnage", num(tender.tonnage),
                    "loadType", loadType(tender),
                    "price", String.valueOf(tender.price),
                    "tenderNumber", String.valueOf(tender.number),
                    "vehicleType", vehicleName(tender.vehicleType),
                    "IsActive", tender.driverId == null ? true : !tender.done,
                    "isPartial", !tender.complete,
                    "IsCompatible", compatible(user, tender)));
        }
        return result;
    }

    private Reply tender(Call call, Account user) {
        Tender tender = tenders.get(intQuery(call, "id", "İlan numarası eksik."));
        if (tender == null) {
            throw refuse("İlan bulunamadı.");
        }
        boolean compatible = compatible(user, tender);
        return ok(Models.make(TenderDetail.class, concat(detail(tender),
                "isCompatible", compatible,
                "showLoadDialog", compatible && tender.driverId == null)), null);
    }

    private Reply sendBid(Call call, Account user) {
        driver(user);
        SendRequest request = body(call, SendRequest.class);
        String number = Models.getString(request, "tenderNumber");
        if (isEmpty(number)) {
            throw invalid("TenderNumber", "İlan numarası eksik.");
        }
        Tender tender = tenders.get(parseInt(number));
        if (tender == null) {
            throw refuse("İlan bulunamadı.");
        }
        if (tender.driverId != null) {
            throw refuse(tender.driverId == user.id ? "Bu ilana zaten yüklendiniz."
                    : "Bu ilan başka bir sürücüye verildi.");
        }
        if (!compatible(user, tender)) {
            throw refuse("Aracınız (" + vehicleName(user.vehicleType) + ") bu ilan için uygun değil; ilan "
                    + vehicleName(tender.vehicleType) + " istiyor.");
        }
        boolean validate = Boolean.TRUE.equals(Models.get(request, "validate"));
        if (validate && tender.trailerType != null && user.trailerType != null
                && !tender.trailerType.equals(user.trailerType)) {
            throw refuse(900, "Bu ilan " + trailerName(tender.trailerType) + " kasa istiyor, sizin kasanız "
                    + trailerName(user.trailerType) + ". Yine de yüklenmek istiyor musunuz?");
        }
        tender.driverId = user.id;
        tender.bidNumber = nextBid++;
        return ok(null, "Teklifiniz alındı. İlk teklif sizin olduğu için taşıma size verildi; "
                + "Taşımalarım sekmesinden takip edebilirsiniz.");
    }

    private Reply bids(Call call, Account user) {
        driver(user);
        ArrayList<DriverBid> result = new ArrayList<>();
        for (Tender tender : page(driverTenders(user), page(call))) {
            result.add(Models.make(DriverBid.class,
                    "arrival", tender.unloadCity,
                    "bidNumber", String.valueOf(tender.bidNumber),
                    "departure", tender.loadCity,
                    "loadTonnage", num(tender.tonnage),
                    "loadType", loadType(tender),
                    "price", String.valueOf(tender.price),
                    "vehicleType", vehicleName(tender.vehicleType),
                    "isPartial", !tender.complete));
        }
        return ok(result, null);
    }

    private Reply bid(Call call, Account user) {
        driver(user);
        int number = intQuery(call, "id", "Teklif numarası eksik.");
        for (Tender tender : driverTenders(user)) {
            if (tender.bidNumber == number) {
                return ok(Models.make(BidDetail.class, concat(detail(tender),
                        "bidNumber", String.valueOf(tender.bidNumber),
                        "tenderActive", !tender.done)), null);
            }
        }
        throw refuse("Teklif bulunamadı.");
    }

    private Reply transportations(Call call, Account user) {
        driver(user);
        ArrayList<DriverTender> result = new ArrayList<>();
        for (Tender tender : page(driverTenders(user), page(call))) {
            result.add(Models.make(DriverTender.class,
                    "arrival", tender.unloadCity,
                    "departure", tender.loadCity,
                    "loadTonnage", num(tender.tonnage),
                    "loadType", loadType(tender),
                    "price", String.valueOf(tender.price),
                    "tenderNumber", String.valueOf(tender.number),
                    "vehicleType", vehicleName(tender.vehicleType),
                    "IsActive", !tender.done,
                    "isPartial", !tender.complete,
                    "IsCompatible", true));
        }
        return ok(result, null);
    }

    private Reply transportation(Call call, Account user) {
        Tender tender = driverTransport(call, "id", user);
        Account company = accounts.get(tender.companyId);
        return ok(Models.make(Transportation.class, concat(detail(tender),
                "isActive", !tender.done,
                "departureFullAddress", tender.loadCounty + ", " + tender.loadCity,
                "arrivalFullAddress", tender.unloadCounty + ", " + tender.unloadCity,
                "companyName", company.companyName)), null);
    }

    private Reply departureDetail(Call call, Account user) {
        RefData.City city = data.city(driverTransport(call, "id", user).loadCity);
        return ok(Models.make(TrackDetail.class, "latitude", city.Latitude, "longitude", city.Longitude), null);
    }

    private Reply arrivalDetail(Call call, Account user) {
        RefData.City city = data.city(driverTransport(call, "id", user).unloadCity);
        return ok(Models.make(TrackDetail.class, "latitude", city.Latitude, "longitude", city.Longitude), null);
    }

    private Reply track(Call call, Account user) {
        record(user, body(call, Track.class));
        return ok(null, null);
    }

    private Reply trackPositions(Call call, Account user) {
        @SuppressWarnings("unchecked")
        List<Track> tracks = (List<Track>) Models.get(body(call, TrackPositions.class), "tracks");
        if (tracks == null || tracks.isEmpty()) {
            throw invalid("Tracks", "Konum bilgisi yok.");
        }
        for (Track track : tracks) {
            record(user, track);
        }
        return ok(null, null);
    }

    /**
     * Keeps the newest position the user has sent.
     */
    private void record(Account user, Track track) {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(track.getLatitude());
            longitude = Double.parseDouble(track.getLongitude());
        } catch (RuntimeException e) {
            throw invalid("Latitude", "Konum bilgisi geçersiz.");
        }
        long time;
        try {
            time = Long.parseLong(track.getCreateTime());
        } catch (RuntimeException e) {
            time = System.currentTimeMillis();
        }
        if (time >= user.trackTime) {
            user.trackTime = time;
            user.latitude = latitude;
            user.longitude = longitude;
        }
    }

    private Reply vehicleInfo(Call call, Account user) {
        driver(user);
        GetVehicleResponse vehicle = new GetVehicleResponse();
        vehicle.LicenseCode = user.licensePlate;
        vehicle.VehicleType = user.vehicleType;
        vehicle.TrailerType = user.trailerType;
        return ok(vehicle, null);
    }

    private Reply updateVehicle(Call call, Account user) {
        driver(user);
        UpdateVehicleRequest request = body(call, UpdateVehicleRequest.class);
        List<Object> errors = new ArrayList<>();
        String plate = need(errors, "LicenseCode", request.licenseCode, "Lütfen plaka bilgisini doldurunuz.");
        if (RefData.entry(data.VehicleTypes, request.vehicleType) == null) {
            errors.add(error("VehicleType", "Lütfen araç tipi seçiniz."));
        }
        if (RefData.entry(data.TrailerTypes, request.trailerType) == null) {
            errors.add(error("TrailerType", "Lütfen kasa tipi seçiniz."));
        }
        check(errors);
        user.licensePlate = plate.toUpperCase(RefData.TR);
        user.vehicleType = request.vehicleType;
        user.trailerType = request.trailerType;
        return ok(null, "Araç bilgileriniz kaydedildi.");
    }

    private Reply scheduleUnload(Call call, Account user) {
        driver(user);
        ScheduleUnloadRequest request = body(call, ScheduleUnloadRequest.class);
        List<Object> errors = new ArrayList<>();
        RefData.City city = city(errors, "UnloadCity", Models.getString(request, "UnloadCity"), "Gideceğiniz ili seçiniz.");
        check(errors);
        user.unloadCity = city.Name;
        return ok(null, "Tercihiniz kaydedildi. " + city.Name + " çıkışlı yeni yükler size bildirilecek.");
    }

    private Reply userSummary(Call call, Account user) {
        UserSummary summary = new UserSummary();
        summary.TotalPoints = (double) earned(user, Long.MIN_VALUE);
        for (Tender tender : driverTenders(user)) {
            summary.HasActiveTransport |= !tender.done;
        }
        return ok(summary, null);
    }

    /**
     * The tenders a driver has won (bid = transport), newest bid first.
     */
    private List<Tender> driverTenders(Account user) {
        List<Tender> list = new ArrayList<>();
        for (Tender tender : tenders.values()) {
            if (tender.driverId != null && tender.driverId == user.id) {
                list.add(tender);
            }
        }
        Collections.sort(list, new Comparator<Tender>() {
            @Override
            public int compare(Tender a, Tender b) {
                return b.bidNumber - a.bidNumber;
            }
        });
        return list;
    }

    private Tender driverTransport(Call call, String name, Account user) {
        driver(user);
        String value = call.query.get(name);
        if (isEmpty(value)) {
            throw invalid(name, "İlan numarası eksik.");
        }
        Tender tender = tenders.get(parseInt(value));
        if (tender == null || tender.driverId == null || tender.driverId != user.id) {
            throw refuse("Taşıma bulunamadı.");
        }
        return tender;
    }

    /**
     * A driver with no vehicle yet is not judged.
     */
    private boolean compatible(Account user, Tender tender) {
        return user == null || user.type != DRIVER || user.vehicleType == null
                || user.vehicleType.equals(tender.vehicleType);
    }

    // **************************************** documents *****************************************

    private Reply documentStatus(Call call, Account user) {
        driver(user);
        ArrayList<DocumentStatus> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> document : user.documents.entrySet()) {
            list.add(Models.make(DocumentStatus.class, "FileId", document.getValue(), "DocumentTypeId", document.getKey()));
        }
        return ok(list, null);
    }

    private Reply uploadDocument(Call call, Account user) {
        driver(user);
        int type = intQuery(call, "documenttype", "Belge tipi eksik.");
        if (type < 1 || type > 9) {
            throw invalid("documenttype", "Belge tipi geçersiz.");
        }
        user.documents.put(type, store(part(call, "file")));
        return ok(null, "Belgeniz yüklendi.");
    }

    private Reply transportDocumentStatus(Call call, Account user) {
        Tender tender = driverTransport(call, "tendernumber", user);
        DocumentTransportStatus status = new DocumentTransportStatus();
        status.Invoice = tender.invoiceFile;
        status.Dispatch = tender.dispatchFile;
        return ok(status, null);
    }

    private Reply uploadTransportDocument(Call call, Account user) {
        Tender tender = driverTransport(call, "tendernumber", user);
        List<Part> parts = call.parts();
        Part part = parts.isEmpty() ? null : parts.get(0);
        if (part == null || !("invoice".equals(part.name) || "dispatch".equals(part.name))) {
            throw invalid("file", "Fatura (invoice) ya da sevk irsaliyesi (dispatch) dosyası bekleniyor.");
        }
        long file = store(part);
        if (part.name.equals("invoice")) {
            tender.invoiceFile = file;
        } else {
            tender.dispatchFile = file;
        }
        if (!tender.done && tender.invoiceFile != null && tender.dispatchFile != null) {
            tender.done = true;
            int points = data.TransportPoints;
            addTx(user, CARD_TRANSPORTATION, points, "Tebrikler!",
                    "Taşımayı tamamladın, " + points + " puan kazandın.",
                    BUTTON_LEADER_BOARD, "Puan Tablosu", tender.number);
            return ok(null, "Belgeniz gönderildi. Taşıma tamamlandı.");
        }
        return ok(null, "Belgeniz gönderildi.");
    }

    private Reply uploadAvatar(Call call, Account user) {
        user.avatarFile = store(part(call, "avatar"));
        return ok(fileUrl(user.avatarFile), "Profil fotoğrafınız kaydedildi.");
    }

    private Reply documentFile(Call call, Account user) {
        String id = call.query.get("id");
        StoredFile file = isEmpty(id) ? null : files.get((long) parseInt(id));
        return file == null ? status(404, "Dosya bulunamadı.") : Reply.status(200, file.contentType, file.bytes);
    }

    private Reply transportDocumentFile(Call call, Account user) {
        String number = call.query.get("tendernumber");
        Tender tender = isEmpty(number) ? null : tenders.get(parseInt(number));
        Long id = tender == null ? null
                : "1".equals(call.query.get("documenttype")) ? tender.dispatchFile
                : "2".equals(call.query.get("documenttype")) ? tender.invoiceFile : null;
        StoredFile file = id == null ? null : files.get(id);
        return file == null ? status(404, "Dosya bulunamadı.") : Reply.status(200, file.contentType, file.bytes);
    }

    private Part part(Call call, String name) {
        for (Part part : call.parts()) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        throw invalid(name, "Dosya bulunamadı.");
    }

    private long store(Part part) {
        if (part.bytes == null || part.bytes.length == 0) {
            throw invalid(part.name, "Dosya boş.");
        }
        StoredFile file = new StoredFile();
        file.id = nextFile++;
        file.contentType = part.contentType == null ? "application/octet-stream" : part.contentType;
        file.bytes = part.bytes;
        files.put(file.id, file);
        return file.id;
    }

    private String fileUrl(long id) {
        return baseUrl + "mobile/v1/document?&id=" + id;
    }

    // ******************************************* game *******************************************

    private Reply videos(Call call, Account user) {
        ArrayList<Videos> list = new ArrayList<>();
        for (RefData.Video video : data.Videos) {
            Videos item = new Videos();
            item.CardId = video.CardId;
            item.Description = video.Description;
            item.VideoLink = video.VideoLink;
            item.IsWatched = user.watched.contains(video.CardId);
            list.add(item);
        }
        return ok(list, null);
    }

    private Reply setWatched(Call call, Account user) {
        driver(user);
        int cardId = intQuery(call, "cardid", "Video numarası eksik.");
        RefData.Video video = data.video(cardId);
        if (video == null) {
            throw refuse("Video bulunamadı.");
        }
        if (!user.watched.add(cardId)) {
            throw refuse("Bu videoyu daha önce izlediniz.");
        }
        ScoreTx tx = addTx(user, cardId, video.Points, "Tebrikler!",
                "Videoyu izlediğin için " + video.Points + " puan kazandın.", BUTTON_GAME_VIDEO, "Tamam", null);
        Reply reply = ok(null, "Video izlendi olarak kaydedildi.");
        reply.gameResult = game(user, tx);
        return reply;
    }

    private Reply storeItems(Call call, Account user) {
        ArrayList<StoreItem> list = new ArrayList<>();
        for (RefData.Item item : page(data.StoreItems, page(call))) {
            StoreItem storeItem = new StoreItem();
            storeItem.Id = item.Id;
            storeItem.ItemName = item.ItemName;
            storeItem.IsActive = remaining(item) > 0;
            storeItem.Stock = item.Stock;
            storeItem.Remaining = remaining(item);
            Models.set(storeItem, "ItemScore", (double) item.ItemScore);
            list.add(storeItem);
        }
        return ok(list, null);
    }

    private Reply orderStoreItemValidation(Call call, Account user) {
        RefData.Item item = orderable(call, user);
        return ok(null, item.ItemName + " için " + item.ItemScore + " puanınız kullanılacak. Onaylıyor musunuz?");
    }

    private Reply orderStoreItem(Call call, Account user) {
        RefData.Item item = orderable(call, user);
        Integer count = sold.get(item.Id);
        sold.put(item.Id, count == null ? 1 : count + 1);
        ScoreTx tx = addTx(user, CARD_EARNED_GIFT, -item.ItemScore, "Hediyen yolda!",
                item.ItemName + " siparişin alındı. Teslimat için seni arayacağız.", BUTTON_CALL, "Bizi Ara", item.Id);
        Reply reply = ok(null, "Siparişiniz alındı.");
        reply.gameResult = game(user, tx);
        return reply;
    }

    private RefData.Item orderable(Call call, Account user) {
        driver(user);
        RefData.Item item = data.item(intQuery(call, "itemid", "Ürün numarası eksik."));
        if (item == null) {
            throw refuse("Ürün bulunamadı.");
        }
        if (remaining(item) < 1) {
            throw refuse(item.ItemName + " tükendi.");
        }
        int usable = usable(user);
        if (usable < item.ItemScore) {
            throw refuse("Yetersiz puan: " + item.ItemName + " için " + item.ItemScore
                    + " puan gerekiyor, kullanılabilir puanınız " + usable + ".");
        }
        return item;
    }

    private int remaining(RefData.Item item) {
        Integer count = sold.get(item.Id);
        return item.Stock - (count == null ? 0 : count);
    }

    private Reply doNotRemind(Call call, Account user) {
        user.muted.add(intQuery(call, "cardid", "Kart numarası eksik."));
        return ok(null, null);
    }

    private Reply scoreDetail(Call call, Account user) {
        int id = intQuery(call, "transactionId", "İşlem numarası eksik.");
        for (ScoreTx tx : transactions) {
            if (tx.id == id && tx.userId == user.id) {
                Reply reply = ok(null, tx.message);
                reply.gameResult = game(user, tx);
                return reply;
            }
        }
        throw refuse("Puan hareketi bulunamadı.");
    }

    private Reply userScore(Call call, Account user) {
        return ok(score(user), null);
    }

    private Reply topScoredUsers(Call call, Account user) {
        ArrayList<ScoreListItem> list = new ArrayList<>();
        for (Account driver : ranking(90 * DAY)) {
            if (list.size() == 10) {
                break;
            }
            ScoreListItem item = new ScoreListItem();
            item.AvatarLink = driver.avatarFile == null ? null : fileUrl(driver.avatarFile);
            item.Score = String.valueOf(earned(driver, System.currentTimeMillis() - 90 * DAY));
            item.UserFullName = driver.fullName();
            list.add(item);
        }
        return ok(list, null);
    }

    private Score score(Account user) {
        long now = System.currentTimeMillis();
        int total = earned(user, Long.MIN_VALUE);
        RefData.Level level = data.level(total);
        RefData.Level next = null;
        for (RefData.Level candidate : data.Levels) {
            if (candidate.Level == level.Level + 1) {
                next = candidate;
            }
        }
        int remaining = next == null ? 0 : next.MinScore - total;
        int percentage = next == null ? 100 : (total - level.MinScore) * 100 / (next.MinScore - level.MinScore);

        Map<Integer, Integer> byCard = new TreeMap<>();
        for (ScoreTx tx : transactions) {
            if (tx.userId == user.id) {
                Integer sum = byCard.get(tx.cardId);
                byCard.put(tx.cardId, (sum == null ? 0 : sum) + tx.points);
            }
        }
        ArrayList<Object> details = new ArrayList<>();
        try {
            Class<?> type = Class.forName("com.teltero.hwc.model.ScoreDetails");
            for (Map.Entry<Integer, Integer> card : byCard.entrySet()) {
                details.add(Models.make(type, "Score", (double) card.getValue(), "CardId", card.getKey(),
                        "UserId", user.id, "IsNotify", !user.muted.contains(card.getKey())));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }

        return Models.make(Score.class,
                "AvatarLink", user.avatarFile == null ? null : fileUrl(user.avatarFile),
                "WeeklyPoint", earned(user, now - 7 * DAY),
                "WeeklyPosition", position(user, 7 * DAY),
                "MonthlyPoint", earned(user, now - 30 * DAY),
                "MonthlyPosition", position(user, 30 * DAY),
                "QuarterPoint", earned(user, now - 90 * DAY),
                "QuarterlyPosition", position(user, 90 * DAY),
                "AnnualPoint", earned(user, now - 365 * DAY),
                "AnuualPosition", position(user, 365 * DAY),
                "FullName", user.fullName(),
                "Level", level.Level,
                "CurrentLevelName", level.Name,
                "NextLevel", next == null ? level.Level : next.Level,
                "RemainingPointsToNextLevel", remaining,
                "RemainingPointsPercentage", percentage,
                "LevelMessage", next == null ? "En yüksek seviyedesin." : "Bir sonraki seviyeye " + remaining + " puan kaldı.",
                "TotalScore", total,
                "UsableScore", usable(user),
                "ScoreDetails", details);
    }

    /**
     * Points earned (spending not counted) since the given time.
     */
    private int earned(Account user, long since) {
        int sum = 0;
        for (ScoreTx tx : transactions) {
            if (tx.userId == user.id && tx.points > 0 && tx.time >= since) {
                sum += tx.points;
            }
        }
        return sum;
    }

    private int usable(Account user) {
        int sum = 0;
        for (ScoreTx tx : transactions) {
            if (tx.userId == user.id) {
                sum += tx.points;
            }
        }
        return sum;
    }

    /**
     * Drivers by the points they earned in the last period, most first.
     */
    private List<Account> ranking(long period) {
        final long since = System.currentTimeMillis() - period;
        List<Account> drivers = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.type == DRIVER) {
                drivers.add(account);
            }
        }
        Collections.sort(drivers, new Comparator<Account>() {
            @Override
            public int compare(Account a, Account b) {
                int byPoints = Integer.compare(earned(b, since), earned(a, since));
                return byPoints != 0 ? byPoints : Long.compare(a.id, b.id);
            }
        });
        return drivers;
    }

    private int position(Account user, long period) {
        return ranking(period).indexOf(user) + 1;
    }

    private ScoreTx addTx(Account user, int cardId, int points, String title, String message,
                          int buttonId, String buttonName, Integer externalId) {
        ScoreTx tx = new ScoreTx();
        tx.id = nextTx++;
        tx.userId = user.id;
        tx.cardId = cardId;
        tx.points = points;
        tx.time = System.currentTimeMillis();
        tx.title = title;
        tx.message = message;
        tx.buttonId = buttonId;
        tx.buttonName = buttonName;
        tx.externalId = externalId;
        transactions.add(tx);
        return tx;
    }

    /**
     * The game card of a transaction, or null when the user asked not to be reminded of that card.
     */
    private GameResult game(Account user, ScoreTx tx) {
        if (user.muted.contains(tx.cardId)) {
            return null;
        }
        ArrayList<ButtonConf> buttons = new ArrayList<>();
        buttons.add(Models.make(ButtonConf.class, "Id", tx.buttonId, "Name", tx.buttonName));
        return Models.make(GameResult.class,
                "Id", tx.cardId,
                "TypeId", tx.cardId,
                "ExternalId", tx.externalId,
                "UserId", user.id,
                "Title", tx.title,
                "Message", tx.message,
                "Buttons", buttons,
                "Success", true,
                "HasVoice", false);
    }

    // ****************************************** helpers *****************************************

    private Object[] detail(Tender tender) {
        return new Object[]{
                "arrival", tender.unloadCity,
                "arrivalTown", tender.unloadCounty,
                "departure", tender.loadCity,
                "departureTown", tender.loadCounty,
                "comment", tender.comment,
                "loadDate", tender.loadDate,
                "loadTonnage", num(tender.tonnage),
                "loadType", loadType(tender),
                "loadVolume", num(tender.volume),
                "packageAmount", tender.amount == null ? null : String.valueOf(tender.amount),
                "packageHeight", num(tender.height),
                "packageLength", num(tender.length),
                "packageWidth", num(tender.width),
                "price", String.valueOf(tender.price),
                "tenderNumber", String.valueOf(tender.number),
                "trailerType", trailerName(tender.trailerType),
                "vehicleType", vehicleName(tender.vehicleType),
                "isPartial", !tender.complete};
    }

    private static Object[] concat(Object[] first, Object... more) {
        Object[] all = new Object[first.length + more.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    private String status(Tender tender) {
        return tender.driverId == null ? "Teklif Bekleniyor" : tender.done ? "Tamamlandı" : "Taşımada";
    }

    private static String loadType(Tender tender) {
        return tender.complete ? "Komple Yük" : "Parça Yük";
    }

    private String vehicleName(String key) {
        RefData.Entry entry = RefData.entry(data.VehicleTypes, key);
        return entry == null ? null : entry.Value;
    }

    private String trailerName(String key) {
        RefData.Entry entry = RefData.entry(data.TrailerTypes, key);
        return entry == null ? null : entry.Value;
    }

    /**
     * What a driver has earned from completed transports.
     */
    private long earnings(Account user) {
        long sum = 0;
        for (Tender tender : tenders.values()) {
            if (tender.driverId != null && tender.driverId == user.id && tender.done) {
                sum += tender.price;
            }
        }
        return sum;
    }

    private static String money(long amount) {
        return String.format(RefData.TR, "%,d TL", amount);
    }

    private static String num(Double value) {
        if (value == null) {
            return null;
        }
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    private static ArrayList<Double> latLng(double latitude, double longitude) {
        ArrayList<Double> point = new ArrayList<>();
        point.add(latitude);
        point.add(longitude);
        return point;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private ArrayList<KeyValue> dictionary(List<RefData.Entry> entries) {
        ArrayList<KeyValue> list = new ArrayList<>();
        for (RefData.Entry entry : entries) {
            list.add(keyValue(entry.Key, entry.Value));
        }
        return list;
    }

    private static KeyValue keyValue(String key, String value) {
        KeyValue keyValue = new KeyValue();
        keyValue.setKey(key);
        keyValue.setValue(value);
        return keyValue;
    }

    private <T extends Contract> T text(T contract, String name) {
        contract.addAll(data.text(name));
        return contract;
    }

    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    private Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    /**
     * Digits only, without a leading 0 or 90: "0532 111 22 33" gives "5321112233".
     */
    private static String normalizePhone(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 12 && digits.startsWith("90")) {
            return digits.substring(2);
        }
        if (digits.length() == 11 && digits.startsWith("0")) {
            return digits.substring(1);
        }
        return digits;
    }

    private static String phone(List<Object> errors, String value) {
        String phone = normalizePhone(value);
        if (isEmpty(phone)) {
            errors.add(error("MobilePhone", "Telefon numaranızı giriniz."));
            return null;
        }
        if (phone.length() != 10 || !phone.startsWith("5")) {
            errors.add(error("MobilePhone", "Telefon numarası 5 ile başlayan 10 haneli olmalıdır."));
            return null;
        }
        return phone;
    }

    private RefData.City city(List<Object> errors, String key, String name, String message) {
        if (isEmpty(name)) {
            errors.add(error(key, message));
            return null;
        }
        RefData.City city = data.city(name);
        if (city == null) {
            errors.add(error(key, "İl bulunamadı: " + name));
        }
        return city;
    }

    private String district(List<Object> errors, String key, RefData.City city, String name, String message) {
        if (city == null) {
            return null;
        }
        String district = data.district(city, name);
        if (district == null) {
            errors.add(error(key, isEmpty(name) ? message : "İlçe bulunamadı: " + name));
        }
        return district;
    }

    private static void positive(List<Object> errors, String key, Double value, String message) {
        if (value == null || value <= 0) {
            errors.add(error(key, message));
        }
    }

    private static String need(List<Object> errors, String key, String value, String message) {
        if (isEmpty(value)) {
            errors.add(error(key, message));
            return null;
        }
        return value.trim();
    }

    private static KeyValue error(String key, String message) {
        return keyValue(key, message);
    }

    /**
     * Refuses with the first message and every error as ValidationErrors.
     */
    private static void check(List<Object> errors) {
        if (!errors.isEmpty()) {
            Reply reply = new Reply();
            reply.code = 1;
            reply.message = ((KeyValue) errors.get(0)).getValue();
            reply.validationErrors = errors;
            throw new Refusal(reply);
        }
    }

    private static Refusal invalid(String key, String message) {
        Reply reply = new Reply();
        reply.code = 1;
        reply.message = message;
        reply.validationErrors = new ArrayList<>();
        reply.validationErrors.add(error(key, message));
        return new Refusal(reply);
    }

    private static Refusal refuse(String message) {
        return refuse(1, message);
    }

    private static Refusal refuse(int code, String message) {
        Reply reply = new Reply();
        reply.code = code;
        reply.message = message;
        return new Refusal(reply);
    }

    private static void driver(Account user) {
        if (user.type != DRIVER) {
            throw refuse("Bu işlem yalnızca sürücüler içindir.");
        }
    }

    private static void company(Account user) {
        if (user.type != COMPANY) {
            throw refuse("Bu işlem yalnızca yük veren firmalar içindir.");
        }
    }

    private static Reply ok(Object result, String message) {
        return Reply.ok(result, message);
    }

    private Reply status(int http, String message) {
        Reply reply = new Reply();
        reply.http = http;
        reply.code = 1;
        reply.message = message;
        return reply;
    }

    private static <T> T body(Call call, Class<T> type) {
        T body;
        try {
            body = Models.GSON.fromJson(call.text(), type);
        } catch (JsonSyntaxException e) {
            throw refuse("İstek okunamadı: " + e.getMessage());
        }
        if (body == null) {
            throw refuse("İstek gövdesi boş.");
        }
        return body;
    }

    private static int page(Call call) {
        String value = call.query.get("page");
        try {
            return value == null ? 1 : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            throw invalid("page", "Sayfa numarası geçersiz.");
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static int intQuery(Call call, String name, String message) {
        String value = call.query.get(name);
        if (isEmpty(value)) {
            throw invalid(name, message);
        }
        return parseInt(value);
    }

    private static double doubleQuery(Call call, String name, String message) {
        String value = call.query.get(name);
        if (isEmpty(value)) {
            throw invalid(name, message);
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw invalid(name, message);
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw refuse("Geçersiz numara: " + value);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
