/*
 * Null-safe emptiness check: null and empty collections both count as empty.
 */
package com.valtavan.common.util;

import java.util.Collection;

public class CollectionUtils {
	 public static boolean isEmpty(Collection coll)
	    {
	        return coll == null || coll.isEmpty();
	    }
}
