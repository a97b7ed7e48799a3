package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;

public final class ImageOcrRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String deviceId;
    public final Function1 onChannel;
    public final Function1 onQuota;
    public Object scope;
    public final Bitmap bitmap;
    public final String token;

    public ImageOcrRequest(Function1 onQuota, Function1 onChannel, Bitmap bitmap, String deviceId, String token, Continuation continuation) {
        super(2, continuation);
        this.onQuota = onQuota;
        this.onChannel = onChannel;
        this.bitmap = bitmap;
        this.deviceId = deviceId;
        this.token = token;
    }

    @Override // Function2.invoke
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ImageOcrRequest) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Continuation continuation, Object receiver) {
        ImageOcrRequest request = new ImageOcrRequest(this.onQuota, this.onChannel, this.bitmap, this.deviceId, this.token, continuation);
        request.scope = receiver;
        return request;
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            ResultKt.throwOnFailure(obj);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap bitmap = this.bitmap;
            Bitmap bitmapCreateScaledBitmap = bitmap;
            // Wide images are scaled down to 1600 px width, keeping the aspect ratio
            if (bitmap.getWidth() > 1600) {
                bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, 1600, bitmap.getHeight() * 1600 / bitmap.getWidth(), true);
            }
            bitmapCreateScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            if (bitmapCreateScaledBitmap != bitmap) {
                bitmapCreateScaledBitmap.recycle();
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("device_id", this.deviceId);
            jSONObject.put("image", "data:image/jpeg;base64," + Base64.encodeToString(byteArray, 2));
            String string = jSONObject.toString();
            Charset charset = Charsets.UTF_8;
            byte[] bytes = string.getBytes(charset);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://api.ocr-service.example/app/ocr").openConnection();
            String str = this.token;
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(120000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            if (SettingsStore.hashHex.length() > 0) {
                httpURLConnection.setRequestProperty("X-App-Token", SettingsStore.hashHex);
            }
            if (str != null && !StringsKt.isBlank(str)) {
                httpURLConnection.setRequestProperty("Authorization", "Bearer ".concat(str));
            }
            try {
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    outputStream.write(bytes);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(outputStream, th);
                        throw th2;
                    }
                }
                outputStream.close();
                int responseCode = httpURLConnection.getResponseCode();
                if (200 <= responseCode && responseCode < 300) {
                    Function1 onQuota = this.onQuota;
                    if (onQuota != null) {
                        onQuota.invoke(SettingsStore.readQuotaRemaining(httpURLConnection));
                    }
                } else if (responseCode == 429) {
                    Function1 onQuota = this.onQuota;
                    if (onQuota != null) {
                        onQuota.invoke(0);
                    }
                }
                if (responseCode == 429) {
                    throw new IllegalStateException("Дневная квота ИИ исчерпана — попробуйте через час");
                }
                if (responseCode != 401 && responseCode != 403) {
                    if (responseCode == 503) {
                        throw new IllegalStateException("Канал ИИ занят — попробуйте через пару минут");
                    }
                    if (500 <= responseCode && responseCode < 600) {
                        throw new IllegalStateException(("Сервер ИИ временно недоступен (HTTP " + responseCode + ")").toString());
                    }
                    if (200 > responseCode || responseCode >= 300) {
                        throw new IllegalStateException(("Сервер ИИ: HTTP " + responseCode).toString());
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    String string2 = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(inputStream, charset), 8192));
                    Function1 onChannel = this.onChannel;
                    if (onChannel != null) {
                        Object channelResult;
                        try {
                            String strOptString = new JSONObject(string2).optString("channel", "");
                            channelResult = strOptString.length() == 0 ? null : strOptString;
                        } catch (Throwable th) {
                            channelResult = new FailureResult(th);
                        }
                        onChannel.invoke(channelResult instanceof FailureResult ? null : channelResult);
                    }
                    JSONArray jSONArrayOptJSONArray = new JSONObject(string2).optJSONArray("choices");
                    JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray != null ? jSONArrayOptJSONArray.optJSONObject(0) : null;
                    JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optJSONObject("message") : null;
                    String strOptString2 = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.optString("content") : null;
                    if (strOptString2 == null || StringsKt.isBlank(strOptString2)) {
                        throw new IllegalStateException("Пустой ответ ИИ");
                    }
                    return CompletionParser.toScanResult(strOptString2);
                }
                throw new AuthRejectedException("Сервер ИИ не принял приложение (авторизация)");
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
