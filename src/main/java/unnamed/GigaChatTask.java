/*
 * A coroutine body whose branch is fixed by the byte state set in the constructor. State 0 posts
 * an e-mail and code to a login endpoint and stores the returned tokens in the AUTH preferences.
 * State 1 decodes an image Uri into a Bitmap. State 2 uploads a Bitmap to GigaChat and parses the
 * chat reply into a ScanResult. State 3 launches two ScanStepTask coroutines in the receiver
 * scope. invoke always goes through create, which copies the captured fields into a new instance
 * before invokeSuspend runs. State 2 keeps its OAuth token and expiry in static UiUtils fields,
 * shared by every run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.UUID;

import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;

// Корутина с четырьмя вариантами работы, выбираемыми полем state: вход по e-mail,
// загрузка изображения по Uri, распознавание снимка через GigaChat и запуск шагов сканирования.
public final class GigaChatTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in create and invokeSuspend. Values 0 to 2 match explicitly; any other
     * value takes the default branch, and the ImageScan constructor sets 3.
     */
    public final byte state;
    /**
     * Left non-final because create writes the CoroutineScope here for state 3 after construction.
     * In other states it holds the e-mail, the OcrEngine or the auth key.
     */
    public Object input;
    /**
     * Holds the Context for states 0 and 1, the Bitmap for state 2 and the ScanCallback for state
     * 3.
     */
    public final Object extra;
    /**
     * Holds the login code, the Uri, the model name or the ImageScan, depending on state.
     */
    public final Object secondary;

    /**
     * Each call builds a fresh copy through create and runs its body. All four states take this same
     * path.
     */
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (state) {
            case 0:
                return ((GigaChatTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((GigaChatTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((GigaChatTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((GigaChatTask) create((Continuation) continuation, (CoroutineScope) receiver)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Rebuilds the task from its own fields with the new continuation. Only state 3 reads
     * receiver; it keeps it so invokeSuspend can launch into that scope.
     */
    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        switch (state) {
            case 0:
                return new GigaChatTask((String) input, (String) secondary, (Context) extra, continuation);
            case 1:
                return new GigaChatTask((OcrEngine) input, (Context) extra, (Uri) secondary, continuation, (byte) 1);
            case 2:
                return new GigaChatTask((String) input, (Bitmap) extra, (String) secondary, continuation, (byte) 2);
            default:
                GigaChatTask task = new GigaChatTask((ImageScan) secondary, (ScanCallback) extra, continuation);
                task.input = receiver;
                return task;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any Throwable that escapes a branch is rethrown unchanged through sneakyThrow rather
        // than wrapped. States 0 and 1 catch their own failures and return a value instead.
        try {
            switch (state) {
                case 0: {
                    String email = (String) input;
                    Context context = (Context) extra;
                    // Rethrows if the resumed result carries a failure; each branch does this
                    // before any work.
                    ResultKt.throwOnFailure(result);
                    AuthResult authResult;
                    try {
                        // Both e-mail and code are trimmed before sending. deviceName falls back
                        // to Android when Build.MODEL is null.
                        JSONObject request = new JSONObject().put("email", StringsKt.trim(email).toString())
                                .put("code", StringsKt.trim((String) secondary).toString());
                        String model = Build.MODEL;
                        request = request.put("deviceName", model == null ? "Android" : model);
                        PostReply response = JsonPost.post("https://api.login-service.example/api/v1/auth/email-login", request);
                        int code = response.code;
                        // Any 2xx status counts as success. A 4xx is reported as a wrong code, and
                        // anything else, such as 500 or 302, as an unavailable server.
                        if (200 <= code && code < 300) {
                            JSONObject json = new JSONObject(response.body);
                            // optString gives an empty string for a missing key, so the next
                            // spelling is tried whenever StringUtils.isEmpty holds. A body holding
                            // only access_token still yields a token. The refresh token goes
                            // through the same three-step chain.
                            String access = json.optString("accessToken");
                            if (StringUtils.isEmpty(access)) {
                                access = json.optString("access_token");
                                if (StringUtils.isEmpty(access)) {
                                    access = json.optString("access");
                                }
                            }

                            String refresh = json.optString("refreshToken");
                            if (StringUtils.isEmpty(refresh)) {
                                refresh = json.optString("refresh_token");
                                if (StringUtils.isEmpty(refresh)) {
                                    refresh = json.optString("refresh");
                                }
                            }

                            // Only an empty access token fails the login, and then nothing is
                            // written. A missing refresh token is stored as whatever the chain
                            // produced.
                            if (StringUtils.isEmpty(access)) {
                                authResult = new AuthError(CameraUtils.localized(context, "Сервер не вернул токен.", "The server did not return a token."));
                            } else {
                                // The trimmed e-mail and both tokens go through one editor. apply
                                // commits them asynchronously, so the method returns before they
                                // reach disk.
                                SharedPreferences.Editor editor = SettingsStore.AUTH.getPreferences(context).edit();
                                String normalizedEmail = StringsKt.trim(email).toString();
                                editor.putString("email", normalizedEmail);
                                editor.putString("access", access);
                                editor.putString("refresh", refresh);
                                editor.apply();
                                authResult = AuthSuccess.INSTANCE;
                            }
                        } else if (400 <= code && code < 500) {
                            authResult = new AuthError(CameraUtils.localized(context, "Код не подошёл.", "The code did not match."));
                        } else {
                            authResult = new AuthError(CameraUtils.localized(context, "Сервер недоступен.", "The server is unavailable."));
                        }
                    } catch (Exception e) {
                        // Every exception from building the request, posting it or parsing a 2xx
                        // body lands here. A malformed success body is therefore also reported as
                        // no network.
                        authResult = new AuthError(CameraUtils.localized(context, "Нет сети.", "No network."));
                    }
                    return authResult;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    Context context = (Context) extra;
                    Uri uri = (Uri) secondary;
                    try {
                        // Decodes through DownscaleDecoderListener, which caps the longer side at
                        // 2048. If this path fails, a fresh stream is decoded by BitmapFactory at
                        // full size.
                        ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
                        return ImageDecoder.decodeBitmap(source, new DownscaleDecoderListener());
                    } catch (Exception decodeError) {
                        // Запасной путь: чтение потока через BitmapFactory
                        try {
                            InputStream stream = context.getContentResolver().openInputStream(uri);
                            if (stream == null) {
                                // A null stream, a failure to open or read it, or a failed decode
                                // all return null, so the caller must accept a null Bitmap.
                                return null;
                            }
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(stream);
                            } catch (Throwable t) {
                                // closeFinally closes the stream and adds any close error to t as
                                // suppressed before t is rethrown.
                                CloseableKt.closeFinally(stream, t);
                                throw t;
                            }
                            stream.close();
                            return bitmap;
                        } catch (Exception streamError) {
                            return null;
                        }
                    }
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    String authKey = (String) input;
                    // Токен берётся из кэша, если до его истечения больше минуты
                    String token = UiUtils.gigaChatToken;
                    // The cached token is reused only while more than 60 seconds remain. For
                    // example, with expiry at 1,000,000 ms, any call at 940,000 ms or later
                    // fetches a new token.
                    if (token != null && System.currentTimeMillis() >= UiUtils.gigaChatTokenExpiresAt - 60000L) {
                        token = null;
                    }
                    if (token == null) {
                        // Fetches a token with a Basic header built from authKey as given, a fresh
                        // random RqUID each time, and a form body holding only the scope.
                        URLConnection connection = new URL("https://ngw.devices.sberbank.ru:9443/api/v2/oauth").openConnection();
                        HttpURLConnection authConnection = (HttpURLConnection) connection;
                        authConnection.setRequestMethod("POST");
                        authConnection.setConnectTimeout(15000);
                        authConnection.setReadTimeout(30000);
                        authConnection.setDoOutput(true);
                        authConnection.setRequestProperty("Authorization", "Basic ".concat(authKey));
                        authConnection.setRequestProperty("RqUID", UUID.randomUUID().toString());
                        authConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        authConnection.setRequestProperty("Accept", "application/json");
                        try {
                            OutputStream authStream = authConnection.getOutputStream();
                            try {
                                authStream.write("scope=GIGACHAT_API_PERS".getBytes(Charsets.UTF_8));
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(authStream, t);
                                throw t;
                            }
                            authStream.close();

                            int responseCode = authConnection.getResponseCode();
                            // 401 and 403 are checked first so a rejected key gets its own
                            // message. 5xx and the remaining non-2xx codes then get separate
                            // messages.
                            if (responseCode == 401 || responseCode == 403) {
                                throw new IllegalStateException("GigaChat не принял ключ авторизации — проверьте ключ (Basic)");
                            }
                            if (500 <= responseCode && responseCode < 600) {
                                throw new IllegalStateException("GigaChat OAuth недоступен (HTTP " + authConnection.getResponseCode() + ")");
                            }
                            if (200 > responseCode || responseCode >= 300) {
                                throw new IllegalStateException("GigaChat OAuth: HTTP " + authConnection.getResponseCode());
                            }
                            InputStreamReader reader = new InputStreamReader(authConnection.getInputStream(), Charsets.UTF_8);
                            JSONObject json = new JSONObject(TextStreamsKt.readText(new BufferedReader(reader, 8192)));
                            // An absent or empty access_token stops the run. A missing expires_at
                            // defaults to ten minutes from now. The token is cached only after
                            // both values are read.
                            token = json.optString("access_token", "");
                            if (token.length() == 0) {
                                throw new IllegalStateException("GigaChat OAuth: пустой токен");
                            }
                            UiUtils.gigaChatTokenExpiresAt = json.optLong("expires_at", System.currentTimeMillis() + 600000L);
                            UiUtils.gigaChatToken = token;
                        } finally {
                            // The finally block disconnects on success and on every thrown error.
                            authConnection.disconnect();
                        }
                    }

                    // Снимок шире 1600 пикселей уменьшается и сжимается в JPEG
                    Bitmap bitmap = (Bitmap) extra;
                    ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
                    // Only images wider than 1600 are scaled, keeping the aspect ratio with
                    // integer division. For example, 4000x3000 becomes 1600x1200, since
                    // 3000*1600/4000 = 1200.
                    Bitmap scaled = bitmap.getWidth() <= 1600
                            ? bitmap
                            : Bitmap.createScaledBitmap(bitmap, 1600, bitmap.getHeight() * 1600 / bitmap.getWidth(), true);
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, imageStream);
                    // Only the scaled copy is recycled; the Bitmap passed in stays usable for the
                    // caller.
                    if (scaled != bitmap) {
                        scaled.recycle();
                    }

                    byte[] jpeg = imageStream.toByteArray();
                    // This boundary must match both the Content-Type header and every delimiter
                    // written into the body below.
                    String boundary = "meetscan" + System.currentTimeMillis();
                    HttpURLConnection uploadConnection = UiUtils.openJsonPost("https://gigachat.devices.sberbank.ru/api/v1/files", token);
                    uploadConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=".concat(boundary));
                    uploadConnection.setRequestProperty("Accept", "application/json");

                    Charset charset = Charsets.UTF_8;
                    String fileId;
                    try {
                        OutputStream uploadStream = uploadConnection.getOutputStream();
                        try {
                            // Writes two parts, the purpose field and the JPEG file, then the
                            // closing delimiter ending in two dashes.
                            uploadStream.write(("--" + boundary
                                    + "\r\nContent-Disposition: form-data; name=\"purpose\"\r\n\r\nGIGA_CHAT_VISION\r\n").getBytes(charset));
                            uploadStream.write(("--" + boundary
                                    + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"scan.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(charset));
                            uploadStream.write(jpeg);
                            uploadStream.write(("\r\n--" + boundary + "--\r\n").getBytes(charset));
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(uploadStream, t);
                            throw t;
                        }
                        uploadStream.close();

                        int responseCode = uploadConnection.getResponseCode();
                        // A rejected token clears the shared cache, so the next run fetches a new
                        // token instead of reusing this one until expiry.
                        if (responseCode == 401 || responseCode == 403) {
                            UiUtils.gigaChatToken = null;
                            UiUtils.gigaChatTokenExpiresAt = 0L;
                            throw new IllegalStateException("GigaChat отклонил токен при загрузке снимка");
                        }
                        if (200 > responseCode || responseCode >= 300) {
                            throw new IllegalStateException("GigaChat files: HTTP " + uploadConnection.getResponseCode());
                        }
                        InputStreamReader reader = new InputStreamReader(uploadConnection.getInputStream(), charset);
                        // The returned file id is attached to the chat message below. An empty id
                        // stops the run before the chat request is sent.
                        fileId = new JSONObject(TextStreamsKt.readText(new BufferedReader(reader, 8192))).optString("id", "");
                        if (fileId.length() == 0) {
                            throw new IllegalStateException("GigaChat files: пустой id файла");
                        }
                    } finally {
                        uploadConnection.disconnect();
                    }

                    // The chat request names the model from secondary and sets temperature 0.1. It
                    // sends one user message whose text demands JSON only and whose attachments
                    // hold the uploaded file id.
                    JSONObject request = new JSONObject();
                    request.put("model", (String) secondary);
                    request.put("temperature", 0.1);
                    request.put("messages",
                            new JSONArray()
                                    .put(new JSONObject().put("role", "user")
                                            .put("content",
                                                    "Ты парсер календаря. На фотографии — экран монитора со списком встреч корпоративного календаря (интерфейс может быть на русском или английском). Ответь ТОЛЬКО валидным JSON без markdown и слов вне JSON. Схема: {\"встречи\": [{\"дата\": \"ГГГГ-ММ-ДД\", \"начало\": \"ЧЧ:ММ\", \"конец\": \"ЧЧ:ММ\", \"название\": \"string\", \"участники\": [\"string\"], \"место\": \"string|null\", \"уверенность\": \"высокая|средняя|низкая\"}], \"не_распознано\": [\"тексты с фото, не похожие на встречи\"]}. Правила: год не виден — подставь 2026; время без окончания — конец null; НЕ выдумывай ничего: невидимое поле = null, участников перечисляй только если они видны. Если встреч на фото нет — верни пустой массив \"встречи\". <img seq=\"1\">")
                                            .put("attachments", new JSONArray().put(fileId))));
                    byte[] requestBytes = request.toString().getBytes(charset);

                    HttpURLConnection chatConnection = UiUtils.openJsonPost("https://gigachat.devices.sberbank.ru/api/v1/chat/completions", token);
                    ScanResult scanResult;
                    try {
                        OutputStream chatStream = chatConnection.getOutputStream();
                        try {
                            chatStream.write(requestBytes);
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(chatStream, t);
                            throw t;
                        }
                        chatStream.close();

                        int responseCode = chatConnection.getResponseCode();
                        // As with the upload, 401 or 403 clears the cached token and its expiry.
                        if (responseCode == 401 || responseCode == 403) {
                            UiUtils.gigaChatToken = null;
                            UiUtils.gigaChatTokenExpiresAt = 0L;
                            throw new IllegalStateException("GigaChat не принял ключ — проверьте ключ авторизации");
                        }
                        // 429 is reported as an exhausted limit, and the cached token is kept.
                        if (responseCode == 429) {
                            throw new IllegalStateException("Лимит GigaChat исчерпан");
                        }
                        if (500 <= responseCode && responseCode < 600) {
                            throw new IllegalStateException("GigaChat недоступен (HTTP " + chatConnection.getResponseCode() + ")");
                        }
                        if (200 > responseCode || responseCode >= 300) {
                            throw new IllegalStateException("GigaChat: HTTP " + chatConnection.getResponseCode());
                        }
                        InputStreamReader reader = new InputStreamReader(chatConnection.getInputStream(), charset);
                        // The whole reply is read before the finally block disconnects. A parse
                        // error from CompletionParser propagates out of invokeSuspend.
                        scanResult = CompletionParser.toScanResult(CompletionParser.parse(TextStreamsKt.readText(new BufferedReader(reader, 8192))));
                    } finally {
                        chatConnection.disconnect();
                    }
                    return scanResult;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    // The scope comes from the receiver stored by create. Both ScanStepTask
                    // instances, with byte 1 and byte 2, share the same scan and callback.
                    CoroutineScope scope = (CoroutineScope) input;
                    ImageScan scan = (ImageScan) secondary;
                    ScanCallback callback = (ScanCallback) extra;
                    CoroutineBuilders.launch(scope, null, new ScanStepTask(scan, callback, null, (byte) 1), 1);
                    // The result of the first launch is dropped; only the second launch's result
                    // is returned to the caller.
                    return CoroutineBuilders.launch(scope, null, new ScanStepTask(scan, callback, null, (byte) 2), 1);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement is never reached. It only lets the
            // catch block end without returning a value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * For state 0, the code goes into secondary and the Context into extra, matching how create
     * and invokeSuspend read them.
     */
    public GigaChatTask(String email, String code, Context context, Continuation continuation) {
        super(2, continuation);
        this.state = 0;
        this.input = email;
        this.secondary = code;
        this.extra = context;
    }

    /**
     * States 1 and 2 share this constructor. State 1 holds an OcrEngine, a Context and a Uri.
     * State 2 holds the auth key, a Bitmap and the model name.
     */
    public GigaChatTask(Object input, Object extra, Comparable secondary, Continuation continuation, byte state) {
        super(2, continuation);
        this.state = state;
        this.input = input;
        this.extra = extra;
        this.secondary = secondary;
    }

    /**
     * State 3 leaves input null until create stores the scope there.
     */
    public GigaChatTask(ImageScan scan, ScanCallback callback, Continuation continuation) {
        super(2, continuation);
        this.state = 3;
        this.secondary = scan;
        this.extra = callback;
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check at run time, and any Throwable passes through as
        // is.
        throw (T) thrown;
    }
}
