/*
 * Collects device identifiers and runs several independent heuristics that each return whether the
 * device looks like an emulator. init must be called with a Context before dial or deviceInfo,
 * which read the static context; the other checks take a Context argument or need none. The
 * heuristics are not combined here: isEmulator only reports the flag stored by setIsEmulator,
 * which starts as true.
 */
package com.module.tools.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import java.util.UUID;

/**
 * describe: 设备信息
 */
public class DeviceUtil {

    private static Context context;

    public static WindowManager manager;
    /**
     * Defaults to true, so isEmulator reports an emulator until setIsEmulator is called.
     */
    public static boolean isEmulator = true;

    public static void init(Context context){
        DeviceUtil.context = context;
    }

    /**
     * 根据设备标示信息作为设备的唯一标识符
     */
    public static String getUUID(){
        // String concatenation appends each Build field's length modulo 10 as a single digit, so
        // the seed is "de41" plus 13 digits; a BOARD of length 12, for instance, contributes "2".
        String uuid = "de41";
        uuid = uuid + Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        String serial = "serial";
        try {
            // Any failure reading SERIAL is swallowed and the default "serial" is hashed instead,
            // which still gives the same UUID on each call for one device.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
        }
        // Each 32-bit hash is widened to a long, so the UUID depends only on these two hashes and
        // is the same on every call while the Build values are unchanged.
        uuid = new UUID(uuid.hashCode(), serial.hashCode()).toString();
        Logger.e("uuid==>", uuid);
        return uuid;
    }

    /**
     * 获取设备屏幕的尺寸
     * @return 屏幕的尺寸 width、height 数组第一位代表宽，第二位代表高
     */
    public static Integer[] getScreenSize(){
        // Reads the system-wide display metrics, so the size is in pixels and independent of the
        // Context passed to init.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static boolean isEmulator() {
        return isEmulator;
    }

    public static void setIsEmulator(boolean isEmulator) {
        DeviceUtil.isEmulator = isEmulator;
        Logger.e("设备机型模拟器==>" + DeviceUtil.isEmulator);
    }


    /**
     * 拔打电话检测模拟器
     */
    public static boolean dial() {
        Intent intent = new Intent();
        // 传递号码参数
        intent.setData(Uri.parse("tel:" + 123456));
        // 打开拨号盘
        intent.setAction(Intent.ACTION_DIAL);
        // True when no app can handle a dial intent for a tel: URI; the intent is only resolved,
        // never started.
        boolean cannotCall = intent.resolveActivity(context.getPackageManager()) == null;
        Logger.e("设备机型模拟器 cannotCall==>" + cannotCall);
        return cannotCall;
    }

    /**
     * IMEI/IMSI 码检测模拟器
     */
    public static boolean mac(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        String imsi = tm.getSubscriberId();
        // Flags an emulator when the IMEI is missing or either ID contains a run of four zeros.
        boolean mac = (imei == null || imei.contains("0000") || (imsi != null && imsi.contains("0000")));
        Logger.e("设备机型模拟器 mac==>" + imei + "," + imsi);
        return mac;
    }


    /**
     * 通过系统属性检测模拟器
     */
    public static boolean checkEmulator(){
        try {
            // All three properties are read before any test, so an exception from any read,
            // including a null value, makes the method return false.
            boolean goldfish = getSystemProperty("ro.hardware").toLowerCase().contains("goldfish");
            boolean emu = getSystemProperty("ro.kernel.qemu").length() > 0;
            boolean product = getSystemProperty("ro.product.model").toLowerCase().equals("sdk");

            Logger.e("设备机型模拟器 checkEmulator==>"+goldfish + ","+emu + ","+product);

            // 系统属性中包含qemu、安卓模拟器特有
            if(emu || goldfish || product){
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    // 通过反射读取 android.os.SystemProperties
    private static String getSystemProperty(String propName) throws Exception {
        Class systemProperties = Class.forName("android.os.SystemProperties");
        // SystemProperties.get is static, so the Class object passed as receiver is ignored by
        // invoke.
        return (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, propName);
    }


    //设备信息
    public static boolean deviceInfo(){
        try{

            StringBuilder sb = new StringBuilder();
            //设备Serial字段
            String Myserial = Build.SERIAL;
            sb.append("Serial码：" + Myserial + "\n");
            // android设备id
            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sb.append("Android_id：" + android_id + "\n");

            //MAC Address
            String Mymac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            sb.append("MAC Address：" + Mymac + "\n");
            //device Id
            TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String IMEI = null;
            try {
                IMEI = TelephonyMgr.getDeviceId();
            } catch (SecurityException e) {
            }
            sb.append("DeviceId：" + IMEI + "\n");
            // Returns false only when all three phone permissions are denied. The IMEI and MAC
            // reads above run even without permission; a refused IMEI (Android 10 on, or no
            // phone-state permission) is logged as null.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            // Reached only when at least one phone permission is granted; a null or empty number
            // counts as missing in the checks below.
            String phoneNumber = TelephonyMgr.getLine1Number();
            sb.append("phoneNumber：" + phoneNumber + "\n");
            //运营商
            String IMSI = TelephonyMgr.getSubscriberId();
            System.out.println(IMSI);
            String Iptype="N/A";
            // The IMSI prefix holds the country and network code; 46000 and 46002 map to one
            // operator, 46001 and 46003 to others, and anything else stays "N/A".
            if (IMSI!=null) {
                if (IMSI.startsWith("46000")||IMSI.startsWith("46002") ) {
                    Iptype="中国移动";
                }
                else if(IMSI.startsWith("46001")){
                    Iptype="中国联通";
                }
                else if(IMSI.startsWith("46003")){
                    Iptype="中国电信";
                }

            }

            sb.append("运营商：" + Iptype+"\n");

            Logger.e("设备机型模拟器deviceInfo==>"+ sb.toString());

            // True only when exactly one of phone number and operator is missing; both missing or
            // both present give false, as does any exception.
            if (TextUtils.isEmpty(phoneNumber) && Iptype.equals("N/A"))
                return false;

            if (TextUtils.isEmpty(phoneNumber) || Iptype.equals("N/A"))
                return true;
            else
                return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    // 检测Build信息
    public static boolean isFeatures(){
        // Starts true and becomes false only when no fingerprint, model, manufacturer, brand or
        // product marker matches; an exception during the checks leaves it true.
        boolean result = true;
        try {
            if (!Build.FINGERPRINT.toLowerCase().startsWith("generic")
                    && !Build.FINGERPRINT.toLowerCase().contains("vbox")
                    && !Build.FINGERPRINT.toLowerCase().contains("test-keys")
                    && !Build.MODEL.toLowerCase().contains("google_sdk")
                    && !Build.MODEL.toLowerCase().contains("emulator")
                    && !Build.MODEL.toLowerCase().contains("android adk built for x86")
                    && !Build.MODEL.toLowerCase().contains("x86")
                    && !Build.MANUFACTURER.toLowerCase().contains("genymotion")
                    && !(Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    && !"google_sdk".equals(Build.PRODUCT)) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.e("设备机型模拟器 isFeatures==>" + result);
        return result;
    }

    // 蓝牙信息异常
    public static Boolean notHasBlueTooth()
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Logger.e("设备机型模拟器 notHasBlueTooth==>" + bluetoothAdapter);

        // A missing adapter and an adapter with an empty name both count as emulator signs.
        if (bluetoothAdapter == null)
            return true;

        if(TextUtils.isEmpty(bluetoothAdapter.getName()))
        {
            return true;
        }


        return false;
    }


    //设备传感器信息
    public static Boolean notHasLightSensorManager(Context associatedContext) {
        // Requires both a light and a pressure sensor; lacking either one returns true.
        SensorManager sensorManager = ((SensorManager)associatedContext.getSystemService(Context.SENSOR_SERVICE));
        Sensor sensor8 = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT); //光照传感器
        Sensor sensor6 = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE); //气压传感器
        if (null == sensor8  || null == sensor6) { //模拟器中通常无光照或气压传感器
            return true;
        }
        return false;

    }

    // 设备cpu信息 是否模拟器
    public static String getCPUStruct(){
        try{
            String [] abis;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                abis = android.os.Build.SUPPORTED_ABIS;
            } else {
                abis = new String[]{android.os.Build.CPU_ABI, android.os.Build.CPU_ABI2};
            }

            StringBuilder result = new StringBuilder();
            for(String abi : abis)
            {
                // Each ABI is followed by a semicolon, giving for example "arm64-v8a;armeabi-v7a;"
                // with a trailing one; any failure returns "unknow".
                result.append(abi).append(';');
            }

            return result.toString();
        }catch (Exception ex)
        {
            ex.printStackTrace();
            return "unknow";
        }
    }


    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // Below Android 10 the IMEI is preferred, with ANDROID_ID as the fallback when it is
            // empty, refused or the telephony service is absent; from Android 10 on ANDROID_ID is
            // always used. Other exceptions leave the empty string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String imei = null;
                    try {
                        imei = telephonyManager.getDeviceId();
                    } catch (SecurityException e) {
                    }
                    deviceId = !TextUtils.isEmpty(imei) ?
                            imei : Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } else {
                deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return deviceId;
    }
}
