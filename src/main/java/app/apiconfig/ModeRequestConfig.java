/*
 * Turns a base request configuration into four request kinds, chosen by the integer mode. Each
 * overridden hook switches on that value and hands any case it does not handle to the base class.
 * Mode 1 adds a device and session report to the request parameters and reports API version 5.0.0.
 * Mode 2 builds a log payload and posts it with its own headers. Mode 3 uploads a log body through
 * NetClient and returns the reply text. Modes 2 and 3 return response data undecoded and carry no
 * action object.
 */
package app.apiconfig;

import android.content.Context;
import android.os.Process;
import android.support.v4.media.session.b_2;
import android.util.Base64;

import app.client.ClientInfo;
import app.config.WalletConfig;
import app.crypto.CryptoUtils;
import app.http.NetResponse;
import app.log.ErrorLogger;
import app.model.NetRequest;
import app.model.WalletPackage;
import app.net.NetClient;
import app.request.BaseRequestConfig;
import app.sdk.RequestContext;
import app.sdk.SdkEnvironment;
import app.support.DeviceInfo;
import app.support.EventTracker;
import app.util.ValueHolder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModeRequestConfig extends BaseRequestConfig {
    /**
     * Selects the behaviour of every override. Mode 0 and any value outside 1 to 3 behave exactly
     * like the base configuration, except that getAction returns the cashier/main action.
     */
    public final int mode;

    public ModeRequestConfig(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public String buildRequestData(RequestContext requestContext) throws JSONException {
        // Only mode 2 replaces the payload. The log request still goes through
        // assembleRequestData, which takes the base path for it because only mode 1 is special
        // there.
        if (this.mode != 2) {
            return super.buildRequestData(requestContext);
        }
        HashMap payloadMap = new HashMap();
        payloadMap.put("api_name", "/sdk/log");
        payloadMap.put("api_version", "1.0.0");
        HashMap bizParams = new HashMap();
        bizParams.put("log_v", "1.0");
        return assembleRequestData(requestContext, payloadMap, bizParams);
    }

    @Override
    public String decodeResponse(RequestContext requestContext, String data, JSONObject json) {
        // Log modes hand the raw response string back unchanged instead of letting the base class
        // decode it.
        switch (this.mode) {
            case 2:
            case 3:
                return data;
        }
        return super.decodeResponse(requestContext, data, json);
    }

    @Override
    public String assembleRequestData(RequestContext requestContext, HashMap apiParams, HashMap params) throws JSONException {
        if (this.mode != 1) {
            return super.assembleRequestData(requestContext, apiParams, params);
        }
        // Collects the report entries separately, so nothing is merged into params unless the
        // whole report is built. An exception before the put below leaves this map empty.
        HashMap hashMap = new HashMap();
        String str = "";
        try {
            ValueHolder keyHolder = b_2.s();
            JSONObject jSONObject = new JSONObject();
            // Prefers the context carried by the request and otherwise falls back to the
            // application context of the SdkEnvironment singleton.
            Context applicationContext = requestContext != null ? requestContext.context : null;
            if (applicationContext == null) {
                applicationContext = SdkEnvironment.getInstance().context.getApplicationContext();
            }
            String clientId = ClientInfo.getUserFingerprint(applicationContext, requestContext);
            String operatorInfo = DeviceInfo.getOperatorInfo(applicationContext, requestContext);
            String apQuery = "";
            if (keyHolder != null) {
                byte[] keyBytes = (byte[]) keyHolder.value;
                SecureRandom random = CryptoUtils.secureRandom;
                // Flag 3 combines Base64.NO_PADDING and NO_WRAP, giving one unpadded line. When
                // b_2.s() returns null, ap_q is sent as an empty string.
                apQuery = Base64.encodeToString(keyBytes, 3);
            }
            jSONObject.put("ap_q", apQuery);
            jSONObject.put("ap_link_token", requestContext != null ? requestContext.linkToken : "");
            // The value -200 marks a uid that could not be read; the failure is logged and the
            // report continues.
            int uid = -200;
            try {
                uid = Process.myUid();
            } catch (Throwable th) {
                ErrorLogger.log(th);
            }
            jSONObject.put("u_pd", String.valueOf(uid));
            // Falls back to this hard-coded package name when WalletConfig.walletPackages is empty
            // or its first entry cannot be read.
            String walletPackageName = "com.eg.android.AlipayGphone";
            try {
                walletPackageName = ((WalletPackage) WalletConfig.walletPackages.get(0)).packageName;
            } catch (Throwable th2) {
            }
            jSONObject.put("u_lk", String.valueOf(ClientInfo.queryPackage(walletPackageName)));
            jSONObject.put("u_pi", String.valueOf(requestContext != null ? requestContext.payId : "_"));
            jSONObject.put("u_fu", clientId);
            jSONObject.put("u_oi", operatorInfo);
            hashMap.put("ap_req", jSONObject.toString());
            if (keyHolder != null) {
                byte[] keyBytes = (byte[]) keyHolder.value;
                SecureRandom random = CryptoUtils.secureRandom;
                str = Base64.encodeToString(keyBytes, 3);
            }
            EventTracker.recordEvent(requestContext, "biz", "ap_q", str + "|" + clientId);
        } catch (Exception e) {
            EventTracker.recordError(requestContext, "biz", "APMEx1", e);
        }
        params.putAll(hashMap);
        params.toString();
        return super.assembleRequestData(requestContext, apiParams, params);
    }

    @Override
    public HashMap buildHeaders(boolean z, String str) {
        int i = this.mode;
        if (i != 2) {
            // Mode 3 gets an empty map here because sendRequest builds its own header map for the
            // upload.
            return i != 3 ? super.buildHeaders(z, str) : new HashMap();
        }
        HashMap map = new HashMap();
        map.put("msp-gzip", String.valueOf(z));
        map.put("content-type", "application/octet-stream");
        map.put("des-mode", "CBC");
        return map;
    }

    @Override
    public NetResponse sendRequest(RequestContext requestContext, Context context, String str) throws IOException, JSONException {
        switch (this.mode) {
            case 2:
                return postTo(null, context, str, "https://mcgw.alipay.com/sdklog.do", true);
            case 3:
                // The string is encoded as UTF-8 and passed through b_2.t before sending, while
                // the headers below declare Gzip content encoding.
                byte[] compressedBody = b_2.t(str.getBytes(Charset.forName("UTF-8")));
                HashMap map = new HashMap();
                map.put("utdId", SdkEnvironment.getInstance().getUtdId());
                map.put("logHeader", "RAW");
                map.put("bizCode", "alipaysdk");
                map.put("productId", "alipaysdk_android");
                map.put("Content-Encoding", "Gzip");
                map.put("productVersion", "15.8.16");
                NetResponse response = NetClient.execute(context, new NetRequest("https://loggw-exsdk.alipay.com/loggw/logUpload.do", map, compressedBody));
                Objects.toString(response);
                // A null response aborts with a RuntimeException, unlike a body decoding failure,
                // which returns null.
                if (response == null) {
                    throw new RuntimeException("Response is null");
                }
                boolean gzipped = BaseRequestConfig.isGzipped(response);
                String str2;
                try {
                    byte[] bArr = (byte[]) response.body;
                    if (gzipped) {
                        bArr = b_2.x(bArr);
                    }
                    str2 = new String(bArr, Charset.forName("UTF-8"));
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    return null;
                }
                // Wraps the reply text as the third argument of a new NetResponse with code 13 and
                // an empty second argument.
                return new NetResponse(13, "", str2);
        }
        return super.sendRequest(requestContext, context, str);
    }

    @Override
    public final JSONObject getAction() throws JSONException {
        switch (this.mode) {
            case 0:
                return BaseRequestConfig.buildAction("cashier", "main");
            case 1:
                return BaseRequestConfig.buildAction("sdkConfig", "obtain");
            case 2:
                return null;
            case 3:
                return null;
        }
        return BaseRequestConfig.buildAction("cashier", "main");
    }

    @Override
    public String getApiVersion() {
        return this.mode != 1 ? super.getApiVersion() : "5.0.0";
    }
}
