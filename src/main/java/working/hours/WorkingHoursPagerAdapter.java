/*
 * Supplies a fixed list of page fragments and their titles to a ViewPager. addFragment appends to
 * two parallel lists, so index i in each belongs to the same page, and the page count is the
 * number of fragments added.
 */
package working.hours;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkingHoursPagerAdapter extends FragmentPagerAdapter {


	private final List<Fragment> fragments = new ArrayList<>();
	private final List<String> titles = new ArrayList<>();


	public WorkingHoursPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}


	/**
	 * Pages should be added before the adapter is set on the pager; WorkingHoursPresenter adds all
	 * of them first.
	 */
	public void addFragment(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	/**
	 * Returns the live list, which the presenter walks to refresh each page.
	 */
	public List<Fragment> getFragments() {
		return fragments;
	}
}
