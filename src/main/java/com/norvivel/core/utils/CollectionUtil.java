/*
 * Static helpers that convert between string arrays, lists and sets, count how often each element
 * occurs, filter or test collections with an ItemPredicate, and find where a string sits in a
 * list, an array or an Android text-array resource. haveSameElements builds on frequencyMap and
 * getCount to compare two collections as multisets. The resource lookups all use
 * indexOf(CharSequence[], String) to find a position and then read that position from a second,
 * parallel array. No mutable state is shared, and many methods treat a null argument as empty,
 * returning -1, false or an empty result instead of throwing.
 */
package com.norvivel.core.utils;

import android.content.Context;

import com.norvivel.core.bean.LabelValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Title: Collection工具类</p>
 */

public class CollectionUtil {
    /**
     * Shared boxed count that frequencyMap stores for every element's first occurrence; later
     * counts are new Integer objects, so values must be compared by intValue, not by reference.
     */
    private static Integer ONE = new Integer(1);
    /**
     * A null array gives an empty, modifiable list rather than null; element order is kept.
     */
    public static List<String> toList(String[] strArray) {
        List<String> lstRtn = new ArrayList<String>();
        if (strArray != null) {
            for (String string : strArray) {
                lstRtn.add(string);
            }
        }
        return lstRtn;
    }

    public static String[] toArray(Set<String> list)
    {
        String[] array;
        // Null and empty sets both give a zero-length array, so callers never get null; elements
        // land in the set's own iteration order.
        if (isNotEmpty(list))
        {
            array = new String[list.size()];
            int i = 0;
            for (String v : list)
            {
                array[i] = v;
                i++;
            }
        }
        else
        {
            array = new String[0];
        }
        return array;
    }

    public static String[] toArray(List<String> list)
    {
        String[] array;
        // Same as the Set overload, but the array keeps list order.
        if (isNotEmpty(list))
        {
            array = new String[list.size()];
            int i = 0;
            for (String v : list)
            {
                array[i] = v;
                i++;
            }
        }
        else
        {
            array = new String[0];
        }
        return array;
    }

    /**
     * Maps each distinct element (by equals/hashCode) to its number of occurrences, e.g. [a, b, a]
     * gives {a=2, b=1}; a null collection throws NullPointerException from iterator().
     */
    public static Map frequencyMap(Collection col)
    {
        Map freq = new HashMap();
        Iterator i = col.iterator();
        while (i.hasNext())
        {
            Object obj = i.next();
            Integer count = (Integer) freq.get(obj);
            if (count == null)
            {
                freq.put(obj, ONE);
            }
            else
            {
                int cnt = count.intValue();
                cnt++;
                freq.put(obj, new Integer(cnt));
            }
        }
        return freq;
    }
    
    
    /**
     * Multiset equality that ignores order: [a, a, b] vs [a, b, b] have equal sizes and two keys
     * each, but a counts 2 vs 1, so the result is false. Both arguments must be non-null, because
     * size() is called on them first.
     */
    public static boolean haveSameElements(Collection col1, Collection col2)
    {
        boolean rtn = false;
        if (col1.size() == col2.size())
        {
            Map fm1 = frequencyMap(col1);
            Map fm2 = frequencyMap(col2);
            // Equal sizes alone are not enough; the key counts must also match before checking
            // each key's count in both maps.
            if (fm1.size() == fm2.size())
            {
                Iterator i = fm1.keySet().iterator();
                while (i.hasNext())
                {
                    Object o1 = i.next();
                    if (getCount(o1, fm1) != getCount(o1, fm2))
                    {
                        return false;
                    }
                }
                rtn = true;
            }
        }
        return rtn;
    }

    /**
     * Missing keys count as 0, so a key absent from the second map fails the count comparison
     * instead of throwing.
     */
    private final static int getCount(Object o, Map fm)
    {
        int count = 0;
        Integer cnt = ((Integer) fm.get(o));
        if (cnt != null)
        {
            count = cnt.intValue();
        }
        return count;
    }

    /**
     * Removes, in place, each element the predicate rejects, using Iterator.remove; the collection
     * must support removal, or the iterator throws. A null collection or predicate leaves
     * everything unchanged.
     */
    public static void retainMatching(Collection colFrom, ItemPredicate p)
    {
        if ((colFrom != null) && (p != null))
        {
            Iterator i = colFrom.iterator();
            while (i.hasNext())
            {
                Object o = i.next();
                boolean doesMatch = p.matches(o);
                if (!doesMatch)
                {
                    i.remove();
                }
            }
        }
    }

    public static boolean isNullOrEmpty(Collection a)
    {
        return (a == null) || a.isEmpty();
    }

    public static boolean isNotEmpty(Collection a)
    {
        return !isNullOrEmpty(a);
    }

    /**
     * Stops at the first element that matches; a null collection, a null predicate or an empty
     * collection gives false.
     */
    public static boolean anyMatch(Collection cols, ItemPredicate p)
    {
        boolean x = false;
        if ((cols != null) && (p != null))
        {
            Iterator i = cols.iterator();
            while (i.hasNext())
            {
                Object o = i.next();
                if (p.matches(o))
                {
                    return true;
                }
            }
        }
        return x;
    }

    /**
     * Returns the first position whose entry equals s, or -1 when either argument is null or there
     * is no match; a null entry checked before the match throws NullPointerException.
     */
    public static int indexOf(CharSequence[] a, String s)
    {
        int index = -1;
        if ((a != null) && (s != null))
        {
            for (int i = 0; i < a.length; i++)
            {
                if (a[i].equals(s))
                {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Matches on the label only, not the value, and returns the first matching index or -1; every
     * label checked must be non-null.
     */
    public static int indexOfLabel(List<LabelValue> a, String s)
    {
        int index = -1;
        if (isNotEmpty(a) && (s != null))
        {
            for (int i = 0; i < a.size(); i++)
            {
                LabelValue lv = a.get(i);
                if (lv.getLabel().equals(s))
                {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public static int indexOf(List<String> a, String s)
    {
        int index = -1;
        if ((a != null) && (s != null))
        {
            for (int i = 0; i < a.size(); i++)
            {
                if (a.get(i).equals(s))
                {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * s is passed to StringUtils.matches as the first argument and each list entry as the second;
     * the loop ends at the first true result.
     */
    public static boolean containsMatch(List<String> a, String s)
    {
        boolean contains = false;
        if ((a != null) && (s != null))
        {
            for (int i = 0; i < a.size(); i++)
            {
                if (StringUtils.matches(s, a.get(i)))
                {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }
    
    /**
     * Finds {@code find} in the text array {@code findArray} and returns the
     * entry at the same index of {@code lookupArray}, or null if not found.
     */
    public static CharSequence translateValue(Context context, int lookupArray, int findArray, String find)
    {
        // Both arrays must be parallel and the lookup array at least as long as the matched
        // position, or reading index i throws ArrayIndexOutOfBoundsException.
        int i = indexOf(context.getResources().getTextArray(findArray), find);
        if (i != -1)
        {
            return context.getResources().getTextArray(lookupArray)[i];
        }
        else
        {
            return null;
        }
    }

    /**
     * Reverse Look-up
     */
    public static CharSequence reverseLookup(Context context, int findArray, int lookupArray, String find)
    {
        // Same lookup as translateValue, but the find array comes before the lookup array in the
        // parameter list, so swapping the two resource ids swaps the direction of translation.
        int i = indexOf(context.getResources().getTextArray(findArray), find);
        if (i != -1)
        {
            return context.getResources().getTextArray(lookupArray)[i];
        }
        else
        {
            return null;
        }
    }

    /**
     * Find Index of value by string array
     */
    public static int findIndex(Context context, int findArray, String find)
    {
        // Gives the same result as indexOf on the resource array: the matched position, or -1.
        int i = indexOf(context.getResources().getTextArray(findArray), find);
        if (i != -1)
        {
            return i;
        }
        else
        {
            return -1;
        }
    }

}
