/*
 * Orders SortModel entries by their sortLetters string, with "@" always first, "#" always last and
 * all other values in natural string order.
 */
package com.valtavan.erp.util.ABCSort;

import com.valtavan.erp.model.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel>{

	@Override
	public int compare(SortModel o1, SortModel o2) {
		// @ 排在最前，# 排在最后
		if (o1.sortLetters.equals(o2.sortLetters)) {
			return 0;
		}
		if (o1.sortLetters.equals("@") 
				|| o2.sortLetters.equals("#")) {
			return -1;
		} else if (o1.sortLetters.equals("#") 
				|| o2.sortLetters.equals("@")) {
			return 1;
		} else {
			// Reached only when neither side is "@" or "#" and the letters differ.
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}

}
