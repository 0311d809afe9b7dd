/*
 * Holds the preference key names and the mutable static state that several classes share. The push
 * handlers in QYDBDriverApplication set messageType before posting an event. LocationService reads
 * and writes isFirst, firstLat and firstLng to decide when to report the driver's position.
 */
package com.velreren.qiyidibadriver;

public class Constants{

    public static final String TOKEN = "token";//推送id
    /**
     * This key and PREF_ISFIRST_LOGIN hold the same string, so reading or writing either one
     * touches the same stored preference.
     */
    public static final String PREF_ISFRIST_LOGIN = "isfrist_login";//首次登陆
    public static final String PREF_ISFIRST_LOGIN = "isfrist_login";//首次登陆
    public static final String DRIVERID = "driverId";//司机id
    public static final String LICENSEID = "licenseId";//司机营运证号
    public static final String DRIVERNAME = "driverName";//司机姓名
    public static final String DRIVERPHONE = "driverPhone";//司机电话
    public static final String CARID = "carId";//车辆id
    public static final String VEHICLENO = "vehicleNo";//车牌号
    public static final String IMPORTSTATION = "importStation";//停靠站名
    public static final String PHONENUMBER = "phoneNumber";//登陆手机号
    public static final String VEHICLESTATUS = "vehicleStatus";//司机在停靠站状态
    public static final String SCORE = "score";//司机评分
    public static final String OFFCARORDER = "offCarOrder";//是否需要出车扩单
    public static final String PASSWORD = "password";//密码
    /**
     * These hold the coordinates of the last fix that was stored, and they start at 0 until
     * LocationService stores its first fix. Each later fix is compared with them exactly, so any
     * change in either value triggers a report.
     */
    public static double firstLat = 0;
    public static double firstLng = 0;
    public static String listenStatus = "2";
    /**
     * The push handlers set this to "1" for matchOrder, "2" for handleOrder and "3" for
     * cancelOrder, just before they post the matching event.
     */
    public static String messageType = "";//自定义消息类型
    /**
     * This stays true until LocationService gets its first successful fix, which forces one report
     * whether or not the driver has moved. Because the field is static, it stays false for the
     * rest of the process.
     */
    public static boolean isFirst = true;
    public static int distance = 0;
    public static int distance1 = 0;
    public static String AdCode;//地区区划码
    public static String IPADDRESS = "";
}
