/*
 * Feeds a ViewPager2 from a list of fragments that a constructor builds once. One constructor
 * makes a SliderFragment per slide, all sharing the given presenter. The other makes exactly two
 * OnboardingFragment pages, numbered 0 and 1. The pager reads both the page count and each page
 * from that same list.
 */
package app.menu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixravel.newmenu.views.SliderFragment;
import com.ixravel.onboarding.views.OnboardingFragment;
import com.ixravel.solosdk.api.models.objects.Slide;

import java.util.ArrayList;

import slider.SliderPresenter;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    // 0 when built from slides, 1 when built for the onboarding pages
    public final int type;
    public ArrayList fragments;

    public OnboardingPagerAdapter(FragmentActivity activity, SliderPresenter mPresenter, ArrayList<Slide> slides) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.type = 0;

        // An empty slides list gives an adapter with no pages.
        this.fragments = new ArrayList<>();
        for (Slide slide : slides) {
            SliderFragment fragment = new SliderFragment();
            fragment.presenter = mPresenter;
            fragment.slide = slide;
            this.fragments.add(fragment);
        }
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the prebuilt instance at position rather than a new fragment, so position must
        // be below fragments.size().
        return (Fragment)this.fragments.get(position);
    }

    public OnboardingPagerAdapter(FragmentActivity actv) {
        super(actv.getSupportFragmentManager(), actv.getLifecycle());
        this.type = 1;
        ArrayList<Fragment> fragments = new ArrayList<>();
        OnboardingFragment firstPage = new OnboardingFragment();
        firstPage.position = 0;
        fragments.add(firstPage);
        OnboardingFragment secondPage = new OnboardingFragment();
        secondPage.position = 1;
        fragments.add(secondPage);
        this.fragments = fragments;
    }
}
