/*
 * Supplies the Compose content of the unlock-training dialog in two stages, selected by mode. Mode
 * 0 applies the app theme and nests a mode 1 instance as its content. Mode 1 reads the dialog's
 * Bundle arguments and the fragment's adVisible value, then calls PremiumPaywall. The paywall's
 * three callbacks are PreviewActions instances kept in the composition across recompositions.
 */
package dialog;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.avatar.ScreenComponents;

public final class PreviewScreenContent implements Function2 {

    public final Bundle arguments;
    public final UnlockTrainingDialogFragment previewFragment;
    public final int mode;

    public PreviewScreenContent(Bundle arguments, UnlockTrainingDialogFragment previewFragment, int mode) {
        this.mode = mode;
        this.arguments = arguments;
        this.previewFragment = previewFragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping. For example, changed = 2 can skip, while changed = 0
                // or 1 always runs the body.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The fixed key identifies this remembered lambda, and the nested mode 1
                    // instance shares this object's arguments and fragment.
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-579834641, true, new PreviewScreenContent(arguments, previewFragment, 1), composer, 54), composer, 48);
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }

            default: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Missing NAME, BACKGROUND and MODEL become empty strings, while FALLBACK may
                    // stay null. A missing SHOW_AD reads as false.
                    String name = arguments.getString("NAME");
                    if (name == null) {
                        name = "";
                    }
                    String background = arguments.getString("BACKGROUND");
                    if (background == null) {
                        background = "";
                    }
                    String fallback = arguments.getString("FALLBACK");
                    String model = arguments.getString("MODEL");
                    if (model == null) {
                        model = "";
                    }
                    boolean showAd = arguments.getBoolean("SHOW_AD");
                    UnlockTrainingDialogFragment fragment = this.previewFragment;
                    boolean adVisible = (Boolean) fragment.adVisible.getValue();
                    // Each callback is remembered and only rebuilt when the fragment changes
                    boolean closeInvalid = composer.changed(fragment);
                    // Each rememberedValue call reads the next slot, so these three read/update
                    // pairs must stay in this order, or the stored callbacks would come back
                    // swapped.
                    Object onClose = composer.rememberedValue();
                    if (closeInvalid || onClose == Composer.Companion.getEmpty()) {
                        onClose = new PreviewActions(fragment, 0);
                        composer.updateRememberedValue(onClose);
                    }
                    boolean premiumInvalid = composer.changed(fragment);
                    Object onPremium = composer.rememberedValue();
                    if (premiumInvalid || onPremium == Composer.Companion.getEmpty()) {
                        onPremium = new PreviewActions(fragment, 1);
                        composer.updateRememberedValue(onPremium);
                    }
                    boolean watchAdInvalid = composer.changed(fragment);
                    Object onWatchAd = composer.rememberedValue();
                    if (watchAdInvalid || onWatchAd == Composer.Companion.getEmpty()) {
                        onWatchAd = new PreviewActions(fragment, 2);
                        composer.updateRememberedValue(onWatchAd);
                    }
                    // The final 0 passes no changed flags for any of the arguments.
                    ComposeDialogs.PremiumPaywall(name, background, fallback, model, showAd, adVisible, (Function0) onClose, (Function0) onPremium, (Function0) onWatchAd, composer, 0);
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
