/*
 * Runs one of two coroutine bodies, chosen by a mode that the constructor used fixes. In mode 0 it
 * shrinks and JPEG-encodes a bitmap and posts it with a fixed text prompt as a chat-completions
 * JSON request to the provider's URL, using the model and a bearer key. It turns bad HTTP statuses
 * into IllegalStateException and returns the reply converted by CompletionParser into a
 * ScanResult. In mode 1 it launches a PrimarySourceBlock and a SecondarySourceBlock into a
 * coroutine scope, both given the same SharedState. invoke always builds a fresh instance through
 * create, which copies the captures (and, in mode 1, stores the scope), and then runs
 * invokeSuspend on that copy.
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
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;

/**
 * Coroutine block with two modes: mode 0 sends a calendar photo to the provider
 * and parses the reply, mode 1 launches two child jobs in the given scope.
 */
public final class CalendarPhotoParser extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Each constructor sets this: 0 for the provider constructor and 1 for the source constructor.
     * Every switch sends any value other than 0 to the mode 1 branch.
     */
    public final byte mode;
    /**
     * The three captures hold bitmap, model and API key in mode 0, and SharedState, PrimarySource
     * and SecondarySource in mode 1, in that order.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    /**
     * In mode 0 this is the provider config. In mode 1, create replaces it with the coroutine scope
     * that invokeSuspend launches into.
     */
    public Object scopeOrProvider;

    public CalendarPhotoParser(ProviderConfig provider, Bitmap bitmap, String model, String apiKey, Continuation completion) {
        super(2, completion);
        mode = 0;
        scopeOrProvider = provider;
        firstCapture = bitmap;
        secondCapture = model;
        thirdCapture = apiKey;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        // The casts fail with ClassCastException if the caller passes anything other than a
        // CoroutineScope and a Continuation.
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Mode 0 returns the parse result produced by invokeSuspend. Any other mode runs
        // invokeSuspend for its effects and returns unit.
        switch (mode) {
            case 0:
                // The mode 0 result, a ScanResult, is returned to the caller as is.
                return ((CalendarPhotoParser) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                {
                    ((CalendarPhotoParser) create(continuation, coroutineScope)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (mode) {
            case 0:
                // In mode 0 the value argument is ignored, because the provider already sits in
                // scopeOrProvider and is copied across.
                return new CalendarPhotoParser((ProviderConfig) scopeOrProvider, (Bitmap) firstCapture, (String) secondCapture, (String) thirdCapture, completion);
            default:
                {
                    CalendarPhotoParser block = new CalendarPhotoParser((SharedState) firstCapture, (PrimarySource) secondCapture, (SecondarySource) thirdCapture, completion);
                    // invokeSuspend casts this field to the scope in mode 1, so it must be set here
                    // before the block runs.
                    block.scopeOrProvider = value;
                    return block;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (mode) {
                case 0:
                    {
                        // Rethrows if the resume value is a failure; invoke passes Unit, so a
                        // direct call goes on.
                        ResultKt.throwOnFailure(result);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        Bitmap bitmap = (Bitmap) firstCapture;
                        // Photos wider than 1600 px are scaled down before upload.
                        Bitmap resized;
                        // Scaling keeps the aspect ratio with integer math, for example 4000×3000
                        // becomes 1600 wide and 3000*1600/4000 = 1200 high. Multiplying before
                        // dividing avoids truncating the ratio early.
                        if (bitmap.getWidth() <= 1600) {
                            resized = bitmap;
                        } else {
                            resized = Bitmap.createScaledBitmap(bitmap, 1600,
                                    bitmap.getHeight() * 1600 / bitmap.getWidth(), true);
                        }
                        // The JPEG is written at quality 80 into the in-memory buffer that the
                        // base64 step reads next.
                        resized.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        // Only a scaled copy made here is recycled, so the caller's bitmap stays
                        // usable.
                        if (resized != bitmap) {
                            resized.recycle();
                        }
                        // NO_WRAP keeps the base64 text on one line, so the data URL holds no line
                        // breaks.
                        String imageUrl = "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                        // The content array has two parts: a fixed text prompt and the image given
                        // as a data URL.
                        JSONArray messages = new JSONArray()
                                .put(new JSONObject().put("type", "text")
                                .put("text",
                                "\u0422\u044b \u043f\u0430\u0440\u0441\u0435\u0440 \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u044f. \u041d\u0430 \u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u0438 \u2014 \u044d\u043a\u0440\u0430\u043d \u043c\u043e\u043d\u0438\u0442\u043e\u0440\u0430 \u0441\u043e \u0441\u043f\u0438\u0441\u043a\u043e\u043c \u0432\u0441\u0442\u0440\u0435\u0447 \u043a\u043e\u0440\u043f\u043e\u0440\u0430\u0442\u0438\u0432\u043d\u043e\u0433\u043e \u043a\u0430\u043b\u0435\u043d\u0434\u0430\u0440\u044f (\u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u043d\u0430 \u0440\u0443\u0441\u0441\u043a\u043e\u043c \u0438\u043b\u0438 \u0430\u043d\u0433\u043b\u0438\u0439\u0441\u043a\u043e\u043c). \u041e\u0442\u0432\u0435\u0442\u044c \u0422\u041e\u041b\u042c\u041a\u041e \u0432\u0430\u043b\u0438\u0434\u043d\u044b\u043c JSON \u0431\u0435\u0437 markdown \u0438 \u0441\u043b\u043e\u0432 \u0432\u043d\u0435 JSON. \u0421\u0445\u0435\u043c\u0430: {\"\u0432\u0441\u0442\u0440\u0435\u0447\u0438\": [{\"\u0434\u0430\u0442\u0430\": \"\u0413\u0413\u0413\u0413-\u041c\u041c-\u0414\u0414\", \"\u043d\u0430\u0447\u0430\u043b\u043e\": \"\u0427\u0427:\u041c\u041c\", \"\u043a\u043e\u043d\u0435\u0446\": \"\u0427\u0427:\u041c\u041c\", \"\u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435\": \"string\", \"\u0443\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u0438\": [\"string\"], \"\u043c\u0435\u0441\u0442\u043e\": \"string|null\", \"\u0443\u0432\u0435\u0440\u0435\u043d\u043d\u043e\u0441\u0442\u044c\": \"\u0432\u044b\u0441\u043e\u043a\u0430\u044f|\u0441\u0440\u0435\u0434\u043d\u044f\u044f|\u043d\u0438\u0437\u043a\u0430\u044f\"}], \"\u043d\u0435_\u0440\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u043d\u043e\": [\"\u0442\u0435\u043a\u0441\u0442\u044b \u0441 \u0444\u043e\u0442\u043e, \u043d\u0435 \u043f\u043e\u0445\u043e\u0436\u0438\u0435 \u043d\u0430 \u0432\u0441\u0442\u0440\u0435\u0447\u0438\"]}. \u041f\u0440\u0430\u0432\u0438\u043b\u0430: \u0433\u043e\u0434 \u043d\u0435 \u0432\u0438\u0434\u0435\u043d \u2014 \u043f\u043e\u0434\u0441\u0442\u0430\u0432\u044c 2026; \u0432\u0440\u0435\u043c\u044f \u0431\u0435\u0437 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u2014 \u043a\u043e\u043d\u0435\u0446 null; \u041d\u0415 \u0432\u044b\u0434\u0443\u043c\u044b\u0432\u0430\u0439 \u043d\u0438\u0447\u0435\u0433\u043e: \u043d\u0435\u0432\u0438\u0434\u0438\u043c\u043e\u0435 \u043f\u043e\u043b\u0435 = null, \u0443\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u043e\u0432 \u043f\u0435\u0440\u0435\u0447\u0438\u0441\u043b\u044f\u0439 \u0442\u043e\u043b\u044c\u043a\u043e \u0435\u0441\u043b\u0438 \u043e\u043d\u0438 \u0432\u0438\u0434\u043d\u044b. \u0415\u0441\u043b\u0438 \u0432\u0441\u0442\u0440\u0435\u0447 \u043d\u0430 \u0444\u043e\u0442\u043e \u043d\u0435\u0442 \u2014 \u0432\u0435\u0440\u043d\u0438 \u043f\u0443\u0441\u0442\u043e\u0439 \u043c\u0430\u0441\u0441\u0438\u0432 \"\u0432\u0441\u0442\u0440\u0435\u0447\u0438\"."))
                                .put(new JSONObject().put("type", "image_url")
                                .put("image_url", new JSONObject().put("url", imageUrl)));
                        JSONObject body = new JSONObject();
                        body.put("model", (String) secondCapture);
                        body.put("temperature", 0.1);
                        // The request carries a single user message whose content is the two-part
                        // array. The low temperature of 0.1 is sent with it.
                        body.put("messages",
                                new JSONArray().put(new JSONObject().put("role", "user").put("content", messages)));
                        String json = body.toString();
                        Charset charset = Charsets.UTF_8;
                        // The body is encoded as UTF-8, and the reply is read back with the same
                        // charset.
                        byte[] bytes = json.getBytes(charset);
                        URLConnection urlConnection = new URL(((ProviderConfig) scopeOrProvider).chatCompletionsUrl).openConnection();
                        // This cast succeeds only for HTTP or HTTPS URLs; any other scheme throws
                        // here, before any request is made.
                        HttpURLConnection connection = (HttpURLConnection) urlConnection;
                        String apiKey = (String) thirdCapture;
                        connection.setRequestMethod("POST");
                        // The connect timeout is 15 seconds and the read timeout 120 seconds.
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(120000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Authorization", "Bearer ".concat(apiKey));
                        OutputStream stream;
                        // If the output stream cannot be opened, the connection is released before
                        // the error is rethrown.
                        try {
                            stream = connection.getOutputStream();
                        } catch (Throwable e) {
                            connection.disconnect();
                            throw e;
                        }
                        try {
                            stream.write(bytes);
                        } catch (Throwable writeError) {
                            // closeFinally closes the stream and attaches any close error to
                            // writeError. The rethrow is then caught just below, so the connection
                            // is disconnected on every write failure.
                            try {
                                CloseableKt.closeFinally(stream, writeError);
                                throw writeError;
                            } catch (Throwable failure) {
                                connection.disconnect();
                                throw failure;
                            }
                        }
                        ScanResult parsed;
                        try {
                            // Closing the stream finishes the request body before getResponseCode
                            // reads the reply status.
                            stream.close();
                            int statusCode = connection.getResponseCode();
                            // Statuses are checked in this order: 401 or 403, then 429, then
                            // 500–599, then anything outside 200–299. For example, 404 or 302
                            // reach only the last check and throw with the code in the message.
                            if (statusCode == 401 || statusCode == 403) {
                                throw new IllegalStateException("Провайдер не принял ключ — проверьте ключ и модель");
                            }
                            if (statusCode == 429) {
                                throw new IllegalStateException("Лимит провайдера исчерпан");
                            }
                            if (500 <= statusCode && statusCode < 600) {
                                throw new IllegalStateException("Провайдер недоступен (HTTP "
                                        + connection.getResponseCode() + ")");
                            }
                            if (200 > statusCode || statusCode >= 300) {
                                throw new IllegalStateException("Провайдер: HTTP "
                                        + connection.getResponseCode());
                            }
                            InputStream input = connection.getInputStream();
                            InputStreamReader reader = new InputStreamReader(input, charset);
                            // The whole reply is read into one string through an 8192-character
                            // buffer, then parsed by CompletionParser.parse and turned into a
                            // ScanResult by toScanResult.
                            parsed = CompletionParser.toScanResult(CompletionParser.parse(TextStreamsKt.readText(new BufferedReader(reader, 8192))));
                        } catch (Throwable e) {
                            connection.disconnect();
                            throw e;
                        }
                        connection.disconnect();
                        return parsed;
                    }
                default:
                    {
                        // The mode 1 body needs the scope that create stored; an instance built
                        // only by its constructor would fail the cast below.
                        ResultKt.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) scopeOrProvider;
                        SharedState state;
                        // Both children get the same SharedState instance, and the primary block
                        // is launched before the secondary one. The method returns Unit right
                        // after the second launch call.
                        CoroutineBuilders.launch(scope, null, new PrimarySourceBlock(state = (SharedState) firstCapture, (PrimarySource) secondCapture, null, (byte) 0), 1);
                        CoroutineBuilders.launch(scope, null, new SecondarySourceBlock(state, (SecondarySource) thirdCapture, null, (byte) 10), 1);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as I/O errors leave invokeSuspend unchanged even though it
            // declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Mode 1 leaves scopeOrProvider unset until create fills it.
     */
    public CalendarPhotoParser(SharedState state, PrimarySource primarySource, SecondarySource secondarySource, Continuation completion) {
        super(2, completion);
        // Unlike mode 0, this constructor stores the three sources only; the scope comes later
        // through create.
        mode = 1;
        firstCapture = state;
        secondCapture = primarySource;
        thirdCapture = secondarySource;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // method never returns, and the RuntimeException return type only lets callers write it
        // after throw.
        throw (T) thrown;
    }
}
