/*
 * Turns the token request's response into a single onToken call: the uptoken string when the
 * result is OK, the parsed map's code equals the app code and its data holds an uptoken, and null
 * at any failed step. Each null lets FileUploader free its upload slot and report the file failed.
 */
package app.upload.queue;

import app.base.model.ApiResult;
import app.base.net.ResponseCallback;
import app.util2.Utils;
import app.upload.AppConfig;

import java.util.Map;

//获取上传token后的回调
public class TokenFetchCallback implements ResponseCallback {

    public final FileUploader.TokenCallback callback;

    public TokenFetchCallback(FileUploader uploader, FileUploader.TokenCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResult result) {

        if (!result.isOK) {
            callback.onToken(null);
            return;
        }

        // map数据获取token
        Map<String, Object> map = Utils.parseMap("" + result.tag);
        // A response whose code differs from the configured app code is treated as a token
        // failure.
        if (null == map ||
                !map.get("code").equals(AppConfig.getInstance().getAppCode())) {
            callback.onToken(null);
            return;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
        if (null == dataMap) {
            callback.onToken(null);
            return;
        }

        String uptoken = (String) dataMap.get("uptoken");
        if (null == uptoken) {
            callback.onToken(null);
            return;
        }

        callback.onToken(uptoken);
    }

}
