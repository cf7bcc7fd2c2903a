package ui.bridge;

import Ja.s_2;

import app.history.HistoryFragmentListener;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.make.dots.dotsindicator.DotsIndicator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import databinding.ExerciseDetailBinding;

import mint.woman.female.workout.activity.ui.count.CountManagerActivity;
import mint.woman.female.workout.activity.ui.diet.ShoppingListActivity;
import mint.woman.female.workout.activity.ui.workout.ExerciseDetailActivity;

import x3.e_2;

/**
 * Page listener whose action depends on kind, and target must match that kind's cast. Only c(int)
 * acts; b and a do nothing.
 */
public final class PagerListenerAdapter implements e_2 {
    public final int kind;
    public final KeyEvent.Callback target;

    public PagerListenerAdapter(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void dispatchCount(int i){}
    private void dispatchIndex(int i){}
    private void dispatchOffset(float f, int i){}
    private void dispatchFraction(float f, int i){}
    private void dispatchScroll(float f, int i){}
    private void dispatchRatio(float f, int i){}
    private void dispatchProgress(float f, int i){}
    private void dispatchTab(int i){}
    private void dispatchState(int i){}
    private void dispatchPosition(int i){}

    @Override
    public final void b(int i) {

    }

    @Override
    public final void a(float f, int i) {

    }

    @Override
    public final void c(int i) {
        switch (kind){
            case 0: {
                DotsIndicator dotsIndicator = (DotsIndicator) target;
                // Returns early with no adapter or zero items, so no dot changes and C keeps its
                // value.
                if (dotsIndicator.getMViewpager().getAdapter() == null)
                    return;

                x3.a_2 pagerAdapter = dotsIndicator.getMViewpager().getAdapter();

                if ((pagerAdapter != null ? pagerAdapter.c() : 0) <= 0) {
                    return;
                } else {

                    // A negative C means no earlier dot is reset. Otherwise the dot at C gets
                    // background f.
                    if (dotsIndicator.C >= 0) {
                        View lastView = dotsIndicator.getChildAt(dotsIndicator.C);
                        if (lastView != null) {
                            lastView.setBackgroundResource(dotsIndicator.f);
                        }
                    }
                    View currView = dotsIndicator.getChildAt(i);
                    if (currView != null) {
                        currView.setBackgroundResource(dotsIndicator.e);
                    }

                    // C is recorded after repainting, so the next call resets this dot.
                    dotsIndicator.C = i;
                }
                break;
            }
            case 1: {
                // Saves i under COUNT_OPTION, then shows the i-th info and title. i must be a
                // valid index into both arrays or this throws.
                CountManagerActivity countManagerActivity = (CountManagerActivity) target;
                ((SharedPreferences.Editor) countManagerActivity.pref.editor).putInt("COUNT_OPTION", i).apply();
                ((TextView) countManagerActivity.binding.infoText).setText(countManagerActivity.infoResIds[i]);
                ((TextView) countManagerActivity.binding.titleText).setText(countManagerActivity.getString(countManagerActivity.titleResIds[i]));
                break;
            }
            case 2:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) ((ShoppingListActivity) target).prefs.editor;
                // apply() writes asynchronously, so the position stored under PAGER_SAVED may not
                // be on disk yet.
                editor.putInt("PAGER_SAVED", i).apply();
                break;
            case 3: {
                MaterialCalendarView materialCalendarView = (MaterialCalendarView) target;
                // The old C is copied into a.i before C is replaced by the item at i, so these two
                // lines must stay in this order.
                materialCalendarView.a.i = materialCalendarView.C;
                materialCalendarView.C = materialCalendarView.f.m.getItem(i);
                materialCalendarView.d();
                Ja.b_2 day = materialCalendarView.C;
                s_2 listener = materialCalendarView.K;

                // The listener is optional, and without one the month change is not reported. When
                // set, it must be a HistoryFragmentListener.
                if (listener != null) {
                    ((HistoryFragmentListener) listener).fragment.onMonthChanged(day);
                }
                break;
            }
            default:
                ExerciseDetailActivity exerciseDetailActivity = (ExerciseDetailActivity) target;
                // Page 1 hides the frame layout and every other page shows it.
                if (i == 1)
                    ((FrameLayout) ((ExerciseDetailBinding) exerciseDetailActivity.binding.content).frameLayout).setVisibility(View.GONE);
                else
                    ((FrameLayout) ((ExerciseDetailBinding) exerciseDetailActivity.binding.content).frameLayout).setVisibility(View.VISIBLE);
        }
    }
}
