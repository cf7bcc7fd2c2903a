/*
 * One FragmentStatePagerAdapter serves three pagers, chosen by pageType, and casts owner to the
 * matching host. Type 0 serves BoardingActivity's onboarding pages, type 1 serves
 * ShoppingListActivity's five weekly lists, and any other value serves MuscleDemoDialog's two demo
 * tabs. getCount, getPageTitle and getItem all branch on pageType in the same way. getItem builds
 * a new fragment on each call and passes its data as Bundle arguments. If owner is the wrong class
 * for its pageType, the first cast fails with ClassCastException.
 */
package ui.pager;

import android.os.Bundle;

import app.exercise.ProductGroup;
import app.fitness.ui.ShoppingListFragment;
import app.fitness.ui.VideoDemoFragment;
import app.fitness.ui.YouTubeDemoFragment;
import app.signin.TextResolver;

import dialog.MuscleDemoDialog;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.boarding.BoardingActivity;
import mint.woman.female.workout.activity.ui.diet.ShoppingListActivity;

public final class TabPagerAdapter extends FragmentStatePagerAdapter
{
    public final int pageType;
    /**
     * Host that supplies the pages' data; its required class depends on pageType.
     */
    public final Object owner;
    
    public TabPagerAdapter(final Object owner, final FragmentManager fragmentManagerRef, final int pageType) {
        super(fragmentManagerRef);
        this.pageType = pageType;
        this.owner = owner;
    }
    
    @Override
    public final int getCount() {
        final int pageType = this.pageType;
        if (pageType == 0) {
            // getItem reads titleIds, descriptionIds and imageNames at the same position, so the
            // other two arrays must be at least this long.
            return ((BoardingActivity)this.owner).titleIds.length;
        }
        if (pageType != 1) {
            return 2;
        }
        // The count is fixed at five, so both shopping lists on the owner need at least five
        // entries.
        return 5;
    }
    
    @Override
    public CharSequence getPageTitle(int i) {
        final int pageType = this.pageType;
        if (pageType != 1) {
            if (pageType != 2) {
                // Onboarding pages use the base adapter's title.
                return super.getPageTitle(i);
            }
            // Tab 0 labels the VideoDemoFragment page and tab 1 labels the YouTubeDemoFragment
            // page that getItem builds.
            if (i == 0) {
                return "Animation";
            }
            return "Video";
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append(((ShoppingListActivity)this.owner).getString(R.string.txt_week_count));
            sb.append(" ");
            // Example: position 0 gives the week string, a space and 1.
            sb.append(i + 1);
            return sb.toString();
        }
    }
    
    @Override
    public final Fragment getItem(int i) {
        final int pageType = this.pageType;
        Fragment fragment;
        if (pageType != 0) {
            if (pageType != 1) {
                final MuscleDemoDialog muscleDemoDialog = (MuscleDemoDialog)this.owner;
                if (i == 1) {
                    final TextResolver resolver = TextResolver.getInstance();
                    final int e = muscleDemoDialog.exercise.getId();
                    // getClass only dereferences the instance from getInstance; the URL itself
                    // comes from the static videoUrlFor.
                    resolver.getClass();
                    final String r = TextResolver.videoUrlFor(e);
                    fragment = new YouTubeDemoFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putString("video_url", r);
                    fragment.setArguments(bundle);
                }
                else {
                    final String f = muscleDemoDialog.exercise.getImagePath();
                    // The parameter i is reused to carry the exercise id into the arguments.
                    i = muscleDemoDialog.exercise.getId();
                    fragment = new VideoDemoFragment();
                    final Bundle bundle2 = new Bundle();
                    bundle2.putString("video_demo", f);
                    fragment.setArguments(bundle2);
                    // setArguments has just stored bundle2, so this adds action_id to that same
                    // Bundle.
                    fragment.getArguments().putInt("action_id", i);
                }
            }
            else {
                final ShoppingListActivity shoppingListActivity = (ShoppingListActivity)this.owner;
                // Position i picks the matching entries from both lists, and both go to the
                // fragment as parcelables.
                final ProductGroup standard = (ProductGroup)shoppingListActivity.standardItems.get(i);
                final ProductGroup vegetarian = (ProductGroup)shoppingListActivity.vegetarianItems.get(i);
                final ShoppingListFragment shoppingListFragment = new ShoppingListFragment();
                final Bundle bundle3 = new Bundle();
                bundle3.putParcelable("STANDARD_PRODUCT", standard);
                bundle3.putParcelable("VEGETARIAN_PRODUCT", vegetarian);
                shoppingListFragment.setArguments(bundle3);
                return shoppingListFragment;
            }
        }
        else {
            final BoardingActivity boardingActivity = (BoardingActivity)this.owner;
            final String string = boardingActivity.getString(boardingActivity.titleIds[i]);
            final String string2 = boardingActivity.getString(boardingActivity.descriptionIds[i]);
            final String s2 = boardingActivity.imageNames[i];
            fragment = new OnboardingFragment();
            final Bundle bundle4 = new Bundle();
            bundle4.putString("title", string);
            bundle4.putString("content", string2);
            bundle4.putString("image", s2);
            fragment.setArguments(bundle4);
        }
        return fragment;
    }
}
