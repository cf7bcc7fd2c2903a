package mint.woman.female.workout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.challenge.ChallengeActions;
import app.challenge.ui.ChallengeScreensKt;
import app.challenge.ui.ChallengeState;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class ProgramScratchTest {
    static void texts(View view, List<String> out) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) texts(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
    }
    static void texts(androidx.compose.ui.semantics.SemanticsNode node, List<String> out) {
        List<androidx.compose.ui.text.AnnotatedString> t = node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null);
        if (t != null) for (androidx.compose.ui.text.AnnotatedString s : t) out.add(s.getText());
        for (androidx.compose.ui.semantics.SemanticsNode c : node.getChildren()) texts(c, out);
    }

    @Test
    public void challenge() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ChallengeState state = new ChallengeState(FitnessApplication.instance.findItem(1), 2);
        ChallengeActions actions = new ChallengeActions(() -> Unit.INSTANCE, i -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        ComposeView view = new ComposeView(activity);
        activity.setContentView(view);
        view.setContent((composer, changed) -> {
            ChallengeScreensKt.progressPanel(state, actions, (c, i) -> Unit.INSTANCE, composer, 0);
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        System.out.println("TEXTS " + out);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream o = new FileOutputStream("/tmp/gen/program-challenge.png")) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
