/*
 * Creates each associate tab's fragment lazily and keeps it in a static cache keyed by position.
 * Later calls for the same position return the same instance, and the bean passed in is used only
 * at creation.
 */
package com.valtavan.erp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;

import com.valtavan.erp.model.CommonSearchBean;

public class SearchAssociateFragmentFactory {

	public static SparseArrayCompat<Fragment> mAssociateFragmentCaches = new SparseArrayCompat<Fragment>();
	public static Fragment getFragment(int position,CommonSearchBean commonSearchBean) {
		Fragment fragment = mAssociateFragmentCaches.get(position);
		if (fragment == null) {
			switch (position) {
				case 0:
					fragment = AssociateSaleHouseFragment.newInstance(commonSearchBean);
					break;
				case 1:
					fragment = AssociateRentHouseFragment.newInstance(commonSearchBean);
					break;
				case 2:
					fragment = AssociateNewHouseFragment.newInstance(commonSearchBean);
					break;
				case 3:
					fragment = AssociateWorkmateFragment.newInstance(commonSearchBean);
					break;
				case 4:
					fragment = AssociateCustomerFragment.newInstance(commonSearchBean);
					break;
				default:
					break;
			}

			// A position outside 0–4 stores null, so such a lookup never hits the cache and
			// returns null every time.
			mAssociateFragmentCaches.put(position, fragment);
		}
		return fragment;
	}
}
