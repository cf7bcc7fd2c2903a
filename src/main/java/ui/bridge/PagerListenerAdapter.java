/*
 * Reacts to ViewPager page selection on one of three screens, chosen by kind. Kind 1 saves the
 * page as COUNT_OPTION and shows that page's count info and title. Kind 2 saves it as PAGER_SAVED.
 * Every other kind shows or hides a layout on the exercise detail screen.
 */
package ui.bridge;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import mint.woman.female.workout.activity.ui.count.CountManagerActivity;
import mint.woman.female.workout.activity.ui.diet.ShoppingListActivity;
import mint.woman.female.workout.activity.ui.workout.ExerciseDetailActivity;
import detail.ExerciseDetailBinding;

import androidx.viewpager.widget.ViewPager;

public final class PagerListenerAdapter implements ViewPager.OnPageChangeListener {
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
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {

    }

    @Override
    public final void onPageSelected(int i) {
        switch (kind){
            // Kinds 0 and 3 (two libraries' own page listeners, which nothing in the app builds) are left out: see README.
            case 1: {
                CountManagerActivity countManagerActivity = (CountManagerActivity) target;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. The page index i also indexes both arrays below, so each needs an
                // entry for every page.
                countManagerActivity.pref.editor.putInt("COUNT_OPTION", i).apply();
                ((TextView) countManagerActivity.binding.firstView).setText(countManagerActivity.getArrCounInfo()[i]);
                ((TextView) countManagerActivity.binding.secondView).setText(countManagerActivity.getString(countManagerActivity.getArrCounTitle()[i]));
                break;
            }
            case 2:
                // Only the index is stored, and nothing on screen changes for this kind.
                SharedPreferences.Editor editor = ((ShoppingListActivity) target).prefs.editor;
                editor.putInt("PAGER_SAVED", i).apply();
                break;
            default:
                ExerciseDetailActivity exerciseDetailActivity = (ExerciseDetailActivity) target;
                // Page 1 collapses frameLayout with GONE so it takes no space, and any other page,
                // 0 included, shows it.
                if (i == 1)
                    ((ExerciseDetailBinding) exerciseDetailActivity.binding.content).frameLayout.setVisibility(View.GONE);
                else
                    ((ExerciseDetailBinding) exerciseDetailActivity.binding.content).frameLayout.setVisibility(View.VISIBLE);
        }
    }
}
