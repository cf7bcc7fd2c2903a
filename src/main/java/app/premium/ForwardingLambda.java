/*
 * Wraps two paywall composables as a function of a Composer and an Integer, so they can be
 * re-invoked with the same PaywallState and flags. Kinds 0 and 1 both call
 * PaywallKt.showPriceError. Kind 2 and every other value call PaywallKt.legalLinks.
 */
package app.premium;

import Pa.Unit;
import Z.Composer;
import cb.Function2;

public final class ForwardingLambda implements Function2
{
    public final PaywallState target;
    public final int flags;
    public final int kind;

    public ForwardingLambda(final PaywallState target, final int flags, final int kind)
    {
        super();
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2)
    {
        final int kind = this.kind;
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        switch (kind)
        {
            case 0:
            {
                final PaywallState paywallState = this.target;
                final int flags = this.flags;
                // The stored flags get bit 0x1 set before going through Z.b_2.z, so flags 6 become
                // 7.
                final int changedFlags = Z.b_2.z(flags | 0x1);
                PaywallKt.showPriceError(paywallState, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1:
            {
                final PaywallState paywallState2 = this.target;
                final int flags2 = this.flags;
                final int changedFlags2 = Z.b_2.z(flags2 | 0x1);
                PaywallKt.showPriceError(paywallState2, composer, changedFlags2);
                return Unit.INSTANCE;
            }
            case 2:
            {
                final PaywallState paywallState3 = this.target;
                final int flags3 = this.flags;
                final int changedFlags3 = Z.b_2.z(flags3 | 0x1);
                PaywallKt.legalLinks(paywallState3, composer, changedFlags3);
                return Unit.INSTANCE;
            }
            default:
            {
                final PaywallState paywallState4 = this.target;
                final int flags4 = this.flags;
                final int changedFlags4 = Z.b_2.z(flags4 | 0x1);
                PaywallKt.legalLinks(paywallState4, composer, changedFlags4);
                return Unit.INSTANCE;
            }
        }
    }
}
