/*
 * Reads a serialized map, takes its image entry, a data URL, and decodes the Base64 text after the
 * comma into a Bitmap. It returns null for empty input, for text without a comma, or when any
 * exception occurs while parsing or decoding.
 */
package app.image

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64
import app.util2.Utils
import com.welvilio.agent.android.engine.external.BitmapFactoryInstrumentation
import com.tencent.wework.api.IWWAPI
import java.util.regex.Pattern

object DataUrlDecoder {
    @JvmField var wwApi: IWWAPI? = null
    @JvmStatic fun decodeDataUrl(dataUrl: String?): Bitmap? {
        try {
            if (!TextUtils.isEmpty(dataUrl)) {
                val dataObj = Utils.parseMap(dataUrl) as Map<String?, String?>

                //这个是base64的图片数据
                val image = dataObj["image"]
                // 取逗号后的base64数据,生成图片
                val pattern = Pattern.compile(".*,\\s*(.*)")
                // The greedy prefix runs to the last comma and skips the spaces after it, so
                // "data:image/png;base64, QUJD" captures "QUJD".
                val matcher = pattern.matcher(image)
                if (matcher.find()) {
                    val base64 = matcher.group(1)
                    val bytes = Base64.decode(base64, Base64.DEFAULT)
                    return BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
