package com.velreren.qiyidibadriver.http;

import com.velreren.qiyidibadriver.entity.BankCardBean;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.entity.DriverBean;
import com.velreren.qiyidibadriver.entity.HttpResult;
import com.velreren.qiyidibadriver.entity.ListenStationBean;
import com.velreren.qiyidibadriver.entity.MainBean;
import com.velreren.qiyidibadriver.entity.OrderBean;
import com.velreren.qiyidibadriver.entity.OrderDetailBean;
import com.velreren.qiyidibadriver.entity.OrderListBean;
import com.velreren.qiyidibadriver.entity.ReadyBean;
import com.velreren.qiyidibadriver.entity.RouteBean;
import com.velreren.qiyidibadriver.entity.UserBean;
import com.velreren.qiyidibadriver.entity.VehicleBean;
import com.velreren.qiyidibadriver.entity.WalletBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Arguments bind by position. getHandleOrder and passStation take orderId first, then vehicleNo.
 */
public interface UserService {

    /**
     * 司机登录
     *
     * @param driverPhone 手机号
     * @param password    密码
     * @param deviceToken 设备唯一标识
     * @param appType     APP类型
     * @return
     */
    @FormUrlEncoded
    @POST("drv/driver/login")
    Observable<UserBean> login(@Field("driverPhone") String driverPhone,
                               @Field("password") String password,
                               @Field("deviceToken") String deviceToken,
                               @Field("appType") Integer appType);

    /**
     * 修改密码
     *
     * @param driverPhone 手机号
     * @param password    密码
     * @param newPassword 新密码
     * @return
     */
    @FormUrlEncoded
    @POST("drv/driver/updatePasswd")
    Observable<BaseHttpBean> updatePasswd(@Field("driverPhone") String driverPhone,
                                          @Field("password") String password,
                                          @Field("newPassword") String newPassword);

    /**
     * 忘记密码
     *
     * @param appPhone  手机号
     * @param licenseId 营运证号
     * @param code      验证码
     * @return
     */
    @FormUrlEncoded
    @POST("drv/driver/forget")
    Observable<DriverBean> forgetPassWord(@Field("appPhone") String appPhone,
                                          @Field("licenseId") String licenseId,
                                          @Field("code") String code);

    /**
     * 重置密码
     *
     * @param driverId 司机Id
     * @param password 密码
     * @return
     */
    @FormUrlEncoded
    @POST("drv/driver/reset")
    Observable<BaseHttpBean> resetPassWord(@Field("driverId") String driverId,
                                           @Field("password") String password);


    /**
     * 司机停止挂靠车辆
     *
     * @param vehicleNo 车牌号
     */
    @FormUrlEncoded
    @POST("drv/car/stopService")
    Observable<BaseHttpBean> stopService(@Field("vehicleNo") String vehicleNo);

    /**
     * 司机重新登录
     *
     * @param driverId  司机Id
     * @param licenseId 司机营运证
     */
    @FormUrlEncoded
    @POST("drv/driver/relogin")
    Observable<UserBean> relogin(@Field("driverId") String driverId,
                                 @Field("licenseId") String licenseId);

    /**
     * 司机获取验证码
     *
     * @param appPhone 手机号
     */
    @FormUrlEncoded
    @POST("plf/sms/code")
    Observable<BaseHttpBean> getCode(@Field("appPhone") String appPhone);

    /**
     * 司机开始乘车(下站招手)
     *
     *
     * @param vehicleNo 车牌号
     * @param stationNum    站牌号
     */
    @FormUrlEncoded
    @POST("psg/order/loadList")
    Observable<HttpResult<List<OrderBean.ResultBean>>> getLoadList(@Field("vehicleNo") String vehicleNo,
                                                                                     @Field("stationNum") Integer stationNum);

    /**
     * 司机开始乘车(无需下站招手)
     */
    @FormUrlEncoded
    @POST("psg/order/arrive")
    Observable<HttpResult<List<OrderBean.ResultBean>>> getOrderInformation(@Field("vehicleNo") String vehicleNo,
                                                                           @Field("stationNum") Integer stationNum);

    /**
     * 司机乘客确认上车
     *
     * @param vehicleNo    车牌号
     * @param orderId 订单ID
     * @return
     */
    @FormUrlEncoded
    @POST("psg/order/handleOrder")
    Observable<BaseHttpBean> getHandleOrder(@Field("orderId") String orderId, @Field("vehicleNo") String vehicleNo);

    /**
     * 司机手动确认上车
     *
     * @param orderId 订单ID
     * @return
     */
    @FormUrlEncoded
    @POST("psg/order/getInCar")
    Observable<BaseHttpBean> getInCar(@Field("orderId") String orderId);


    /**
     * 获取钱包记录
     *
     * @param driverId 司机Id
     * @param costTime 时间
     * @param pageNo   页数
     * @param pageSize 页尺寸
     * @return
     */

    @FormUrlEncoded
    @POST("drv/personalCenter/wallet")
    Observable<WalletBean> getWallet(@Field("driverId") String driverId,
                                     @Field("costTime") String costTime,
                                     @Field("pageNo") Integer pageNo,
                                     @Field("pageSize") Integer pageSize);

    /**
     * 绑定储蓄卡
     * driverId.司机为
     * cardholderName.持卡人名字
     * cardholderPhone.持卡人电话
     * cardNum.储蓄卡号
     * bankAbb.银行名称缩写
     * code.验证码
     *
     * @param driverId
     * @param cardholderName
     * @param cardholderPhone
     * @param cardNum
     * @param bankAbb
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("drv/personalCenter/saveBankCard")
    Observable<BaseHttpBean> saveBankCard(@Field("driverId") String driverId,
                                          @Field("cardholderName") String cardholderName,
                                          @Field("cardholderPhone") String cardholderPhone,
                                          @Field("cardNum") String cardNum,
                                          @Field("bankAbb") String bankAbb,
                                          @Field("code") String code);


    /**
     * 提现
     * driverId.司机
     * money（分）.金额
     *
     * @param driverId
     * @param money
     * @param cardholderName
     * @param cardholderPhone
     * @param cardNum
     * @param bankCardType
     * @return
     */
    @FormUrlEncoded
    @POST("drv/personalCenter/withdraw")
    Observable<WalletBean> withdraw(@Field("driverId") String driverId,
                                    @Field("money") Integer money,
                                    @Field("cardholderName") String cardholderName,
                                    @Field("cardholderPhone") String cardholderPhone,
                                    @Field("cardNum") Long cardNum,
                                    @Field("bankCardType") String bankCardType);


    /**
     * 获取银行卡列表
     * driverId.司机
     *
     * @param driverId
     * @return BankCardBean
     */
    @FormUrlEncoded
    @POST("drv/personalCenter/bankCard")
    Observable<HttpResult<List<BankCardBean.ResultBean>>> bankCard(@Field("driverId") String driverId);

    /**
     * 司机查看车辆
     * <p>
     * 获得司机车辆信息
     *
     * @param driverId 司机Id
     * @return VehicleBean
     */
    @FormUrlEncoded
    @POST("drv/personalCenter/mycar")
    Observable<VehicleBean> myCar(@Field("driverId") String driverId);

    /**
     * 主要页面信息
     *
     * @param driverId 司机Id
     */
    @FormUrlEncoded
    @POST("drv/driver/main")
    Observable<MainBean> mainDatas(@Field("driverId") String driverId);

    /**
     * 司机未到站
     *
     * @param orderId 订单ID
     * @param vehicleNo 车牌号
     * @return
     */
    @FormUrlEncoded
    @POST("psg/order/passStation")
    Observable<BaseHttpBean> passStation(@Field("orderId") String orderId, @Field("vehicleNo") String vehicleNo);

    /**
     * 乘客未上车
     *
     * @param orderId 订单ID
     * @return
     */
    @FormUrlEncoded
    @POST("psg/order/notInCar")
    Observable<BaseHttpBean> notInCar(@Field("orderId") String orderId);

    /**
     * 获取订单详情
     *
     * @param orderId 订单ID
     * @return OrderDetailBean
     */
    @FormUrlEncoded
    @POST("drv/personalCenter/orderDetail")
    Observable<OrderDetailBean> getOrderDetail(@Field("orderId") String orderId);

    /**
     * 司机订单List
     *
     * @param licenseId 司机运营证号
     * @param pageNo    页数
     * @param pageSize  页尺寸
     * @return OrderListBean
     */
    @FormUrlEncoded
    @POST("drv/personalCenter/orderPage")
    Observable<OrderListBean> getOrderList(@Field("licenseId") String licenseId,
                                           @Field("pageNo") Integer pageNo,
                                           @Field("pageSize") Integer pageSize);

    /**
     * 提前上车
     *
     * @param carId 车辆编号
     */
    @FormUrlEncoded
    @POST("psg/order/goInAdvance")
    Observable<BaseHttpBean> goInAdvance(@Field("carId") String carId);

    /**
     * 查询当前车辆
     *
     * @param vehicleNo 车牌号
     */
    @FormUrlEncoded
    @POST("drv/car/swzy")
    Observable<BaseHttpBean> query(@Field("vehicleNo") String vehicleNo);

    /**
     * @param vehicleNo 车辆车牌号
     * @param stationNum 站点库
     * @return
     */
    @FormUrlEncoded
    @POST("drv/car/orderIncar")
    Observable<BaseHttpBean> closedCar(@Field("vehicleNo") String vehicleNo,@Field("stationNum") Integer stationNum);

    /**
     * 开启接单
     *
     * @param licenseId 司机营运证
     * @param vehicleNo 车牌号
     * @param latitude    纬度
     * @param longitude   经度
     * @param carId       车牌号
     * @param routeNum    线路号
     * @param importPoint 站点号
     * @return
     */
    @FormUrlEncoded
    @POST("dri/operate/login")
    Observable<BaseHttpBean> startListening(@Field("licenseId") String licenseId,
                                            @Field("vehicleNo") String vehicleNo,
                                            @Field("latitude") Double latitude,
                                            @Field("longitude") Double longitude,
                                            @Field("carId") String carId,
                                            @Field("routeNum") Integer routeNum,
                                            @Field("importPoint") Integer importPoint);

    /**
     * 关闭接单
     *
     * @param licenseId 司机营运证
     * @param vehicleNo 车牌号
     * @param carId     司机车辆编号
     * @return
     */
    @FormUrlEncoded
    @POST("dri/operate/logout")
    Observable<BaseHttpBean> stopListening(@Field("licenseId") String licenseId,
                                           @Field("vehicleNo") String vehicleNo,
                                           @Field("carId") String carId);

    /**
     * 获取车辆路线信息
     * 返回车辆路线信息数据
     */
    @GET("plf/route/getList")
    Observable<HttpResult<List<RouteBean.ResultBean>>> getList();

    /**
     * 获取选中路线的车站信息
     * routeNum路线编号
     * 返回车站信息列表
     *
     * @param routeNum
     */
    @FormUrlEncoded
    @POST("plf/route/stations")
    Observable<HttpResult<List<ListenStationBean.ResultBean>>> getStation(@Field("routeNum") Integer routeNum);

    /**
     * 获取选中路线的车站信息
     * routeNum路线编号
     * latitude纬度
     * longitude经度
     * 返回最近的车站信息数据
     *
     * @param routeNum 路线
     * @param latitude 纬度
     * @param longitude 经度
     * @return
     */
    @FormUrlEncoded
    @POST("plf/route/converging")
    Observable<ReadyBean> getStation(@Field("routeNum") Integer routeNum,
                                     @Field("latitude") Double latitude,
                                     @Field("longitude") Double longitude);

    /**
     * 停靠站点
     * 将停靠站点信息保存
     *
     * @param driverRegionCode 区域
     * @param licenseId        司机营运证
     * @param vehicleNo        车牌号
     * @param latitude         纬度
     * @param longitude        经度
     */
    @FormUrlEncoded
    @POST("rglt/positionDriver/insert")
    Observable<DockStationBean> positionDriver(@Field("driverRegionCode") String driverRegionCode,
                                               @Field("licenseId") String licenseId,
                                               @Field("vehicleNo") String vehicleNo,
                                               @Field("latitude") Double latitude,
                                               @Field("longitude") Double longitude);

}
