package com.teltero.hwc.network.repos;

import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.BidDetail;
import com.teltero.hwc.model.BillingInfo;
import com.teltero.hwc.model.ChangeNotificationSettingRequest;
import com.teltero.hwc.model.ChangePasswordRequest;
import com.teltero.hwc.model.CreateTenderModelRequest;
import com.teltero.hwc.model.DeviceInfoRequest;
import com.teltero.hwc.model.DocumentTransportStatus;
import com.teltero.hwc.model.DriverBid;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.model.GetVehicleResponse;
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
import com.teltero.hwc.model.TenderCompanyList;
import com.teltero.hwc.model.TenderDetail;
import com.teltero.hwc.model.Track;
import com.teltero.hwc.model.TrackDetail;
import com.teltero.hwc.model.TrackPositions;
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
import com.teltero.hwc.ui.driver.DocumentStatus;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit service for the mobile backend. Every response is wrapped in WBaseResponse. A raw
 * WBaseResponse means the caller reads no typed payload.
 */
public interface Api {
    /**
     * Both register overloads differ only in body type, so the static type of the request picks
     * the producer or the consumer endpoint.
     */
    @POST("/mobile/v1/registerproducer")
    Observable<WBaseResponse> register(@Body RegisterCompanyRequest request);

    @POST("/mobile/v1/registerconsumer")
    Observable<WBaseResponse> register(@Body RegisterConsumerRequest request);


    @POST("/mobile/v1/authenticate")
    Observable<WBaseResponse<User>> authenticate(@Body LoginRequest request);

    //ÜRETİCİ API'LERİ
    @GET("/mobile/v1/producertenderlist")
    Observable<WBaseResponse<TenderCompanyList>> producerTenderList(@Query("page") int page);

    @GET("/mobile/v1/producertransportlist")
    Observable<WBaseResponse<TransportCompanyList>> producerTransportList(@Query("page") int page);

    @GET("/mobile/v1/producertransportdetail")
    Observable<WBaseResponse<TransportDetailCompany>> producerTransportDetail(@Query("id") Long id);

    /**
     * The payload is a list of Long values, not a single id.
     */
    @POST("/mobile/v1/createtender")
    Observable<WBaseResponse<ArrayList<Long>>> createTender(@Body CreateTenderModelRequest request);

    @POST("/mobile/v1/changepassword")
    Observable<WBaseResponse> changePassword(@Body ChangePasswordRequest request);

    @GET("/mobile/v1/producertransporttrackdetails")
    Observable<WBaseResponse<ProducerTransportTrackDetail>> producerTransportTrackDetails(@Query("id") Long id);
    //END:ÜRETİCİ API'LERİ

    @GET("/mobile/v1/usersummary")
    Observable<WBaseResponse<UserSummary>> userSummary();

    @GET("/mobile/v1/bids")
    Observable<WBaseResponse<ArrayList<DriverBid>>> bids(@Query("page") int page);

    @GET("/mobile/v1/bid")
    Observable<WBaseResponse<BidDetail>> bid(@Query("id") String paramId);

    @GET("/mobile/v1/tender")
    Observable<WBaseResponse<TenderDetail>> tender(@Query("id") String paramId);

    @GET("/mobile/v1/transportations")
    Observable<WBaseResponse<ArrayList<DriverTender>>> transportations(@Query("page") int page);

    @GET("/mobile/v1/transportation")
    Observable<WBaseResponse<Transportation>> transportation(@Query("id") String paramId);

    /**
     * Departure and arrival details share the TrackDetail payload type.
     */
    @GET("/mobile/v1/departuredetail")
    Observable<WBaseResponse<TrackDetail>> departure(@Query("id") String paramId);

    @GET("/mobile/v1/arrivaldetail")
    Observable<WBaseResponse<TrackDetail>> arrival(@Query("id") String paramId);

    @GET("/mobile/v1/parameters")
    Observable<WBaseResponse<Parameters>> parameters();

    @GET("/mobile/v1/districts")
    Observable<WBaseResponse<ArrayList<String>>> districts(@Query("city") String city);

    /**
     * A null arrival or departure is dropped from the query string, so either filter can be left
     * unset.
     */
    @GET("/mobile/v1/search")
    Observable<WBaseResponse<ArrayList<DriverTender>>> search(
            @Query("page") int page,
            @Query("arrival") String arrival,
            @Query("departure") String departure
    );


    /**
     * The coordinates are boxed Doubles, so null leaves the parameter out rather than sending
     * zero.
     */
    @GET("/mobile/v1/searchbylocation")
    Observable<WBaseResponse<ArrayList<DriverTender>>> searchByLocation(
            @Query("page") int page,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    @POST("/mobile/v1/track")
    Observable<WBaseResponse> track(@Body Track paramTrack);

    @POST("/mobile/v1/resetpassword")
    Observable<WBaseResponse> resetPassword(@Body ResetPasswordRequest paramResetPassword);

    @POST("/mobile/v1/sendcomplaint")
    Observable<WBaseResponse> sendComplaint(@Body SendComplaintReq paramSendComplaint);

    @GET("/mobile/v1/privacypolicy")
    Observable<WBaseResponse<PrivacyPolicy>> privacyPolicy();

    /**
     * This call sends no body and no parameters.
     */
    @POST("/mobile/v1/userprivacy")
    Observable<WBaseResponse> privacyPolicyAccept();

    /**
     * The item id travels in the query string even though this is a POST.
     */
    @POST("/mobile/v1/orderstoreitem")
    Observable<WBaseResponse> orderStoreItem(@Query("itemid") int itemId);

    @POST("/mobile/v1/orderstoreitemvalidation")
    Observable<WBaseResponse> orderStoreItemValidation(@Query("itemid") int itemId);

    @GET("/mobile/v1/vehicleinfo")
    Observable<WBaseResponse<GetVehicleResponse>> vehicleInfo();

    @POST("/mobile/v1/updatevehicle")
    Observable<WBaseResponse> updateVehicle(@Body UpdateVehicleRequest paramVehicleInfo);

    /**
     * The path is matched exactly as written, camel case included.
     */
    @POST("/mobile/v1/sendBid")
    Observable<WBaseResponse> sendBid(@Body SendRequest paramSendRequest);

    @POST("/mobile/v1/logout")
    Observable<WBaseResponse> logout(@Body User paramUser);

    @POST("/mobile/v1/deviceinfo")
    Observable<WBaseResponse> deviceInfo(@Body DeviceInfoRequest paramDeviceInfo);

    @POST("/mobile/v1/flagdontremindoncard")
    Observable<WBaseResponse> doNotReminder(@Query("cardid") int cardId);

    @GET("/mobile/v1/storeitemlist")
    Observable<WBaseResponse<ArrayList<StoreItem>>> storeItems(@Query("page") int page);

    @GET("/mobile/v1/gamificationtutorial")
    Observable<WBaseResponse<ArrayList<Tutorial>>> tutorial();

    /**
     * The payload is left untyped here.
     */
    @GET("/mobile/v1/scoredetail")
    Observable<WBaseResponse> scoreDetail(@Query("transactionId") int transactionId);

    @GET("/mobile/v1/userscore")
    Observable<WBaseResponse<Score>> score();

    @GET("/mobile/v1/topscoredusers")
    Observable<WBaseResponse<ArrayList<ScoreListItem>>> topScoredUsers();

    @POST("/mobile/v1/setvideoaswatched")
    Observable<WBaseResponse> setWatched(@Query("cardid") int cardId);

    @GET("/mobile/v1/gamificationvideos")
    Observable<WBaseResponse<ArrayList<Videos>>> videos();

    @GET("/mobile/v1/invoiceInformation")
    Observable<WBaseResponse<BillingInfo>> invoiceInformion();

    @GET("/mobile/v1/userprofile")
    Observable<WBaseResponse<User>> profile();

    @GET("/mobile/v1/userprofiledetail")
    Observable<WBaseResponse<UserDetail>> profileDetail();

    @GET("/mobile/v1/analyticsdimensions")
    Observable<WBaseResponse<AnalyticsDimensions>> analyticsDimensions();

    /**
     * These four endpoints all return the UserAgreement payload shape.
     */
    @GET("/mobile/v1/useraggrement")
    Observable<WBaseResponse<UserAgreement>> userAgreement();

    @GET("/mobile/v1/informationrequestform")
    Observable<WBaseResponse<UserAgreement>> informationReq();

    @GET("/mobile/v1/openconsentstatement")
    Observable<WBaseResponse<UserAgreement>> openConsentStatement();

    @GET("/mobile/v1/personaldataprocessingpolicy")
    Observable<WBaseResponse<UserAgreement>> personalDataProcessingPolicy();

    @POST("/mobile/v1/scheduleUnloadtime")
    Observable<WBaseResponse> scheduleUnload(@Body ScheduleUnloadRequest paramScheduleUnload);

    @GET("/mobile/v1/documentstatus")
    Observable<WBaseResponse<ArrayList<DocumentStatus>>> documentStatus();

    /**
     * Without a leading slash, this path resolves against the base URL's path rather than the host
     * root. The document type stays in the query while the file goes as a multipart part.
     */
    @Multipart
    @POST("mobile/v1/uploaddocument")
    Observable<WBaseResponse> uploadDocument(@Query("documenttype") int paramInt, @Part MultipartBody.Part paramFile);

    @POST("/mobile/v1/changenotificationsetting")
    Observable<WBaseResponse> changeNotificationSetting(@Body ChangeNotificationSettingRequest paramNotificationSettingRequest);

    @GET("/mobile/v1/producertransportationaggrement")
    Observable<WBaseResponse<ProducerTransportationAgreement>> producerTransportationAgreement();

    @GET("/mobile/v1/transportationaggrement")
    Observable<WBaseResponse<TransportationAgreement>> transportationAgreement();

    /**
     * This overload of documentStatus is per tender and returns a different payload from the
     * no-argument one.
     */
    @GET("/mobile/v1/transportdocumentstatus")
    Observable<WBaseResponse<DocumentTransportStatus>> documentStatus(@Query("tendernumber") String paramStr);

    /**
     * Same relative path form as uploadDocument. The tender number is a query value next to the
     * file part.
     */
    @Multipart
    @POST("mobile/v1/uploadtransportdocument")
    Observable<WBaseResponse> uploadTransportDocument(@Query("tendernumber") String paramStr, @Part MultipartBody.Part paramFile);

    @Multipart
    @POST("mobile/v1/uploadavatar")
    Observable<WBaseResponse> uploadAvatar(@Part MultipartBody.Part paramFile);

    //TRACKING
    @POST("/mobile/v1/trackpositions")
    Observable<WBaseResponse> trackPositions(@Body TrackPositions trackPositions);
}
