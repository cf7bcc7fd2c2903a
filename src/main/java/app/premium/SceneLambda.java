/*
 * Wraps three JackpotScreens composables as a function of a Composer and an int, so they can be
 * re-invoked with the same PurchaseConfig and Modifier. Kind 0 calls frame, kind 1 calls
 * blinkingLights, and any other kind calls backdrop. The int argument is unboxed but not used.
 */
package app.premium;

import Pa.Unit;
import Z.Composer;
import cb.Function2;
import l0.Modifier;

public final class SceneLambda implements Function2
{
    public final PurchaseConfig config;
    public final Modifier state;
    public final int kind;

    public SceneLambda(final PurchaseConfig config, final Modifier state, final int wheelState, final int kind)
    {
        super();
        this.kind = kind;
        this.config = config;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2)
    {
        final int kind = this.kind;
        final Composer composer = (Composer) o;
        final int intValue = (int) o2;
        switch (kind)
        {
            case 0:
            {
                final PurchaseConfig purchaseConfig = this.config;
                final Modifier modifier = this.state;
                final int changedFlags = Z.b_2.z(1);
                JackpotScreens.frame(purchaseConfig, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1:
            {
                final PurchaseConfig purchaseConfig2 = this.config;
                final Modifier modifier2 = this.state;
                // frame gets the fixed value 1 through Z.b_2.z, while blinkingLights and backdrop
                // both get 49.
                final int changedFlags2 = Z.b_2.z(49);
                JackpotScreens.blinkingLights(purchaseConfig2, modifier2, composer, changedFlags2);
                return Unit.INSTANCE;
            }
            default:
            {
                final PurchaseConfig purchaseConfig3 = this.config;
                final Modifier modifier3 = this.state;
                final int changedFlags3 = Z.b_2.z(49);
                JackpotScreens.backdrop(purchaseConfig3, modifier3, composer, changedFlags3);
                return Unit.INSTANCE;
            }
        }
    }
}
