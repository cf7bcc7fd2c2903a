package app.premium;

import java.util.List;

import androidx.compose.ui.graphics.ColorKt;

public final class PurchaseConfig
{
    public final long endTime;
    public final long gracePeriod;
    public final long introPrice;
    public final List offers;
    public final List productIds;
    public final long priceMicros;
    public final long startTime;
    public final long timestamp;

    public PurchaseConfig(final List productIds, final long startTime, final long endTime, final long gracePeriod, final long priceMicros, final long introPrice, final List offers)
    {
        // The timestamp is not a constructor argument. Every instance gets the same value,
        // computed by ColorKt.Color from one fixed constant.
        final long timestamp = ColorKt.Color(4294959242L);
        this.productIds = productIds;
        this.startTime = startTime;
        this.endTime = endTime;
        this.gracePeriod = gracePeriod;
        this.priceMicros = priceMicros;
        this.introPrice = introPrice;
        this.offers = offers;
        this.timestamp = timestamp;
    }
}
