/*
 * Orders CountrySortModel entries by sortLetters: null entries go last, "@" comes before
 * everything else, "#" comes after everything else, and all other values follow String.compareTo.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmconf.presentation.model.CountrySortModel;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {
    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return 1;
        }
        if (o2 == null) {
            return -1;
        }
        // Entries with equal sortLetters, including two "@" or two "#" entries, compare as equal.
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        }
        // Example: "@" against "A" gives -1, "B" against "#" also gives -1, and "@" against "#" is
        // settled by this first branch as -1.
        if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
