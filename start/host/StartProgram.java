package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import apiserver.ApiServer;
import com.drake.net.NetConfig;
import com.eclipse.paho.mqtt.MqttManager;
import com.example.obs.player.BuildConfig;
import com.example.obs.player.constant.AppConfig;
import com.example.obs.player.constant.UserConfig;
import com.example.obs.player.model.LoginData;
import com.example.obs.player.utils.ResourceUtils;
import com.galvoza.api.GalvoZa;
import dnsstub.DnsStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import socketstub.SocketStub;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (run by ./start.sh): under Robolectric, launches the manifest's launcher
 * activity (or the one named in start.activity, with start.extras "k=v;k=v", v "int:N" an int) through the App class, follows
 * the activities it starts (printing their extras; a finished one's result goes back to the one that started it for a
 * result), and takes the steps in start.steps (one a line): "click ID_OR_TEXT",
 * "type ID_OR_HINT=TEXT", "scroll ID_OR_TEXT" (the list it is in, to the end), "back", "wait MS", "push JSON" (a message from
 * the socket stand-in), "swipe up|down" (the pager on the screen, by a drag), "js NAME.METHOD(ARG)" (a page's call of
 * the JS interface NAME of the WebView in front, ARG its one string, if any), "open ACTIVITY [KEY=VALUE ...]" (an
 * activity started by class name with string extras), "publish ANCHOR_ID JSON" (a message to the live room's MQTT
 * topic). "{host}" in an extra is the API server's address. First it starts the
 * MQTT broker (AppConfig.mqttServer points at it), the
 * stand-in API server on 127.0.0.1 with the data file start.data (and the socket stand-in at the port of
 * its mwul), points the app's settings at it and applies start.config ("FIELD=VALUE,..." of BuildConfig);
 * with start.dns, the DNS stand-in with that data file, for GalvoZa (galvoza.* settings); with start.login
 * "USER:PASS", the clipboard holds that member's install token (a screen named in start.activity starts with the
 * member logged in); with start.down, the server is stopped again. start.grant: Android permissions the app holds
 * ("CAMERA,RECORD_AUDIO"). A Fragment named in start.activity starts in a plain host activity.
 * It answers the app's permission requests (start.permissions: grant or deny). After launch and after each
 * step it prints the visible texts of the screen in front (dialogs included) and writes a PNG into start.out.
 * Robolectric's WebView runs no page: each page that a WebView loads or reloads is taken as loaded (its clients
 * are told so), and the screen's texts show its URL and the last script the app ran in it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartProgram {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File out;
    private int shot;
    private SocketStub socket;
    private DnsStub dns;
    private MqttBroker mqtt;
    private ShadowActivity.PermissionsRequest answered;
    private final Map<WebView, String> loaded = new WeakHashMap<>();
    /** An activity started for a result, and the one that started it. */
    private final Map<Activity, Activity> resultTo = new WeakHashMap<>();
    private String serverUrl;

    @Test
    public void run() throws Exception {
        out = new File(System.getProperty("start.out", "start-out"));
        out.mkdirs();
        for (String pair : System.getProperty("start.config", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) continue;
            java.lang.reflect.Field f = BuildConfig.class.getField(kv[0].trim());
            f.set(null, f.getType() == boolean.class ? (Object) Boolean.parseBoolean(kv[1]) : kv[1]);
        }
        File data = new File(System.getProperty("start.data", "stubs/server/data.json"));
        ApiServer server = ApiServer.start(0, data);
        serverUrl = server.url();
        Matcher ws = Pattern.compile("ws://127\\.0\\.0\\.1:(\\d+)").matcher(new String(java.nio.file.Files.readAllBytes(data.toPath())));
        if (ws.find()) socket = SocketStub.start(Integer.parseInt(ws.group(1)));
        String domains = System.getProperty("start.dns", "");
        if (!domains.isEmpty()) {
            java.net.ServerSocket free = new java.net.ServerSocket(0);
            int port = free.getLocalPort();
            free.close();
            dns = new DnsStub(port, new File(domains).toPath());
            System.setProperty("galvoza.dns", "127.0.0.1:" + port);
            System.out.println("DNS stand-in 127.0.0.1:" + port + " with " + domains);
        }
        mqtt = new MqttBroker();
        AppConfig.INSTANCE.setMqttServer(mqtt.url());
        System.out.println("MQTT broker " + mqtt.url());
        AppConfig.INSTANCE.setDomain(server.url() + "/");
        AppConfig.INSTANCE.setOriginalHost(server.url() + "/" + AppConfig.INSTANCE.getMerchantId() + "/api");
        NetConfig.INSTANCE.setHost(AppConfig.INSTANCE.getOriginalHost());
        System.out.println("API server " + server.url() + " with " + data);
        if (Boolean.getBoolean("start.down")) {
            server.stop();
            System.out.println("API server down");
        }
        String login = System.getProperty("start.login", "");
        String name = System.getProperty("start.activity", "");
        if (login.contains(":") && !name.isEmpty()) {
            // a screen started by name: the member is logged in already, as if through the login page
            String[] up = login.split(":", 2);
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/auth-service/oauth/token").openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("grant_type=password&username=" + up[0] + "&password=" + up[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            org.json.JSONObject d = new org.json.JSONObject(new String(post.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getJSONObject("data");
            UserConfig.INSTANCE.login(new LoginData(d.getString("accessToken"), d.getString("refreshToken"), d.getString("username"), d.getLong("memberId"), d.optString("key")));
        } else if (login.contains(":")) {
            // what the install page puts on the clipboard for this member, read by the app's auto-login
            String[] up = login.split(":", 2);
            java.net.URL url = new java.net.URL(server.url() + "/stand-in/clipboard-token?username=" + up[0] + "&password=" + up[1]);
            String clip = new org.json.JSONObject(new String(url.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getString("data");
            ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(android.content.ClipData.newPlainText("", clip));
        }
        Application app = RuntimeEnvironment.getApplication();
        if (!name.isEmpty() && !Boolean.getBoolean("start.down")) {
            // a screen started by name: the language pack that start-up would have downloaded
            File pack = new File(ResourceUtils.INSTANCE.getFilePath(), "language.json");
            pack.getParentFile().mkdirs();
            try (java.io.InputStream in = new java.net.URL(server.url() + "/res/language.json").openStream()) {
                java.nio.file.Files.write(pack.toPath(), in.readAllBytes());
            }
        }
        for (String permission : System.getProperty("start.grant", "").split(","))
            if (!permission.isEmpty()) shadowOf(app).grantPermissions(permission.contains(".") ? permission : "android.permission." + permission);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!name.isEmpty() && androidx.fragment.app.Fragment.class.isAssignableFrom(Class.forName(name))) {
            intent.putExtra(FragmentHost.FRAGMENT, name);
            name = FragmentHost.class.getName();
        }
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        }
        launch(withExtras(intent.setComponent(new ComponentName(app, name)), System.getProperty("start.extras", "").split(";")));
        settle(Long.getLong("start.settle", 2000L));
        report("launch " + name);
        if (GalvoZa.getInstance().getDomainManager() != null)
            System.out.println("  GalvoZa domain: " + GalvoZa.getInstance().getDomainManager().getCurrentDomain(false));
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            step(step);
            report(step);
        }
        while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        if (socket != null) socket.stop();
        if (dns != null) dns.close();
        MqttManager.getInstance().shutDownAndRelease();
        mqtt.stop();
        server.stop();
    }

    /** String extras from "KEY=VALUE" pairs, "{host}" in a value being the API server's address. */
    private Intent withExtras(Intent intent, String[] pairs) {
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1).replace("{host}", serverUrl);
            // "int:5" goes in as the number 5, for a screen that reads its extra as one
            if (value.startsWith("int:")) intent.putExtra(pair.substring(0, eq), Integer.parseInt(value.substring(4)));
            else intent.putExtra(pair.substring(0, eq), value);
        }
        return intent;
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (intent.getExtras() != null) System.out.println("  start " + cls.getName() + " with " + extras(intent));
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** The intent's extras as "KEY=VALUE", in the keys' order. */
    private static List<String> extras(Intent intent) {
        List<String> extras = new ArrayList<>();
        for (String key : new java.util.TreeSet<>(intent.getExtras().keySet())) extras.add(key + "=" + intent.getExtras().get(key));
        return extras;
    }

    /** An activity of launch mode singleTask already running takes the intent (onNewIntent), those over it ending. */
    private boolean toTask(Intent intent) {
        try {
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException notInManifest) {
            return false;
        }
        ActivityController<? extends Activity> task = null;
        for (ActivityController<? extends Activity> c : stack)
            if (task == null && c.get().getClass().getName().equals(intent.getComponent().getClassName())) task = c;
        if (task == null) return false;
        while (stack.peek() != task) stack.pop().pause().stop().destroy();
        System.out.println("  new intent to " + intent.getComponent().getClassName() + (intent.getExtras() == null ? "" : " with " + extras(intent)));
        task.newIntent(intent).resume();
        return true;
    }

    private Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper for ms of app time (and as much real time, for the app's background threads). */
    private void settle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the same start with its request code (-1: not for a result)
            ShadowActivity.IntentForResult asked = next == null || front() == null ? null : shadowOf(front()).getNextStartedActivityForResult();
            Activity caller = asked != null && asked.requestCode >= 0 ? front() : null;
            if (next != null && next.getComponent() != null) {
                if (!toTask(next)) {
                    launch(next);
                    if (caller != null) resultTo.put(front(), caller);
                }
            } else if (next != null && front() != null && !android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()))
                systemPage(next);
            answerPermissions();
            if (front() != null) for (View root : screens()) finishPageLoads(root);
            while (!stack.isEmpty() && front().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                Activity to = resultTo.remove(done);
                if (to != null && !to.isDestroyed()) { // as Android does, the result goes to the activity that asked for it
                    int code = shadowOf(done).getResultCode();
                    System.out.println("  result " + code + " of " + done.getClass().getName() + " to " + to.getClass().getName());
                    shadowOf(to).receiveResult(done.getIntent(), code, shadowOf(done).getResultIntent());
                }
                if (!stack.isEmpty()) stack.peek().resume();
            }
            Thread.sleep(50);
        }
    }

    /** A system page the app opens (settings, overlay permission): the app pauses and the user comes straight back. */
    private void systemPage(Intent intent) {
        boolean grant = !"deny".equals(System.getProperty("start.permissions"));
        if (grant && android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction()))
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        System.out.println("  system page " + intent.getAction() + " (overlay " + (grant ? "granted" : "denied") + ", back)");
        stack.peek().pause();
        try {
            shadowOf(front()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        } catch (RuntimeException notForResult) {
            // opened without asking for a result
        }
        stack.peek().resume();
    }

    /** The plain host of a fragment started by name (a dialog one shown over it), its arguments the string extras. */
    public static class FragmentHost extends androidx.appcompat.app.AppCompatActivity {
        static final String FRAGMENT = "start.fragment";

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            android.os.Bundle args = new android.os.Bundle(getIntent().getExtras());
            String name = args.getString(FRAGMENT);
            args.remove(FRAGMENT);
            androidx.fragment.app.Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(args);
            if (fragment instanceof androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.DialogFragment) fragment).showNow(getSupportFragmentManager(), name);
            else getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    /** The system's permission dialog: grants (or denies) what the app in front last asked for. */
    private void answerPermissions() {
        if (front() == null) return;
        ShadowActivity.PermissionsRequest asked = shadowOf(front()).getLastRequestedPermission();
        if (asked == null || asked == answered) return;
        answered = asked;
        boolean grant = !"deny".equals(System.getProperty("start.permissions"));
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        else Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        System.out.println("  permissions " + (grant ? "granted: " : "denied: ") + Arrays.toString(asked.requestedPermissions));
        front().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private void step(String step) throws Exception {
        String[] parts = step.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "click":
                View v = find(arg);
                if (v == null) throw new IllegalArgumentException("no view " + arg);
                if (v instanceof AdapterView) { // an item of a list (its text): the list's item click
                    AdapterView<?> list = (AdapterView<?>) v;
                    for (int i = 0; i < list.getChildCount(); i++) {
                        if (byText(list.getChildAt(i), arg) == null) continue;
                        int position = list.getFirstVisiblePosition() + i;
                        list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                    }
                } else v.performClick();
                break;
            case "type":
                int eq = arg.indexOf('=');
                View e = find(arg.substring(0, eq));
                if (!(e instanceof EditText)) throw new IllegalArgumentException("no text field " + arg);
                ((EditText) e).setText(arg.substring(eq + 1));
                break;
            case "scroll":
                View s = find(arg);
                while (s != null && !s.canScrollVertically(1)) s = s.getParent() instanceof View ? (View) s.getParent() : null;
                if (s == null) throw new IllegalArgumentException("nothing to scroll down at " + arg);
                s.scrollBy(0, 1 << 20);
                break;
            case "back":
                Dialog d = topDialog();
                if (d != null) d.onBackPressed(); else if (front() != null) front().onBackPressed();
                break;
            case "swipe":
                ViewPager2 pager = pager(front().getWindow().getDecorView());
                if (pager == null) throw new IllegalStateException("no pager on the screen");
                float by = ("up".equals(arg) ? -0.6f : 0.6f) * pager.getHeight() / 10;
                pager.beginFakeDrag();
                for (int i = 0; i < 10; i++) pager.fakeDragBy(by);
                pager.endFakeDrag();
                break;
            case "push":
                if (socket == null) throw new IllegalStateException("no socket stand-in (no ws:// address in the data)");
                System.out.println("  pushed to " + socket.push(arg) + " client(s)");
                break;
            case "publish":
                String[] room = arg.split("\\s+", 2);
                mqtt.publish(room[0], room[1].replace("{host}", serverUrl));
                System.out.println("  published to room " + room[0]);
                break;
            case "open":
                String[] words = arg.split("\\s+");
                launch(withExtras(new Intent().setClassName(RuntimeEnvironment.getApplication(), words[0]), Arrays.copyOfRange(words, 1, words.length)));
                break;
            case "js":
                callPage(arg);
                break;
            case "wait":
                settle(Long.parseLong(arg));
                return;
            case "webfail":
                webFail(front().getWindow().getDecorView());
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(Long.getLong("start.settle", 2000L));
    }

    /** The web engine's part in a page load: the WebView's clients learn that the page (or its reload) has loaded. */
    private void finishPageLoads(View v) {
        if (v instanceof WebView) {
            WebView w = (WebView) v;
            ShadowWebView s = shadowOf(w);
            String state = s.getLastLoadedUrl() + " " + s.getReloadInvocations();
            if (s.getLastLoadedUrl() != null && !state.equals(loaded.put(w, state))) {
                if (s.getWebChromeClient() != null) s.getWebChromeClient().onProgressChanged(w, 100);
                if (s.getWebViewClient() != null) s.getWebViewClient().onPageFinished(w, s.getLastLoadedUrl());
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) finishPageLoads(((ViewGroup) v).getChildAt(i));
    }

    /** What a page's script does with "NAME.METHOD(ARG)": calls that method of the JS interface NAME of the front-most shown WebView that has one. */
    private void callPage(String call) throws Exception {
        Matcher m = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(call);
        if (!m.matches()) throw new IllegalArgumentException("not NAME.METHOD(ARG): " + call);
        List<View> roots = screens();
        Object bridge = null;
        for (int i = roots.size() - 1; i >= 0 && bridge == null; i--) {
            WebView w = shownWebView(roots.get(i));
            if (w != null) bridge = shadowOf(w).getJavascriptInterface(m.group(1));
        }
        if (bridge == null) throw new IllegalArgumentException("no shown WebView with interface " + m.group(1));
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            if (!method.getName().equals(m.group(2)) || !method.isAnnotationPresent(JavascriptInterface.class)
                    || method.getParameterCount() != (m.group(3).isEmpty() ? 0 : 1)) continue;
            method.setAccessible(true);
            Object r = m.group(3).isEmpty() ? method.invoke(bridge) : method.invoke(bridge, m.group(3));
            System.out.println("  " + call + " -> " + r);
            return;
        }
        throw new IllegalArgumentException("no method " + m.group(2) + " in " + m.group(1));
    }

    private WebView shownWebView(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = shownWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    private ViewPager2 pager(View v) {
        if (v instanceof ViewPager2 && v.isShown()) return (ViewPager2) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager2 found = pager(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The first web view under {@code v} fails to load its page: no connection to its host. */
    private boolean webFail(View v) {
        if (v instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            System.out.println("  " + url + " fails to load");
            shadowOf(web).getWebViewClient().onReceivedError(web, new android.webkit.WebResourceRequest() {
                public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
            }, new android.webkit.WebResourceError() {
                public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
                public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
            });
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (webFail(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private Dialog topDialog() {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** The front activity's window, then every other shown window above it (dialogs, popups, overlays). */
    private List<View> screens() {
        List<View> roots = new ArrayList<>();
        if (front() == null) return roots;
        View base = front().getWindow().getDecorView();
        roots.add(base);
        android.view.WindowManagerGlobal wm = android.view.WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            if (v == null || v == base || !v.isShown() || v.getWidth() == 0) continue;
            boolean otherActivity = false;
            for (ActivityController<? extends Activity> c : stack)
                if (c.get() != front() && c.get().getWindow().getDecorView() == v) otherActivity = true;
            if (!otherActivity) roots.add(v);
        }
        return roots;
    }

    /** A view by id name (in the app's package), by its shown text or a text field's hint, the topmost screen first. */
    private View find(String key) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        List<View> roots = screens();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id != 0 ? roots.get(i).findViewById(id) : null;
            if (v == null) v = byText(roots.get(i), key);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private View byText(View v, String text) {
        if (v instanceof EditText && ((EditText) v).getHint() != null && text.contentEquals(((EditText) v).getHint()) && v.isShown())
            return v;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            View c = v;
            while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c != null && c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void texts(View v, List<String> into) {
        if (!v.isShown()) return;
        if (v instanceof WebView) {
            ShadowWebView s = shadowOf((WebView) v);
            into.add("web " + s.getLastLoadedUrl() + (s.getLastEvaluatedJavascript() == null ? "" : ", ran " + s.getLastEvaluatedJavascript()));
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) into.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), into);
        }
    }

    private void report(String what) throws Exception {
        Activity a = front();
        System.out.println("== " + what + " -> " + (a == null ? "(no activity)" : a.getClass().getName()));
        List<View> roots = screens();
        for (View root : roots) {
            List<String> t = new ArrayList<>();
            texts(root, t);
            System.out.println((root == roots.get(0) ? "  screen: " : "  window: ") + t);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            canvas.save();
            int gravity = root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    ? ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK : 0;
            float top = gravity == android.view.Gravity.TOP ? 0 : gravity == android.view.Gravity.BOTTOM ? h - root.getHeight() : (h - root.getHeight()) / 2f;
            if (root != base) canvas.translate((w - root.getWidth()) / 2f, top);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File(out, String.format("step-%02d.png", shot++));
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  screenshot: " + png.getPath());
    }
}
