/*
 * Declares the server calls as a Retrofit interface, which ApiClient turns into one
 * implementation. Each call goes to the base address plus its path. Only build returns a Call, run
 * with execute or enqueue. Every other method returns an RxJava Observable that sends nothing
 * until it is subscribed, normally with a ResponseSubscriber. Every reply is read as BaseRespose
 * with the payload type each method names. @Field values go in a form body, and @Query values go
 * into the address.
 */
package com.lanmetro.prophet.common.api;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.home.bean.EventDetailBean;
import com.lanmetro.prophet.function.home.bean.EventsBean;
import com.lanmetro.prophet.function.home.bean.EventsTypeBean;
import com.lanmetro.prophet.function.home.bean.UserBean;
import com.lanmetro.prophet.function.mall.bean.CommodityDetailBean;
import com.lanmetro.prophet.function.mall.bean.ExchangesBean;
import com.lanmetro.prophet.function.mall.bean.JingdongCardBean;
import com.lanmetro.prophet.function.mall.bean.MallBean;
import com.lanmetro.prophet.function.mall.bean.PhoneCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneNumTypeBean;
import com.lanmetro.prophet.function.my.bean.NotificationDetailBean;
import com.lanmetro.prophet.function.my.bean.NotificationsBean;
import com.lanmetro.prophet.function.my.bean.UserIndexBean;
import com.lanmetro.prophet.function.order.bean.OrderDetailBean;
import com.lanmetro.prophet.function.order.bean.OrdersBean;
import com.lanmetro.prophet.function.other.launch.bean.SystemConfigBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app server's calls, one per call the models make. Paths are relative to ApiClient's base
 * address; every call but build, getSmsCode and login needs the "token" header ApiClient adds.
 */
public interface ApiService {

    /**
     * Not an Observable; its enqueue callback arrives on the main thread through ApiClient's
     * callback executor.
     */
    @GET("api/system/config")
    Call<BaseRespose<SystemConfigBean>> build();

    /**
     * A raw ArrayList: Gson fills it with its default types, so the payload is not mapped to a
     * bean.
     */
    @FormUrlEncoded
    @POST("api/sms/code")
    Observable<BaseRespose<ArrayList>> getSmsCode(@Field("phone") String phone);

    /**
     * The payload is read as a string map; which keys it holds is decided by the server.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseRespose<HashMap<String, String>>> login(@Field("phone") String phone, @Field("code") String code);

    @GET("api/user/info")
    Observable<BaseRespose<UserBean>> getUserInfo();

    @POST("api/user/free-coin")
    Observable<BaseRespose<HashMap<String, String>>> getFreeCoin();

    @GET("api/events/types")
    Observable<BaseRespose<ArrayList<EventsTypeBean>>> getEventsType();

    /**
     * Retrofit leaves a null query value out of the address, so a null typeId sends only page.
     */
    @GET("api/events")
    Observable<BaseRespose<EventsBean>> getEvents(@Query("page") int page, @Query("typeId") String typeId);

    @GET("api/events/detail")
    Observable<BaseRespose<EventDetailBean>> getEventDetail(@Query("num") String num);

    /**
     * multiple and odds are sent as text exactly as the caller formatted them.
     */
    @FormUrlEncoded
    @POST("api/orders/commit")
    Observable<BaseRespose<ArrayList>> commitOrder(@Field("eventNum") String eventNum, @Field("resultId") String resultId,
                                                   @Field("multiple") String multiple, @Field("odds") String odds);

    /**
     * Unlike the other paged calls, page here is text, so the caller formats it.
     */
    @GET("api/orders")
    Observable<BaseRespose<OrdersBean>> getOrders(@Query("tab") String tab, @Query("page") String page);

    @GET("api/orders/detail")
    Observable<BaseRespose<OrderDetailBean>> getOrderDetail(@Query("num") String num);

    @GET("api/mall")
    Observable<BaseRespose<MallBean>> getMallDatas(@Query("page") int page);

    @GET("api/mall/detail")
    Observable<BaseRespose<CommodityDetailBean>> getCommodityDetail(@Query("id") String id);

    /**
     * A form POST whose reply payload is read as a list of strings.
     */
    @FormUrlEncoded
    @POST("api/mall/exchange")
    Observable<BaseRespose<ArrayList<String>>> getCommodityExchange(@Field("id") String id);

    @GET("api/exchanges")
    Observable<BaseRespose<ExchangesBean>> getMyExchanges(@Query("page") int page);

    /**
     * This shares its path with getPhoneCardExchangeDetail; only the bean the reply is parsed into
     * differs. The caller picks the method by the kind of exchange.
     */
    @GET("api/exchanges/detail")
    Observable<BaseRespose<JingdongCardBean>> getJingdongCardExchangeDetail(@Query("num") String num);

    @GET("api/exchanges/detail")
    Observable<BaseRespose<PhoneCardBean>> getPhoneCardExchangeDetail(@Query("num") String num);

    @GET("api/phone/type")
    Observable<BaseRespose<PhoneNumTypeBean>> getPhoneNumType(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("api/exchanges/use-phone-card")
    Observable<BaseRespose<ArrayList<String>>> usePhoneCard(@Field("phone") String phone, @Field("num") String num);

    @GET("api/user/index")
    Observable<BaseRespose<UserIndexBean>> getUserIndex();

    @GET("api/notifications")
    Observable<BaseRespose<NotificationsBean>> getNotifications(@Query("page") int page);

    @GET("api/notifications/detail")
    Observable<BaseRespose<NotificationDetailBean>> getNotificationDetail(@Query("id") String id);
}
