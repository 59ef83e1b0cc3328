/*
 * Supplies the two pages of a sign-in pager, with sign-in at position 0 and register at position
 * 1, and page titles translated through the app cache. Both fragments are created once in the
 * constructor, and getItem hands out those same instances.
 */
package app.auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.cache.AppCache;

import com.ixravel.auth.views.RegisterFragment;
import com.ixravel.auth.views.SignInFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AuthPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public AuthPagerAdapter(FragmentManager fm) {
        super(fm);

        fragments.add(new SignInFragment());
        fragments.add(new RegisterFragment());
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        if (position < fragments.size())
            return fragments.get(position);
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two fragments added in the constructor, so adding a page means
        // changing both.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return AppCache.getInstance().translate("sign_in");
            case 1:
                return AppCache.getInstance().translate("register", "REGISTER");
        }
        return super.getPageTitle(position);
    }
}
