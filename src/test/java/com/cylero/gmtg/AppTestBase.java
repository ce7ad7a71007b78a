package com.cylero.gmtg;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.response.SessionBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hjq.http.config.EasyConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, started on a free port for each test class
 * and named by the app's setting gmtg.server before the Application starts. Its helpers play the user's part
 * (taps, typing, drags) and the device's (time and frames, permissions, photos, the camera, the picture picker).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0, "stubs/server/data.json");
        System.setProperty("gmtg.server", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The user with this phone, as the log-in keeps it (log-in itself is tested in LoginActivityTest). */
    protected static SessionBean loginAs(String phone) {
        for (JsonElement user : server.data().getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("SJ").getAsString())) {
                SessionBean bean = new Gson().fromJson(user, SessionBean.class);
                UserManager.setUser(bean);
                return bean;
            }
        }
        throw new IllegalArgumentException(phone);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    private static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** The system destroys the screen and builds it again from its saved state (a rotation, a restored process). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = controllerOf(activity);
        controller.recreate();
        idle();
        return (T) controller.get();
    }

    /** The user leaves the screen for good: it is paused, stopped and destroyed. */
    protected static void leave(Activity activity) {
        ActivityController<?> controller = controllerOf(activity);
        controller.pause().stop().destroy();
        started.remove(controller);
    }

    /**
     * The next {@code times} requests whose URL holds this text fail on the way, as with no network; the others
     * go through. Returns the number of requests failed so far.
     */
    protected static AtomicInteger failRequests(String urlPart, int times) {
        AtomicInteger failed = new AtomicInteger();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().toString().contains(urlPart) && failed.get() < times) {
                failed.incrementAndGet();
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build();
        EasyConfig config = EasyConfig.getInstance();
        EasyConfig.with(client).setServer(config.getServer()).setGson(config.getGson()).into();
        OkGo.getInstance().setOkHttpClient(client);
        return failed;
    }

    /** Waits until every request sent has been answered and its answer handled. */
    protected static void waitForAnswers() {
        waitUntil("the answers", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Closes the screens the test started, so that none of them outlives it (EventBus, pending requests). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.close();
        }
        started.clear();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Runs the main looper until the condition holds, letting the backend's answers arrive. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of this view, or of the view with this id in the activity. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The texts of the shown text views under this view, in layout order, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of the view with this id in each row of the list. */
    protected static List<String> listed(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(itemChild(list, i, id)));
        }
        return out;
    }

    /** The view with this id (0: the row itself) in row position of the list, scrolled into view on a screen. */
    protected static View itemChild(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        layOut(list, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** Lays the list out at this height (the screen's layout pass). */
    protected static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Taps the row showing this text, once the list has it (its data comes from the backend). */
    protected static void clickRow(RecyclerView list, String text) {
        View[] row = new View[1];
        waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                row[0] = itemChild(list, i, 0);
                if (find(row[0], text) != null) {
                    return true;
                }
            }
            return false;
        });
        click(row[0]);
    }

    /** Taps the view showing this text in the latest dialog. */
    protected static void clickText(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", view);
        click(view);
    }

    /** The message of the latest dialog that is showing, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user drags a finger dy pixels over the view (negative: up, to load more; positive: down, to refresh). */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** The fragment of a pager's page (a FragmentStateAdapter tags it "f" + its position), or null. */
    protected static Fragment pageFragment(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** Lets a second of the device's time run, frame by frame (animations, a drawer sliding, delayed work). */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            frame();
        }
    }

    /** Lets the device's time run frame by frame until the condition holds. */
    protected static void settle(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    /** One frame: the host draws the open screens (their scrolling and sliding views move on), then 50 ms pass. */
    private static void frame() {
        for (ActivityController<?> controller : started) {
            computeScroll(controller.get().getWindow().getDecorView());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void computeScroll(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The user allows camera and storage (asked before the picker opens). */
    protected static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A small JPEG in the app's cache folder, as a photo on the device. */
    protected static File picture(Context context, String name) throws IOException {
        return jpeg(new File(context.getCacheDir(), name));
    }

    private static int photos;

    /** Writes a photo here; each the device takes shows another colour, so no two in a row are alike. */
    private static File jpeg(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(++photos * 40 % 256, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** In the open menu the user takes this entry, then picks these photos in the picker the app opened. */
    protected static void pickFromAlbum(Activity activity, String entry, String... names) throws IOException {
        // The picker ignores a tap within 600 ms of its last one, which it keeps in a static field
        // (reset here, as in a freshly started app), or of the device's start: a second passes.
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
        clickText(entry);
        Intent picker = nextStarted(activity);
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (String name : names) {
            chosen.add(LocalMedia.generateLocalMedia(activity, picture(activity, name).getPath()));
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
    }

    /**
     * The camera the app started: a photo at its output path (in the cache folder when it gives none), the OCR
     * text (key=value lines) beside it, the result. Returns the photo's bytes.
     */
    protected static byte[] takeIdCardPhoto(Activity activity, String ocrText) throws IOException {
        Intent camera = nextStarted(activity);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        String type = camera.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
        String path = camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
        File photo = path != null ? jpeg(new File(path)) : picture(activity, type + ".jpg");
        Files.write(new File(photo.getPath() + ".txt").toPath(), ocrText.getBytes(StandardCharsets.UTF_8));
        Intent data = new Intent().putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, photo.getPath())
                .putExtra(CameraActivity.KEY_CONTENT_TYPE, type);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, data);
        idle();
        return Files.readAllBytes(photo.toPath());
    }
}
