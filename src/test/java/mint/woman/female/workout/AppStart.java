package mint.woman.female.workout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.coroutines.ContinuationInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: resolves the manifest's launcher activity as Android does, runs the start
 * (the manifest's Application is created by Robolectric) through to the first screen a user sees, prints
 * that screen's visible texts and writes target/start.png. The tests use the same walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** The activity that the launcher intent resolves to. */
    public static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    /**
     * Starts the launcher activity and follows the activities it starts, letting the clock run, until a
     * screen stays up for ten seconds without starting another one or finishing.
     */
    public static Activity start() throws Exception {
        startProcess();
        Activity current = Robolectric.buildActivity(launcherActivity()).setup().get();
        for (int hop = 0; hop < 10; hop++) {
            Intent next = null;
            for (int second = 0; second < 10 && next == null; second++) {
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null) return current;
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        return current;
    }

    /**
     * What a device does for the app's process before its first screen and Robolectric leaves out: it names the
     * process after the package (WorkManager runs work only there) and creates the manifest's content providers
     * in it (androidx.startup's InitializationProvider sets WorkManager up from its meta-data).
     */
    public static void startProcess() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * Waits until the app's WorkManager has no enqueued or running work left and the work's end has reached the
     * screens' observers through the main thread.
     */
    public static void awaitWork() throws Exception {
        WorkQuery pending = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING);
        for (int tries = 0; tries < 300; tries++) {
            ShadowLooper.idleMainLooper();
            try {
                if (WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfos(pending).get(50, TimeUnit.MILLISECONDS).isEmpty()) {
                    for (int i = 0; i < 10; i++) {
                        Thread.sleep(20);
                        ShadowLooper.idleMainLooper();
                    }
                    return;
                }
            } catch (TimeoutException stillBusy) {
                // WorkManager's own steps wait for the main thread: idle it and look again.
            }
            Thread.sleep(40); // real time for WorkManager's threads
        }
        throw new AssertionError("the work did not finish");
    }

    /** The texts a user sees: the shown TextViews and the Compose text nodes. */
    public static List<String> visibleTexts(Activity activity) {
        wakeCompose();
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
            semantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void semantics(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) for (AnnotatedString s : text) out.add(s.getText());
        for (SemanticsNode child : node.getChildren()) semantics(child, out);
    }

    /** The Compose view (its semantics owner) among the view's descendants, or null. */
    public static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The semantics root of every window's Compose view (a dropdown menu or dialog is a window of its own). A device
     * draws the next frame, whose draw remeasures what changed inside a fixed size (a lazy list's new items);
     * Robolectric draws no frames, so this runs that pass first.
     */
    public static List<SemanticsNode> composeRoots() {
        wakeCompose();
        List<SemanticsNode> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            ViewRootForTest root = composeRoot(global.getRootView(name));
            if (root == null) continue;
            root.measureAndLayoutForTest();
            roots.add(root.getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        return roots;
    }

    /** The innermost clickable Compose nodes under the view that hold the text themselves or through their children, in order. */
    public static List<SemanticsNode> clickableNodes(View view, String text) {
        wakeCompose();
        ShadowLooper.idleMainLooper();
        List<SemanticsNode> found = new ArrayList<>();
        ViewRootForTest root = composeRoot(view);
        root.measureAndLayoutForTest();
        findClickable(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, found);
        return found;
    }

    private static boolean findClickable(SemanticsNode node, String text, List<SemanticsNode> found) {
        boolean inside = false;
        for (SemanticsNode child : node.getChildren()) inside |= findClickable(child, text, found);
        if (inside || !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || !holdsText(node, text)) return inside;
        found.add(node);
        return true;
    }

    /** Whether the node or one of its descendants shows the text. */
    public static boolean holdsText(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return true;
        for (SemanticsNode child : node.getChildren()) if (holdsText(child, text)) return true;
        return false;
    }

    /** Runs the node's click action and lets the main looper run what it posted. */
    public static void clickNode(SemanticsNode node) {
        AccessibilityAction<?> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        wakeCompose();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Compose's main-thread dispatcher is one per process, and it posts a task or frame only when none of its own is
     * pending. One that it posted before Robolectric cleared the main looper at the end of an earlier test is lost, and
     * it then waits for ever: recompositions, and the hand-off of state changes made outside a composition, stop. Its
     * frame callback runs what it holds and clears those marks, as that frame would have.
     */
    private static void wakeCompose() {
        try {
            Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
            Field callback = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
            callback.setAccessible(true);
            ((Choreographer.FrameCallback) callback.get(dispatcher)).doFrame(System.nanoTime());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into a PNG. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void run() throws Exception {
        Activity screen = start();
        System.out.println("First screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) System.out.println("  " + text);
        System.out.println("Screenshot: " + screenshot(screen, "start").getAbsolutePath());
    }
}
