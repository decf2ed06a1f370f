package com.zalrelio.rd.taoyuan.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * The list cut into ArrayLists of n entries each, the last one holding the rest.
     */
    public static <T> List<List<T>> fixedGrouping(List<T> source, int n) {
        List<List<T>> result = new ArrayList<>();
        // Null or n <= 0 gives an empty list; 7 entries with n=3 give groups of 3, 3 and 1.
        if (source == null || n <= 0) return result;
        for (int i = 0; i < source.size(); i += n) {
            // Copied, so a group does not change when the source list does.
            result.add(new ArrayList<>(source.subList(i, Math.min(i + n, source.size()))));
        }
        return result;
    }
}
