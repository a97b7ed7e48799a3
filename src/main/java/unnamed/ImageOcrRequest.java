/*
 * Runs one image recognition call as a coroutine body. The bitmap is shrunk if it is wide,
 * JPEG-encoded, wrapped as a base64 data URL in a JSON body with the device id, and POSTed over
 * HttpURLConnection. The HTTP status decides between reporting quota, throwing a status-specific
 * exception and parsing the reply. On success, the optional onChannel callback receives the
 * reply's channel field, and CompletionParser turns the first choice's message content into the
 * scan result. Both callbacks run synchronously on the thread executing invokeSuspend.
 */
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
    /**
     * Receiver scope, set by create on the fresh copy each call uses.
     */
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
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        // Each invocation builds a new instance through create and starts it with Unit as the
        // initial result.
        return ((ImageOcrRequest) create((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Continuation continuation, Object receiver) {
        ImageOcrRequest request = new ImageOcrRequest(this.onQuota, this.onChannel, this.bitmap, this.deviceId, this.token, continuation);
        request.scope = receiver;
        return request;
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // A failure result passed in is rethrown before any work starts.
            ResultKt.throwOnFailure(result);
            ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
            Bitmap bitmap = this.bitmap;
            Bitmap scaled = bitmap;
            // Wide images are scaled down to 1600 px width, keeping the aspect ratio
            if (bitmap.getWidth() > 1600) {
                // Integer arithmetic keeps the aspect ratio: a 4000 by 3000 bitmap becomes 1600 by
                // 1200. Images 1600 wide or narrower are sent at their own size.
                scaled = Bitmap.createScaledBitmap(bitmap, 1600, bitmap.getHeight() * 1600 / bitmap.getWidth(), true);
            }
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, imageStream);
            // Only the scaled copy is recycled, so the caller's bitmap stays usable after the
            // request.
            if (scaled != bitmap) {
                scaled.recycle();
            }
            byte[] jpeg = imageStream.toByteArray();
            JSONObject request = new JSONObject();
            request.put("device_id", this.deviceId);
            // NO_WRAP keeps the base64 text on one line inside the JSON string.
            request.put("image", "data:image/jpeg;base64," + Base64.encodeToString(jpeg, Base64.NO_WRAP));
            String json = request.toString();
            Charset charset = Charsets.UTF_8;
            byte[] bytes = json.getBytes(charset);
            HttpURLConnection connection = (HttpURLConnection) new URL("https://api.ocr-service.example/app/ocr").openConnection();
            String accessToken = this.token;
            connection.setRequestMethod("POST");
            // Connecting may take up to 15 seconds and reading the reply up to 120 seconds before
            // the connection throws.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(120000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The app token header is sent only when SettingsStore.hashHex is non-empty, and the
            // bearer header only for a non-null, non-blank token.
            if (SettingsStore.hashHex.length() > 0) {
                connection.setRequestProperty("X-App-Token", SettingsStore.hashHex);
            }
            if (accessToken != null && !StringsKt.isBlank(accessToken)) {
                connection.setRequestProperty("Authorization", "Bearer ".concat(accessToken));
            }
            try {
                // If writing the body throws, closeFinally closes the stream with the original
                // error kept as the primary one before it propagates.
                OutputStream outputStream = connection.getOutputStream();
                try {
                    outputStream.write(bytes);
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        CloseableKt.closeFinally(outputStream, error);
                        throw rethrown;
                    }
                }
                outputStream.close();
                int responseCode = connection.getResponseCode();
                // Quota is reported before any status check: a 2xx reply forwards the remaining
                // count read from the connection, and 429 reports 0. Other codes leave onQuota
                // uncalled.
                if (200 <= responseCode && responseCode < 300) {
                    Function1 onQuota = this.onQuota;
                    if (onQuota != null) {
                        onQuota.invoke(SettingsStore.readQuotaRemaining(connection));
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
                // Status order: 429 is handled just above, 401 and 403 skip to
                // AuthRejectedException at the end, and 503 gets its own message. Other 5xx codes
                // get a generic server message, and any remaining non-2xx code, such as 404 or
                // 304, gets a message carrying the code.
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
                    InputStream inputStream = connection.getInputStream();
                    String reply = TextStreamsKt.readText(new BufferedReader(new InputStreamReader(inputStream, charset), 8192));
                    Function1 onChannel = this.onChannel;
                    if (onChannel != null) {
                        Object channelResult;
                        try {
                            // A reply that is not a JSON object, or whose channel field is empty,
                            // gives onChannel null instead of failing the request.
                            String channel = new JSONObject(reply).optString("channel", "");
                            channelResult = channel.length() == 0 ? null : channel;
                        } catch (Throwable error) {
                            channelResult = new FailureResult(error);
                        }
                        onChannel.invoke(channelResult instanceof FailureResult ? null : channelResult);
                    }
                    // The reply is parsed a second time here, and errors from this parse propagate
                    // to the caller.
                    JSONArray choices = new JSONObject(reply).optJSONArray("choices");
                    JSONObject choice = choices != null ? choices.optJSONObject(0) : null;
                    JSONObject message = choice != null ? choice.optJSONObject("message") : null;
                    String content = message != null ? message.optString("content") : null;
                    // Missing choices, message or content, and a blank content string, all end in
                    // the same empty-reply exception.
                    if (content == null || StringsKt.isBlank(content)) {
                        throw new IllegalStateException("Пустой ответ ИИ");
                    }
                    return CompletionParser.toScanResult(content);
                }
                throw new AuthRejectedException("Сервер ИИ не принял приложение (авторизация)");
            } finally {
                // Runs on every exit from the request block, including the status exceptions
                // thrown above.
                connection.disconnect();
            }
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, so checked exceptions such as IOException
            // or JSONException reach the caller without wrapping.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as-is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
