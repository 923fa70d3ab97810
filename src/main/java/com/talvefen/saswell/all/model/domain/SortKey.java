/*
 * Orders keys ascending by order; compareTo casts its argument to SortKey, so any other type
 * throws ClassCastException.
 */
package com.talvefen.saswell.all.model.domain;

public class SortKey implements Comparable{
    public int order;
    public String label;

    public int compareByOrder(SortKey k2) {
        return order - k2.order;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareByOrder((SortKey)o);
    }
}
