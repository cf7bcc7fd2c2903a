/*
 * Relays DataSetObserver callbacks to one widget held as an untyped target, with kind deciding the
 * cast and the call. onChanged and onInvalidated map kinds differently: in onInvalidated, kind 0
 * and any kind other than 1, 2 or 3 only reach the base method.
 */
package ui.bridge;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.make.dots.dotsindicator.DotsIndicator;

import q.y0_2;

public final class ObserverAdapter extends DataSetObserver {
    public final int kind; // 0 = dots indicator, 1 = tab layout, 2 = popup, else = view pager
    public final Object target;

    public ObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0: {
                super.onChanged();
                DotsIndicator dotsIndicator = (DotsIndicator) target;
                x3.a_2 pagerAdapter = dotsIndicator.getMViewpager().getAdapter();
                // A missing adapter counts as zero pages.
                int count = pagerAdapter != null ? pagerAdapter.c() : 0;
                // The dots are rebuilt with b() only when the page count differs from the child
                // count, e.g. 4 pages against 3 children.
                boolean isInvalidated = count != dotsIndicator.getChildCount();
                if (isInvalidated) {
                    // C becomes the current item when its old value is below count, otherwise -1.
                    // For example, C 5 with count 4 gives -1.
                    dotsIndicator.C = dotsIndicator.C < count ? dotsIndicator.getMViewpager().getCurrentItem() : -1;
                    dotsIndicator.b();
                }
                break;
            }
            case 1:
                ((TabLayout) target).h();
                break;

            case 2: {
                y0_2 popup = (y0_2) target;

                if (popup.V.isShowing()) {
                    popup.g();
                }
                break;
            }
            default:
                ((ViewPager) target).g();
                break;
        }
    }

    @Override
    public void onInvalidated() {
        switch (kind) {
            case 1:
                ((TabLayout) target).h();
                break;
            case 2:
                ((y0_2) target).dismiss();
                break;
            case 3:
                ((ViewPager) target).g();
                break;
            default:
                super.onInvalidated();
                break;
        }
    }
}
