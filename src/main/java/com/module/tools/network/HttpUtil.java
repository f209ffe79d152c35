/*
 * Sends the app's HTTP calls through one shared OkHttp client, encrypting POST bodies with
 * AESEncoder and decrypting response data into BaseHttpResponse beans. init must run first,
 * because the stored Context is used for toasts, package version lookups, the cache directory,
 * network checks and certificate assets. getResponse calls the synchronous doPost, then turns
 * server codes into toasts, the login-invalid callback and a bean or null result. The
 * callback-based doPost, doGet and doUploadFile variants enqueue their calls and leave response
 * handling to the caller. Each POST variant sends the same token, platform, version and language
 * headers; the token and language are read from shared preferences on every call and the version
 * name is cached from package info.
 */
package com.module.tools.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.module.tools.R;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.AppCrashReport;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller in the process shares one context, one callback and
 * one client.
 */
public class HttpUtil {

    /**
     * VOICE RUL
     */
    public static final String HOST_VOICE = "https://api.voice.example";
    /**
     * 帖子列表
     */
    public static final String MOMENTLIST = HOST_VOICE + "/postApi/post/getMoments";
    /**
     * 点赞 点赞取消 接口
     */
    public static final String GIVEORCANCELPRAISE = HOST_VOICE + "/postApi/post/giveOrCancelPraise";
    /**
     * 禁用帖子
     */
    public static final String SHIELDPOST = HOST_VOICE + "/postApi/post/shield";
    /**
     * 删除帖子
     */
    public static final String DELETEPOST = HOST_VOICE + "/postApi/post/deletePost";
    /**
     * 删除-评论或回复
     */
    public static final String DELETECOMMENTANDRELY = HOST_VOICE + "/postApi/post/deleteCommentAndReply";
    /**
     * 帖子话题列表
     */
    public static final String TOPICLIST = HOST_VOICE + "/postApi/topic/list";
    /**
     * These endpoints have no description; like the constants around them, each is an absolute URL
     * built on HOST_VOICE.
     */
    public static final String ENJOYCHAT = HOST_VOICE + "/chatApi/emoticon/get";
    public static final String SENDGAMEINVATE = HOST_VOICE + "/gameApi/invite/sendGameInvite";
    public static final String FRIENDROSTER = HOST_VOICE + "/userApi/friend/roster";
    public static final String GETUSERBASE = HOST_VOICE + "/userApi/user/getBase";
    public static final String QUESTIONSLABEL = HOST_VOICE + "/gameApi/questions/getQuestionsLabel";
    /**
     * 游戏规则题目提交-你画我猜
     */
    public static final String SUBMITDRAW = HOST_VOICE + "/gameApi/questions/submitDrawingQuestions";
    /**
     * 游戏规则题目提交-别惹卧底
     */
    public static final String WHOISSPY = HOST_VOICE + "/gameApi/questions/submitWhoIsSpyQuestions";
    /**
     * 房间设置互相关注要求
     */
    public static final String ROOMRELATE = HOST_VOICE + "/voiceApi/room/relation";
    /**
     * 房间-房间设置
     */
    public static final String ROOMSET = HOST_VOICE + "/voiceApi/room/setting";
    /**
     * gameRanking
     */
    public static final String GAMERANKING = HOST_VOICE + "/gameApi/home/gameRanking";
    /**
     * 必站题目提交
     */
    public static final String MUSTSTAND = HOST_VOICE + "/gameApi/questions/submitMustStandQuestions";
    /**
     * 游戏主页
     */
    public static final String GETHOMEGAME = HOST_VOICE + "/gameApi/home/getHomeGameList";
    /**
     * 房间-开房间
     */
    public static final String ROOMOPEN = HOST_VOICE + "/gameApi/room/open";
    /**
     * 房间-开始广播
     */
    public static final String ROOMSTARTBROADCAST = HOST_VOICE + "/voiceApi/room/startBroadcast";
    /**
     * 粉丝抢红包列表
     */
    public static final String COUPONLIST = HOST_VOICE + "/voiceApi/gift/getUserCouponList";
    /**
     * 聚合聊天服务器地址
     */
    public static final String KEY_ROOM_CHAT_URL = "wss://api.voice.example/visit";
    /**
     * @Description: 粉丝等级
     */
    public static final String TOGETALL = HOST_VOICE + "/userApi/level/toGetAll";
    //货架
    public static final String BACKPACK = HOST_VOICE + "/orderApi/gameProp/backpack";
    //货架消耗
    public static final String BACKPACKCONS = HOST_VOICE + "/orderApi/productBackpack/consumption";
    /**
     * 系统公告
     */
    public static final String SYSTEMNOTICE = HOST_VOICE + "/chatApi/notice/systemNotice";
    /**
     * 系统公告记录
     */
    public static final String GETNOTICELIST = HOST_VOICE + "/chatApi/notice/getNoticeList";
    /**
     * 删除系统公告
     */
    public static final String DELETENOTICE = HOST_VOICE + "/chatApi/notice/deleteNotice";
    /**
     * 跳闪判断
     */
    public static final String ISTIP = HOST_VOICE + "/userApi/tip/isTip";
    /**
     * 我的奖励
     */
    public static final String MYREWARD = HOST_VOICE + "/userApi/invite/myReward";
    /**
     * 领取邀请奖励
     */
    public static final String INVITETOGET = HOST_VOICE + "/userApi/invite/toGet";
    /**
     * 邀请记录
     */
    public static final String INVITERECORD = HOST_VOICE + "/userApi/invite/record";
    /**
     * 获取资源
     */
    public static final String GETRESOURCES = HOST_VOICE + "/voiceApi/radio/getResources";
    /**
     * 广播更新播放量
     */
    public static final String UPPLAYNUM = HOST_VOICE + "/voiceApi/radio/upPlayNum";
    /**
     * 访问陌生人主页
     */
    public static final String GETSTRANGER = HOST_VOICE + "/userApi/user/getStrangerDetail";
    /**
     * 修改青少年模式密码
     */
    public static final String MODIFYPWD = HOST_VOICE + "/manageApi/teens/modifyPWD";
    /**
     * 微信支付绑定
     */
    public static final String BINDPAY = HOST_VOICE + "/userApi/weChat/bindPay";
    /**
     * 账户绑定列表
     */
    public static final String BINDLIST = HOST_VOICE + "/userApi/account/bindList";
    /**
     * token刷新
     */
    public static final String RRESHLOGIN = HOST_VOICE + "/userApi/common/refreshLogin";
    /**
     * 附近的人列表
     */
    public static final String NERABYLIST = HOST_VOICE + "/userApi/user/nearbyList";
    /**
     * 拉黑
     */
    public static final String PULLBLACK = HOST_VOICE + "/userApi/blacklist/pullBlack";
    /**
     * 游戏道具列表
     */
    public static final String GAMEPROPLIST = HOST_VOICE + "/orderApi/gameProp/storeCategory";
    /**
     * 商品列表
     */
    public static final String GOODLIST = HOST_VOICE + "/orderApi/gameProp/goodsList";
    /**
     * 支付宝支付
     */
    public static final String ALIPAY = HOST_VOICE + "/orderApi/payment/aliPay/app";
    /**
     * 礼物全部
     */
    public static final String GIFTALL = HOST_VOICE + "/voiceApi/gift/giveAll";
    /**
     * 礼物送礼
     */
    public static final String GIFTGIVE = HOST_VOICE + "/voiceApi/gift/give";
    /**
     * 礼物列表
     */
    public static final String GIFTLIST = HOST_VOICE + "/voiceApi/gift/getList";
    /**
     * 获取礼物数量列表
     */
    public static final String GETGIFTNUMLIST = HOST_VOICE + "/voiceApi/gift/getGiveNumList";
    /**
     * 触发弹窗接口
     */
    public static final String GETACTIVITYPOP = HOST_VOICE + "/activityApi/activity/popups";
    /**
     * 主页活动列表
     */
    public static final String GETACTIVITY = HOST_VOICE + "/activityApi/activity/list";
    public static final String HOST_WX = "https://api.weixin.qq.com";
    public static final boolean SUB_GAME_KISTESTENV = false;
    /**
     * -1 marks the code as not yet read; getVersionCode replaces it on the first successful
     * lookup.
     */
    public static int versionCode = -1;//版本号
    /**
     * Filled lazily by getVersionName and sent as the version header on each POST.
     */
    public static String versionName;//版本名称
    /**
     * Notified from getResponse when the server answers with code 1010; when it is null, only the
     * toast is shown.
     */
    public static LoginInvalidCallback callback;
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Created once by getUnsafeOkHttpClient and reused for every request, so all calls share
     * connections and the disk cache.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Holds the last value read by getToken; each call overwrites it instead of reusing it as a
     * cache.
     */
    public static String token;

    /**
     * Holds the last header value built by getLanguage, overwritten on each call.
     */
    public static String sta;

    /**
     * 初始化全局Context和登录失效回调
     * @param context
     */
    public static void init(Context context, LoginInvalidCallback callback) {
        // Both fields are simply replaced, so a later init call swaps the context and callback for
        // all later requests.
        HttpUtil.callback = callback;
        HttpUtil.context = context;
    }

    /**
     * 请求数据并解析数据
     *
     * @param path  路径
     * @param postData post参数
     * @param clazz
     * @param <T>
     * @return 解析后的数据, 如果返回null为请求失败或者返回数据解析失败
     */
    public static <T extends BaseHttpResponse> T getResponse(String path, String postData, Class clazz) {
        // Defaults isShowErr to true, so any code other than 0 gives null after its toast.
        return getResponse(path, postData, clazz, true);
    }

    /**
     * 请求数据并解析数据
     *
     * @param path      路径
     * @param postData  post参数
     * @param clazz
     * @param isShowErr 解析时如果返回值异常 是否直接用Toast显示
     * @param <T>
     * @return 解析后的数据, 如果返回null为请求失败或者返回数据解析失败
     */
    public static <T extends BaseHttpResponse> T getResponse(String path, String postData, Class clazz, boolean isShowErr) {
        // Stays null until doPost returns, so the error report below logs null when the request
        // itself throws.
        T resData = null;//响应数据
        String reqUrl = HOST_VOICE + path;
        try {
            // The inner catch handles request and decryption failures: it shows a generic error
            // toast, reports the URL and message, and returns null without running the login
            // callback.
            try {
                resData = doPost(reqUrl, postData, clazz);
            } catch (Exception e) {
                ToastUtil.show(context.getString(R.string.response_error));
                AppCrashReport.reportNativeCrash(new HttpException("接口返回异常: ## " + reqUrl + " ## " + resData + "##" + e.getMessage()));
                return null;
            }
            // Code 1010 triggers the login-invalid path whatever isShowErr is: the server message
            // is toasted and the registered callback runs.
            if (resData.code == 1010) {
                ToastUtil.show(resData.msg);
                if (callback != null) {
                    callback.loginInvalid();
                }
            }
        } catch (Exception e) {
            // The outer catch covers reading the code from resData; it reports the exception and
            // returns resData as it stands.
            AppCrashReport.reportNativeCrash(new HttpException(e));
            return resData;
        }
        // With isShowErr true, only code 0 reaches the caller, and any other code becomes null.
        // The server message is toasted unless the code was 1010, which was already toasted above.
        // With false, the bean is returned whatever its code.
        if (isShowErr) {
            if (resData.code == 0) {//成功
                return resData;
            } else {//失败
                if (resData.code != 1010) {//1010为被顶号返回
                    ToastUtil.show(resData.msg);
                }
                return null;
            }
        } else {
            return resData;
        }
    }

    /**
     * Runs the call on the calling thread and blocks until the response arrives.
     */
    public static <T extends BaseHttpResponse> T doPost(String reqUrl, String args, Class clazz) throws Exception {
        return doPost(reqUrl, args, true, clazz);
    }

    public static <T extends BaseHttpResponse> T doPost(String reqUrl, String args, boolean isSyc, Class clazz) throws Exception {
        // A null or empty argument string is sent as an empty body with no content type; otherwise
        // the body is typed as JSON. In both cases the text passes through AESEncoder.encryptArgs
        // first.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        if (TextUtils.isEmpty(args)) {
            args = "";
            JSON = null;
        }
        Logger.d("url===>" + reqUrl);
        Logger.d("arg===>" + args);
        RequestBody body = RequestBody.create(JSON, AESEncoder.encryptArgs(args));
        Request request = new Request.Builder()
                .url(reqUrl)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("platform", "Android")
                .addHeader("version", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(body)
                .build();
        // token 不写入日志
        Logger.d("header===>" + request.headers().newBuilder().removeAll("token").build().toString());
        Call call = getDefaultOkHttp(reqUrl).newCall(request);
        if (isSyc) {
            Response response = call.execute();
            int code = response.code();
            if (HttpURLConnection.HTTP_OK == code) {
                // Only HTTP 200 is parsed. The body becomes a bean of clazz, then its data field
                // is replaced by decrypting it with the bean's signature, so callers see plain
                // data. The bean is serialized again only to log it.
                final T bean = (T) JsonUtil.getBean(response.body().string(), clazz);
                bean.data = AESEncoder.decrypt(bean.signature, bean.data);
                String resultStr = JsonUtil.getJson(bean);
                Logger.d("HttpUtils===>resultStr=" + resultStr);
                return bean;
            } else if (!NetWorkUtil.isNetworkAvailable()) {
                // Non-200 responses return null. If the device is offline, a fixed toast is shown;
                // otherwise the status code and response are reported as an HttpException.
                ToastUtil.show("网络连接失败");
            } else {
                AppCrashReport.reportNativeCrash(new HttpException("接口返回异常: ## " + code + " ## " + response));
            }
        } else {
            call.execute();
        }
        return null;
    }

    /**
     * Sends one caller-named header, with jsonStr as the name and cinfo as the value, and no
     * token; the callback receives the raw response on OkHttp's dispatcher thread.
     */
    public static void doGet(String path, String jsonStr, String cinfo, final Callback callback) {
        Request request = new Request.Builder()
                .url(path)
                .addHeader(jsonStr, cinfo)
                .get()
                .build();
        getDefaultOkHttp(path).newCall(request).enqueue(callback);
    }

    public static String doGet(String path) throws Exception {
        return doGet(path, true);
    }

    /**
     * Returns the raw body text only for HTTP 200. Other codes show either the fixed offline toast
     * or the net_error string followed by the status code, then return null. Unlike the POST
     * methods, this sends no platform, version or language header and does not decrypt the body.
     */
    public static String doGet(String path, boolean isSyc) throws Exception {
        Request request = new Request.Builder()
                .addHeader("token", getToken())
                .url(path)
                .get()
                .build();
        Call call = getDefaultOkHttp(path).newCall(request);
        if (isSyc) {
            Response response = call.execute();
            int code = response.code();
            if (HttpURLConnection.HTTP_OK == code) {
                String result = response.body().string();
                Logger.d("HttpUtils===>resultStr=" + result);
                return result;
            } else if (!NetWorkUtil.isNetworkAvailable()) {
                ToastUtil.show("网络连接失败");
            } else {
                ToastUtil.show(context.getString(R.string.net_error) + code);
            }
        } else {
            call.execute();
        }
        return null;
    }

    /**
     * Plain GET with no headers; the shared client runs it asynchronously and the callback handles
     * both success and failure.
     */
    public static void doGet(String path, final Callback callback) {
        Request request = new Request.Builder()
                .url(path)
                .get()
                .build();
        getDefaultOkHttp(path).newCall(request).enqueue(callback);
    }

    /**
     * Asynchronous form of the JSON POST. Null args skips the request entirely, so the callback is
     * never called, while an empty string still sends an encrypted body typed as JSON.
     */
    public static void doPost(String reqUrl, @Nullable String args, Callback callback) {
        if (args == null) return;

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Logger.d("doPost url==>" + reqUrl);
        Logger.d("doPost arg==>" + args);
        RequestBody body = RequestBody.create(JSON, AESEncoder.encryptArgs(args));
        Request request = new Request.Builder()
                .url(reqUrl)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("platform", "Android")
                .addHeader("version", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(body)
                .build();
        // token 不写入日志
        Logger.d("doPost header==>" + request.headers().newBuilder().removeAll("token").build().toString());
        getDefaultOkHttp(reqUrl).newCall(request).enqueue(callback);
    }

    /**
     * 上传文件
     *
     * @param reqUrl
     * @param args
     * @param filePath
     * @param callback
     */
    public static void doUploadFile(String reqUrl, @Nullable String args, String filePath, Callback callback) {
        // A missing args string or file path returns without calling the callback.
        if (args == null || filePath == null) {
            return;
        }
        Logger.d("doPost url==>" + reqUrl);
        Logger.d("doPost arg==>" + args);
        File file = null;
        try {
            // The path is percent-decoded first, so "a%20b.jpg" opens the file "a b.jpg".
            file = new File(URLDecoder.decode(filePath, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        try {
            // Each top-level key of args becomes a text form field whose value is read with
            // getString; unlike the JSON POSTs, args is not passed through AESEncoder here.
            // Invalid JSON prints the error and the upload goes on with no fields.
            JSONObject jsonObject = new JSONObject(args);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = jsonObject.getString(key);
                builder.addFormDataPart(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The file part's name is URL-encoded, so "a b.jpg" is sent as "a+b.jpg"; the part has
            // no media type and its content is read from the file when the body is written.
            builder.addFormDataPart("file", URLEncoder.encode(file.getName(), "UTF-8"), RequestBody.create(null, file));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(reqUrl)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("platform", "Android")
                .addHeader("version", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(requestBody)
                .build();
        getDefaultOkHttp(reqUrl).newCall(request).enqueue(callback);
    }

    /**
     * Sends an empty argument string, which passes the null check in the three-argument doPost and
     * posts an encrypted empty body.
     */
    public static void doPost(String reqUrl, Callback callback) {
        doPost(reqUrl, "", callback);
    }

    /**
     * The url is not consulted; every host shares the same client.
     */
    public static OkHttpClient getDefaultOkHttp(String url) {
        return getUnsafeOkHttpClient();
    }

    /**
     * Reads the stored login token on every call, so a token saved after login applies to the next
     * request without calling init again.
     */
    public static String getToken() {
        token = SharedPreferenceUtil.getString("login_token");
        return token;
    }

    /**
     * Looks up the package only while the cached value is -1; if the lookup fails, the value stays
     * -1 and the next call tries again.
     */
    public static int getVersionCode() {
        if (versionCode == -1) {
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * Cached once it is non-empty; a failed lookup leaves it empty, so the next call tries again.
     */
    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * Maps the stored language code to a locale tag: "en" becomes "en_US", and any other value
     * gets "_CN" appended, so "zh" becomes "zh_CN".
     */
    public static String getLanguage() {
        sta= SharedPreferenceUtil.getString("key_language");
        if (sta.equals("en")){
            sta=sta+"_US";
        }else {
            sta=sta+"_CN";
        }
        return sta;
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * For responses received outside doPost: parses with a reflective Type, which allows generic
     * beans, and decrypts data only when parsing produced a bean.
     */
    public static <T extends BaseHttpResponse> T parseData(String data, Type type) {
        T bean = (T) JsonUtil.getBean(data, type);
        if (bean != null) {
            bean.data = AESEncoder.decrypt(bean.signature, bean.data);
        }
        return bean;
    }

    /**
     * 用于使请求连接管道强行断开
     */
    public static class NetInterceptor implements Interceptor {
        /**
         * Adds "Connection: close" so the connection is dropped after this exchange instead of
         * being kept for reuse.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder().addHeader("Connection", "close").build();
            // 通过拦截器去执行请求操作
            return chain.proceed(request);
        }
    }

    /**
     * 自定义缓存拦截器
     */
    public static class CacheInterceptor implements Interceptor {

        /**
         * When NetWorkUtil reports no network, the request is forced to the disk cache; OkHttp
         * then answers from the cache or, on a miss, with a 504 response instead of going to the
         * network.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // 判断是否有网络，没有网络强制从缓存中读取
            boolean netWorkAvailable = NetWorkUtil.isNetworkAvailable(context);
            if (!netWorkAvailable) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * 配置OkHttp
     */
    private static OkHttpClient getUnsafeOkHttpClient() {
        // Builds the client lazily on first use. The surrounding catch turns any setup failure
        // into a RuntimeException, which then propagates through getDefaultOkHttp to every request
        // method.
        try {
            if (okHttpClient == null) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                //设置拦截器的级别,Body包含GET/POST请求地址,请求方式,请求头,返回包含url,返回体
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // 使用系统默认的证书校验和域名校验
                OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                // Sets 30-second connect, read and write timeouts, turns off automatic retry on
                // connection failure, and adds a disk cache in the app cache directory capped at 5
                // * 1024 * 1024 = 5,242,880 bytes. HTTP/2 is listed before HTTP/1.1, so it is used
                // when the server offers it.
                httpBuilder.connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .cache(new Cache(new File(context.getCacheDir(), "http_cache"), 5 * 1024 * 1024))
                        .eventListener(new EventListener() {
                            @Override
                            public void responseBodyStart(Call call) {
                                super.responseBodyStart(call);
                            }

                            @Override
                            public void responseBodyEnd(Call call, long byteCount) {
                                super.responseBodyEnd(call, byteCount);
                            }
                        })
                        //支持Http 2
                        .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
                okHttpClient = httpBuilder.build();
            }
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a TLS context whose trust store holds a single certificate loaded from the app assets
     * under the alias "0", so only chains anchored at that certificate pass. Any caught exception
     * prints its trace, and the method returns whatever sslContext holds, which is null if the
     * failure came before SSLContext.getInstance.
     */
    private static SSLContext getSLLContext() {
        SSLContext sslContext = null;
        try {
            //验证https单向认证
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream certificateStream = context.getAssets().open("gdroot-g2.crt");
            //获取证书高层管理器对象----服务器证书
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store, which must happen before entries can be
            // added.
            keyStore.load(null);
            //将服务器请求的证书进行校验----服务器证书
            keyStore.setCertificateEntry(Integer.toString(0), certificateFactory.generateCertificate(certificateStream));
            sslContext = SSLContext.getInstance("TLS");//使用  TLS协议进行加密
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return sslContext;
    }

    /**
     * 自定义https证书校验
     */
    public static class MyX509TrustManager implements X509TrustManager {
        /**
         * Checks run in order: the chain must be non-null and non-empty, the auth type must be
         * exactly "ECDHE_RSA", the platform's default trust managers must accept the chain, and
         * the leaf certificate must match the bundled certificate. The first failing check throws
         * a CertificateException.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //检测服务器的合法性，不符合就抛出CertificateException异常
            if (chain == null) {
                throw new CertificateException("checkServerTrusted: " +
                        "X509Certificate array is null");
            }
            if (chain.length < 1) {
                throw new CertificateException("checkServerTrusted: " +
                        "X509Certificate is empty");
            }

            if (!(null != authType && authType.equals("ECDHE_RSA"))) {
                throw new CertificateException("checkServerTrusted: " +
                        "AuthType is not ECDHE_RSA");
            }
            // Perform customary SSL/TLS checks
            try {
                // Any CertificateException from the default managers propagates; only errors while
                // setting up the factory or key store are printed and skipped.
                TrustManagerFactory tmf =
                        TrustManagerFactory.getInstance("X509");
                tmf.init((KeyStore) null);
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            String pub = "";
            String subject = "";
            String issued = "";
            //获取本地证书内容
            try {
                CertificateFactory cf =
                        CertificateFactory.getInstance("X.509");
                // Reads the bundled certificate from assets on every check and records its public
                // key in hexadecimal, its subject and its issuer.
                X509Certificate cert = (X509Certificate)
                        cf.generateCertificate(context.getAssets().open("user.didiyuyin.cer"));
                pub = new BigInteger(1, cert.getPublicKey().getEncoded()).toString(16);
                subject = cert.getSubjectDN().getName();
                issued = cert.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only chain[0], the server's own certificate, is compared. Its encoded key is read as
            // an unsigned number, so both sides render to comparable hex strings.
            X509Certificate cert = chain[0];
            PublicKey key = cert.getPublicKey();
            BigInteger modulus = new BigInteger(1, key.getEncoded());

            //公钥、主题、颁发者三个条件与本地证书对比
            if (!pub.equals(modulus.toString(16))) {
                throw new CertificateException("server's PublicKey is not equals to client's PublicKey");
            }
            if (!subject.equals(cert.getSubjectDN().getName())) {
                throw new CertificateException("server's subject is not equals to client's subject");
            }
            if (!issued.equals(cert.getIssuerDN().getName())) {
                throw new CertificateException("server's issuser is not equals to client's issuser");
            }
        }

        /**
         * Returns an empty array, so no accepted issuers are reported.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            //返回受信任的X509证书数组
            return new X509Certificate[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //检测客户端的合法性，不符合就抛出CertificateException异常
        }

    }

    /**
     * Checked exception with the four standard Exception constructors and no extra state.
     */
    public static class SevenLeException extends Exception {
        public SevenLeException() {
            super();
        }

        public SevenLeException(String message) {
            super(message);
        }

        public SevenLeException(String message, Throwable cause) {
            super(message, cause);
        }

        public SevenLeException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Passed to AppCrashReport.reportNativeCrash so request failures appear in crash reports with
     * the URL, status or cause in the message.
     */
    public static class HttpException extends Exception {

        public HttpException() {
            super();
        }

        public HttpException(String message) {
            super(message);
        }

        public HttpException(String message, Throwable cause) {
            super(message, cause);
        }

        public HttpException(Throwable cause) {
            super(cause);
        }
    }
}
