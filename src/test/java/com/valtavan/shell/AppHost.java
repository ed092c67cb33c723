package com.valtavan.shell;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.service.notification.StatusBarNotification;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;
import com.valtavan.im.util.RongCloudEvent;
import com.valtavan.callback.IReactNativeHostGenerator;
import com.valtavan.stubserver.StubServer;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host under Robolectric: starts the stub server, launches the launcher activity as
 * Android would, keeps the activity stack (started intents become activities, finished ones go),
 * and lets a caller read the screen, tap, type and go back.
 */
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** What the app asked of other apps (an installer, a browser), last first taken by outside(). */
    private final List<Intent> outside = new ArrayList<>();
    /** The permission requests that no one answered yet, by the screen that made them. */
    private final Map<Activity, List<ShadowActivity.PermissionsRequest>> permissionRequests = new HashMap<>();

    public static synchronized void ensureServer() {
        if (System.getProperty("valtavan.stub.started") != null) {
            return;
        }
        // Without a setting the server takes a free port, and the app's URL constants follow it.
        String hostPort = System.getProperty("valtavan.server");
        int port = hostPort == null ? 0 : Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1));
        StubServer server = StubServer.start(port);
        System.setProperty("valtavan.server", "127.0.0.1:" + server.port());
        System.setProperty("valtavan.stub.started", "true");
    }

    /** Starts the activity that the manifest names as launcher. */
    public AppHost launch() {
        Application app = RuntimeEnvironment.getApplication();
        // A device runs the app in a process of its own, named after its package.
        ShadowProcess.setPid(4242);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        // Its shared storage is mounted and has room; its phone book and media library answer.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(PhoneBook.class, CallLog.AUTHORITY);
        // Each permission request still reaches the system dialog; the host keeps it until allowed.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                permissionRequests.computeIfAbsent(activity, a -> new ArrayList<>())
                        .add(new ShadowActivity.PermissionsRequest(permissions, requestCode));
                return false;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        start(intent);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the service and hands it the start command, as Android does. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null) {
                return;
            }
            intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A chat message from an IM user, handed to the app as the IM SDK hands what it receives. */
    public void receiveChat(String from, String content) {
        Message message = new Message();
        message.setSenderUserId(from);
        message.setTargetId(from);
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentTime(System.currentTimeMillis());
        message.setContent(TextMessage.obtain(content));
        RongCloudEvent.getInstance().onReceived(message, 0);
        settle();
    }

    /** The notifications shown now, each as "title: text" (a custom layout shows its texts). */
    public List<String> notifications() {
        List<String> shown = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (StatusBarNotification sbn : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = sbn.getNotification();
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (title == null && n.contentView != null) {
                List<String> texts = new ArrayList<>();
                collectTexts(n.contentView.apply(app, new FrameLayout(app)), texts);
                shown.add(String.join(": ", texts));
            } else {
                shown.add(title + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return shown;
    }

    private static void collectTexts(View v, List<String> texts) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Taps the newest notification that opens something; an auto-cancel one goes away. */
    public void openNotification() throws PendingIntent.CanceledException {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        StatusBarNotification[] all = manager.getActiveNotifications();
        for (int i = all.length - 1; i >= 0; i--) {
            Notification n = all[i].getNotification();
            if (n.contentIntent != null) {
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(all[i].getTag(), all[i].getId());
                }
                n.contentIntent.send();
                settle();
                return;
            }
        }
        throw new IllegalStateException("no notification to open");
    }

    /** Follows a link on the shown web page to url, as a tap on it does: the page's web client decides where it opens. Returns the page's URL then. */
    public String follow(String url) {
        WebView web = views(root(), WebView.class).get(0);
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        settle();
        return web.getUrl();
    }

    /** The intents that the app started for other apps since the last call. */
    public List<Intent> outside() {
        List<Intent> taken = new ArrayList<>(outside);
        outside.clear();
        return taken;
    }

    /** Answers every permission request that the current screen has pending, as a user who allows each in the system dialog. */
    public void allowPermissions() {
        List<ShadowActivity.PermissionsRequest> requests = permissionRequests.remove(current());
        if (requests == null) {
            throw new IllegalStateException("no permission asked");
        }
        for (ShadowActivity.PermissionsRequest request : requests) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        settle();
    }

    /** Answers every pending permission request as a system that interrupts its dialog: with empty permission and result arrays. */
    public void cancelPermissions() {
        List<ShadowActivity.PermissionsRequest> requests = permissionRequests.remove(current());
        if (requests == null) {
            throw new IllegalStateException("no permission asked");
        }
        for (ShadowActivity.PermissionsRequest request : requests) {
            current().onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        }
        settle();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /**
     * Lets the main looper and the network threads run until the app is quiet: no request in
     * flight, no screen started or finished, and 4 s of app time passed with nothing new.
     */
    public void settle() {
        for (int quiet = 0, i = 0; quiet < 40 && i < 600; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean busy = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = followIntents() || busy ? 0 : quiet + 1;
        }
    }

    /** Starts what the app started and drops what it finished; true when something changed. */
    private boolean followIntents() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                changed = true;
            } else {
                outside.add(next);
            }
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                if (i > 0) {
                    deliverResult(stack.get(i - 1).get(), c.get());
                }
                c.pause().stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    top().restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** What a finished screen set with setResult goes to the screen below it, if that one started it for a result. */
    private static void deliverResult(Activity caller, Activity finished) {
        try {
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                throw e;
            }
        }
    }

    /**
     * Delivers a broadcast as a device does: each receiver that the app registered gets it with
     * the context it was registered on (the activity), not the bare context behind it.
     */
    public void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper w : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
            if (w.getIntentFilter().hasAction(intent.getAction())) {
                w.getBroadcastReceiver().onReceive(registeredOn(w), intent);
            }
        }
        settle();
    }

    /** The activity that registered the receiver, where the host can tell it; else its context. */
    private Context registeredOn(ShadowApplication.Wrapper w) {
        for (ActivityController<? extends Activity> c : stack) {
            for (java.lang.reflect.Field f : w.getBroadcastReceiver().getClass().getDeclaredFields()) {
                if (f.isSynthetic() && f.getType().isInstance(c.get())) {
                    try {
                        f.setAccessible(true);
                        if (f.get(w.getBroadcastReceiver()) == c.get()) {
                            return c.get();
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return w.getContext();
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The popup window on top, if one is showing. */
    public PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) {
            return d.getWindow().getDecorView();
        }
        PopupWindow p = popup();
        return p != null ? p.getContentView().getRootView() : current().getWindow().getDecorView();
    }

    /** The shown view whose id name or text equals what is given. */
    public View find(String idOrText) {
        View v = find(root(), idOrText);
        if (v == null) {
            throw new IllegalArgumentException("no view '" + idOrText + "' on " + describe());
        }
        return v;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A text of several lines is also found as describe() shows it, its line breaks as spaces.
        if (key.equals(idName(v)) || (v instanceof TextView && (key.contentEquals(((TextView) v).getText())
                || key.equals(((TextView) v).getText().toString().replace('\n', ' '))))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (offPage(g, g.getChildAt(i))) {
                    continue;
                }
                View f = find(g.getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public void tap(String idOrText) {
        View v = find(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Holds a finger on the view (or the nearest parent that takes a long press). */
    public void longPress(String idOrText) {
        View v = find(idOrText);
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        settle();
    }

    /** Holds a finger on the view for a while, then lifts it (a hold-to-talk button). */
    public void hold(String idOrText, long millis) throws InterruptedException {
        View v = find(idOrText);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        v.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
    }

    /** The other app answers what the current screen asked of it for a result (OK, with this data). */
    public void answer(Intent asked, Intent data) {
        shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, data);
        settle();
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
    }

    /** The text of the shown view with this id. */
    public String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * A page that a ViewPager keeps beside its current one (with no drawing, its scroll never
     * moves). The pager's own record tells which item a page holds: pages lie by their offset from
     * the item current at the first layout, not from item 0.
     */
    private static boolean offPage(ViewGroup g, View child) {
        if (!(g instanceof ViewPager) || ((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
            return false;
        }
        try {
            java.lang.reflect.Method infoForChild = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
            infoForChild.setAccessible(true);
            Object info = infoForChild.invoke(g, child);
            if (info == null) {
                return true;
            }
            java.lang.reflect.Field position = info.getClass().getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(info) != ((ViewPager) g).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The current screen: its activity, then each shown view with its id and text. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(current().getClass().getSimpleName()).append("]");
        if (dialog() != null) {
            sb.append(" + dialog");
        } else if (popup() != null) {
            sb.append(" + popup");
        }
        sb.append('\n');
        describe(root(), 0, sb);
        return sb.toString();
    }

    private void describe(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (v instanceof TextView && ((TextView) v).getTransformationMethod() instanceof PasswordTransformationMethod) {
            text = text.replaceAll(".", "*");
        }
        if (v instanceof EditText && ((EditText) v).getHint() != null && text.isEmpty()) {
            text = "(" + ((EditText) v).getHint() + ")";
        }
        boolean show = (text != null && !text.isEmpty()) || v instanceof EditText
                || (id != null && (v.isClickable() || v instanceof ViewGroup));
        if (show) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (offPage(g, g.getChildAt(i))) {
                    continue;
                }
                describe(g.getChildAt(i), show ? depth + 1 : depth, sb);
            }
        }
    }

    /**
     * Calls a native module of the current React screen as the bridge does for a JS call, or a
     * shown web page's JS object (window.MODULE) as the page's script does: the module by its JS
     * name, the method by name, the arguments as a JSON array (objects become ReadableMaps, a
     * "callback" string a JS function). Returns what the callbacks were called with.
     */
    @SuppressWarnings("unchecked")
    public List<Object> js(String module, String method, String argsJson) {
        final List<Object> called = new ArrayList<>();
        try {
            List<Object> modules = new ArrayList<>();
            if (current() instanceof IReactNativeHostGenerator) {
                ReactContext context = ((IReactNativeHostGenerator) current()).getReactNativeHost()
                        .getReactInstanceManager().getCurrentReactContext();
                java.lang.reflect.Field field = ReactContext.class.getDeclaredField("mNativeModules");
                field.setAccessible(true);
                for (NativeModule m : (List<NativeModule>) field.get(context)) {
                    if (m.getName().equals(module)) {
                        modules.add(m);
                    }
                }
            }
            // A web page's JS object: window.MODULE, added by addJavascriptInterface.
            for (WebView web : views(root(), WebView.class)) {
                if (shadowOf(web).getJavascriptInterface(module) != null) {
                    modules.add(shadowOf(web).getJavascriptInterface(module));
                }
            }
            for (Object m : modules) {
                JsonArray json = new JsonParser().parse(argsJson == null || argsJson.isEmpty() ? "[]" : argsJson).getAsJsonArray();
                for (java.lang.reflect.Method target : m.getClass().getMethods()) {
                    if (target.getName().equals(method) && (target.isAnnotationPresent(ReactMethod.class)
                            || target.isAnnotationPresent(JavascriptInterface.class))
                            && target.getParameterCount() == json.size()) {
                        Object[] args = new Object[json.size()];
                        for (int i = 0; i < args.length; i++) {
                            Class<?> type = target.getParameterTypes()[i];
                            JsonElement e = json.get(i);
                            args[i] = type == Callback.class ? (Callback) values -> called.add(Arrays.asList(values))
                                    : type == ReadableMap.class ? Arguments.fromBundle(bundle(e.getAsJsonObject()))
                                    : type == int.class ? e.getAsInt() : type == double.class ? e.getAsDouble()
                                    : type == boolean.class ? e.getAsBoolean() : e.isJsonNull() ? null : e.getAsString();
                        }
                        target.invoke(m, args);
                        settle();
                        return called;
                    }
                }
                throw new IllegalArgumentException("no method " + method + " with " + json.size() + " arguments in " + module);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
        throw new IllegalArgumentException("no native module or page object " + module);
    }

    private static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return found;
    }

    private static Bundle bundle(JsonObject object) {
        Bundle b = new Bundle();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement e = entry.getValue();
            if (e.isJsonObject()) {
                b.putBundle(entry.getKey(), bundle(e.getAsJsonObject()));
            } else if (e.isJsonArray()) {
                ArrayList<Bundle> items = new ArrayList<>();
                for (JsonElement item : e.getAsJsonArray()) {
                    items.add(bundle(item.getAsJsonObject()));
                }
                b.putParcelableArrayList(entry.getKey(), items);
            } else if (e.getAsJsonPrimitive().isBoolean()) {
                b.putBoolean(entry.getKey(), e.getAsBoolean());
            } else if (e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                if (d == Math.rint(d)) {
                    b.putInt(entry.getKey(), (int) d);
                } else {
                    b.putDouble(entry.getKey(), d);
                }
            } else {
                b.putString(entry.getKey(), e.getAsString());
            }
        }
        return b;
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(String file) throws Exception {
        View v = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
