/*
 * Sends crash logs to a config endpoint over HTTP or HTTPS and retries a bounded number of times
 * on failure. sendCrashConfig gathers device, network, last-exit and gray-ID state into a request
 * bean. It wraps that bean with a header from createProtoHeader and starts a SendConfigThread, so
 * the request is built on the caller's thread but sent elsewhere. sendData posts serialized bytes:
 * it locks the reporter, resets retryCount and calls postConfig. On a non-2xx code or any thrown
 * error, postConfig calls retryConfig, which sleeps and posts again; the shared retryCount caps
 * how many times.
 */
package com.welvilio.agent.config;

import android.content.Context;
import android.text.TextUtils;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.business.entity.CrashLogBean;
import com.welvilio.agent.android.business.entity.transfer.ConfigRequestBean;
import com.welvilio.agent.android.business.entity.transfer.SDKProtoHeaderBean;
import com.welvilio.agent.android.business.entity.transfer.SDKRequestBean;
import com.welvilio.agent.device.DeviceStateProvider;
import com.welvilio.agent.listener.SuccessListener;
import com.welvilio.agent.settings.KeyValueStore;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.log.Logger2;
import com.welvilio.agent.util.IoUtils;
import com.welvilio.agent.util.OrderFollowAdapter;
import com.welvilio.agent.util.PreferenceUtils;

import agent.internal.config.task.ConfigHostnameVerifier;
import agent.internal.config.task.SendConfigThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * One instance holds the logger, context, listener and hostname verifier that every send uses,
 * plus retryCount, the per-payload retry counter.
 */
public class ConfigReporter {

    /**
     * maximum number of retries after a failed config request
     */
    public static final int RETRY_LIMIT = 5;

    public Context context;

    public Logger2 logger;
    public String configUrl;
    public X509Certificate certificate;
    public SuccessListener successListener;

    /**
     * Counts retries made for the current payload; sendData zeroes it and retryConfig increments
     * it before each new attempt.
     */
    public int retryCount = 0;

    public HostnameVerifier hostnameVerifier;

    /**
     * Only this constructor builds a ConfigHostnameVerifier bound to this instance; postConfig
     * installs that verifier on every HTTPS connection.
     */
    public ConfigReporter(Context context, Logger2 logger, SuccessListener successListener) {
        this.retryCount = 0;
        this.hostnameVerifier = new ConfigHostnameVerifier(this);
        this.context = context;
        this.logger = logger;
        this.successListener = successListener;
    }

    /**
     * Leaves context, logger, listener and hostnameVerifier all null.
     */
    public ConfigReporter() {
    }

    /**
     * Builds the request on the calling thread and returns right after starting the sender thread;
     * the list is stored by reference, not copied.
     */
    public final void sendCrashConfig(List<CrashLogBean> mCrashLog) {

        // The banner is printed only when the debug flag is set.
        if (TimeConverter.getInstance().debugEnabled.get()) {
            logger.info("****************************************************************************");
            logger.info("************************* print Config Crash Request info *************************");
            logger.info("****************************************************************************");
        }

        ConfigRequestBean configRequest = new ConfigRequestBean();

        /**
         * 设备状态信息
         */
        configRequest.mDeviceStateInfo = DeviceStateProvider.getInstance().getDeviceStateInfo();

        /**
         * 网络状态信息
         */
        configRequest.mNetStateInfo = DeviceStateProvider.getInstance().getNetState();

        /**
         * 设置是否重传
         */
        configRequest.mIsRetry = false;

        /**
         * 最后一次退出时间
         */
        long exitTime = KeyValueStore.getLong("exitTime");
        // A stored value of zero means no exit time was recorded, so mLastExitTime keeps the
        // bean's default.
        if (0 != exitTime) {
            configRequest.mLastExitTime = exitTime;
        }

        /**
         * 崩溃日志内容
         */
        configRequest.mCrashLog = mCrashLog;

        /**
         * 灰度 ID
         */
        String grayID = PreferenceUtils.getString(context, "GrayID", "mGrayID");
        // Both the literal text "null" and an empty value become "", so the bean never carries the
        // word null as a gray ID.
        if ("null".equals(grayID) || TextUtils.isEmpty(grayID)) {

            grayID = "";
        }
        configRequest.mGrayID = grayID;

        final SDKRequestBean sdkRequest = new SDKRequestBean();

        SDKProtoHeaderBean protoHeader = ConfigReporter.createProtoHeader();
        sdkRequest.mSdkProtoHeader = protoHeader;
        sdkRequest.mConfigRequest = configRequest;

        // 在线程中请求config
        Thread sendConfigThread = new SendConfigThread(this, sdkRequest);
        // Network I/O runs on this new thread, which gets this reporter and the finished request.
        sendConfigThread.start();
    }

    public static String getUrl(ConfigReporter reporter) {
        return null;
    }

    /**
     * Static and reads only singletons, so a header can be built without a reporter instance.
     */
    public static SDKProtoHeaderBean createProtoHeader() {

        SDKProtoHeaderBean sdkProtoHeader = new SDKProtoHeaderBean();
        /**
         * 应用程序唯一标识
         */
        sdkProtoHeader.mApplicationToken = TimeConverter.getInstance().getAppToken();

        /**
         * 设备信息
         */
        sdkProtoHeader.mDeviceInfo = DeviceStateProvider.getInstance().getDeviceInfo();

        /**
         * sdk版本
         */
        sdkProtoHeader.mSdkVersion = Agent.getAgentVersion();

        return sdkProtoHeader;
    }

    public static boolean canSend(ConfigReporter mReporter) {
        return false;
    }

    /**
     * Gives code outside the class access to the logger; this returns null for a reporter made
     * with the no-argument constructor.
     */
    public static Logger2 getLogger(ConfigReporter mReporter) {
        return mReporter.logger;
    }

    public static void sendData(ConfigReporter reporter, byte[] data) {
        // Locking the reporter serializes sends on one instance, and the lock is held through
        // every retry and its sleeps. Resetting the counter gives each payload a fresh budget: at
        // most 1 + 5 = 6 attempts and 50 seconds of sleep.
        synchronized (reporter) {
            reporter.retryCount = 0;
            reporter.postConfig(data);
        }
    }

    private boolean shouldRetry() {

        return false;
    }

    public static int STATUS_104 = 104;
    public static int STATUS_110 = 110;
    public static int STATUS_111 = 111;
    public static int STATUS_653 = 653;
    /**
     * Holds the same value as STATUS_653, so a code compared with either matches both; the same is
     * true of STATUS_641_SECOND.
     */
    public static int STATUS_653_SECOND = 653;
    public static int STATUS_641 = 641;
    public static int STATUS_641_SECOND = 641;
    public static int STATUS_642 = 642;
    public static int STATUS_643 = 643;
    public static int STATUS_600 = 600;
    public static int ERROR_MINUS_1 = -1;
    public static int ERROR_MINUS_2 = -2;
    public static int ERROR_MINUS_3 = -3;
    public static int ERROR_MINUS_4 = -4;
    public static int ERROR_MINUS_5 = -5;
    public static int ERROR_MINUS_6 = -6;
    public static int ERROR_MINUS_7 = -7;
    public static int ERROR_MINUS_8 = -8;
    public static int ERROR_MINUS_9 = -9;
    public static int ERROR_MINUS_10 = -10;
    public static int ERROR_MINUS_11 = -11;
    public static int ERROR_MINUS_12 = -12;
    public static int ERROR_MINUS_13 = -13;
    public static int ERROR_MINUS_14 = -14;
    public static int ERROR_MINUS_15 = -15;
    public static int ERROR_MINUS_16 = -16;
    /**
     * send data by http protocol
     *
     * @param data data send to server
     */

    private void postConfig(byte[] data) {

        String configUrl = TimeConverter.getInstance().getConfigUrl();
        boolean isHttp = configUrl.startsWith("http://");

        HttpURLConnection httpURLConnection = null;
        HttpsURLConnection httpsURLConnection = null;

        URL url = null;
        OutputStream out = null;
        InputStream input = null;
        int responseCode = 200;
        boolean needRetry = false;

        try {

            url = new URL(configUrl);
            if (TimeConverter.getInstance().debugEnabled.get()) {
                logger.info("config url：" + configUrl);
            }

            if (isHttp) {
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
            } else {
                httpsURLConnection = (HttpsURLConnection) url.openConnection();
                httpsURLConnection.setHostnameVerifier(hostnameVerifier);
                httpsURLConnection.setRequestMethod("POST");
            }

            // 设置是否gzip压缩
            if (TimeConverter.getInstance().isGzipEnabled()) {
                if (isHttp) {
                    httpURLConnection.setRequestProperty("Br-Accept-Encoding",
                            "gzip");
                    httpURLConnection.setRequestProperty("Br-Content-Encoding", "gzip");
                } else {
                    httpsURLConnection.setRequestProperty("Br-Accept-Encoding",
                            "gzip");
                    httpsURLConnection.setRequestProperty("Br-Content-Encoding", "gzip");
                }

            }

            if (isHttp) {
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
            } else {
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setDoOutput(true);
            }

            if (isHttp) {
                httpURLConnection.setRequestProperty("Host", url.getHost());
                // Connect and read each time out after 10,000 ms, so a stalled server ends in an
                // exception and a retry rather than a hang.
                httpURLConnection.setReadTimeout(10 * 1000);
                httpURLConnection.setConnectTimeout(10 * 1000);

                httpURLConnection.setRequestProperty("ProtoType", "json");
                httpURLConnection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=UTF-8");
            } else {
                httpsURLConnection.setRequestProperty("Host", url.getHost());
                httpsURLConnection.setReadTimeout(10 * 1000);
                httpsURLConnection.setConnectTimeout(10 * 1000);

                httpsURLConnection.setRequestProperty("ProtoType", "json");
                httpsURLConnection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded;charset=UTF-8");
            }

            // With null data the POST goes out with no body.
            if (data != null) {
                if (isHttp) {
                    out = httpURLConnection.getOutputStream();
                } else {
                    out = httpsURLConnection.getOutputStream();
                }
                out.write(data);
                out.flush();
            }

            // 连接网络 获取收到消息的返回码
            if (isHttp) {
                responseCode = httpURLConnection.getResponseCode();
            } else {
                responseCode = httpsURLConnection.getResponseCode();
            }

            // Any code outside 200–299 is counted as a failure, for example 304 or 500.
            if (responseCode >= 200 && responseCode < 300) {
                InputStream inputStream = isHttp
                        ? httpURLConnection.getInputStream() : httpsURLConnection.getInputStream();
                input = inputStream;
                // The body is read only so it can be logged; success does not depend on its
                // content.
                String response = readResponse(isHttp ? httpURLConnection : httpsURLConnection, inputStream);

                if (this.successListener != null) {
                    this.successListener.onSuccess();
                }

                if (TimeConverter.getInstance().debugEnabled.get()) {
                    logger.warn("config success,and delete crashes catch. response code:" + IoUtils.toText(response));
                }

            } else {

                if (TimeConverter.getInstance().debugEnabled.get()) {
                    logger.error("service fail，retry config " + retryCount + " times. response code:：" + responseCode);
                }

                needRetry = true;
            }

        } catch (Throwable e) {

            // This catches every Throwable, including malformed URLs, timeouts and cast failures,
            // and logs it even when debug logging is off.
            logger.logError("network fail，retry config " + retryCount + " times. throw the exception: ", e);

            needRetry = true;
        } finally {

            // a failing close skips the remaining cleanup
            try {
                if (null != input) {
                    input.close();
                }
                if (null != out) {
                    out.close();
                }

                // isHttp picks the same branch used to open the connection, so the one non-null
                // connection is the one disconnected.
                if (null != httpURLConnection || null != httpsURLConnection) {
                    if (isHttp) {
                        httpURLConnection.disconnect();
                    } else {
                        httpsURLConnection.disconnect();
                    }
                }
            } catch (Throwable e) {
            }
        }

        // The retry starts only after the finally block has closed streams and disconnected, so no
        // connection stays open during the ten-second sleep.
        if (needRetry) {
            retryConfig(data);
        }
    }

    private void retryConfig(byte[] data) {

        // Example trace: sendData sets the count to 0. Each failure then bumps it 0→1→…→5 and
        // posts again. When the sixth attempt fails, 5 < 5 is false and retrying stops. Each retry
        // nests another postConfig call on the stack.
        if (retryCount < RETRY_LIMIT) {
            try {
                logger.error("config self crash trying ... count:" + retryCount);

                ++retryCount;

                // An interrupt during this sleep throws, lands in the catch below, is logged, and
                // ends retrying for this payload.
                Thread.sleep(10000);
                postConfig(data);

            } catch (Throwable e) {
                logger.error("config self crash error:" + e);
            }
        }
    }

    /**
     * Reads the whole body into memory, decompresses it when the server marked it gzip, and
     * decodes it with the platform default charset. It returns "" when either argument is null.
     */
    private String readResponse(URLConnection conn, InputStream input) {
        if (conn != null && input != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            try {

                // Copies in 1 KB chunks until read returns -1 at end of stream.
                for (int n; (n = input.read(buffer)) != -1; ) {
                    outputStream.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // After an IOException the bytes read so far are still decoded below.
                e.printStackTrace();
            }
            byte[] response = outputStream.toByteArray();

            if (response != null) {
                String gzip = conn.getHeaderField("Br-Content-Encoding");
                if (gzip != null && gzip.equals("gzip")) {
                    try {
                        // If decompression fails, response keeps the raw compressed bytes, which
                        // are then decoded as text.
                        response = OrderFollowAdapter.decompressGzip(response);
                    } catch (Throwable t) {
                        logger.logError("decompress gzip exeption:", t);
                    }
                }
            }
            return new String(response);
        } else {
            return "";
        }
    }

    public static int RESULT_600 = 600;
    public static int RESULT_641 = 641;
    public static int RESULT_642 = 642;
    public static int RESULT_643 = 643;
    public static int RESULT_652 = 652;
    public static int RESULT_653 = 653;
    public static int RESULT_659 = 659;
    public static int RESULT_660 = 660;
    public static int RESULT_691 = 691;
    /**
     * These three repeat the values of RESULT_652 and RESULT_659, so those codes cannot be told
     * apart by value.
     */
    public static int RESULT_652_SECOND = 652;
    public static int RESULT_659_SECOND = 659;
    public static int RESULT_659_THIRD = 659;

    public static int RESULT_125 = 125;
    public static int RESULT_102 = 102;

    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
}
