/*
 * Null-tolerant emptiness checks for collections.
 */
package com.tt.travel_and.common.utils;

import java.util.Collection;

public class CollectionUtil {

    /** null 也算空 */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Inverse of isEmpty, so null counts as empty here too.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
