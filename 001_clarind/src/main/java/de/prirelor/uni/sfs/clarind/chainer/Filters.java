package de.prirelor.uni.sfs.clarind.chainer;

import de.prirelor.uni.sfs.clarind.chainer.api.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Filters {

    private Filters() {
    }

    /**
     * Applies first, then second to its result; a null from first is not passed on.
     */
    public static <T> Filter<T> combine(final Filter<T> first, final Filter<T> second) {
        return item -> {
            T result = first.filter(item);
            return result == null ? null : second.filter(result);
        };
    }

    /**
     * Keeps the non-null results of the filter, in the collection's order.
     */
    public static <T> List<T> filter(Filter<T> filter, Collection<T> items) {
        List<T> result = new ArrayList<T>(items.size());
        for (T item : items) {
            T filtered = filter.filter(item);
            if (filtered != null) {
                result.add(filtered);
            }
        }
        return result;
    }
}
