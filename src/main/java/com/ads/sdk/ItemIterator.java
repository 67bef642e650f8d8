/*
 * Describes a named set of duration field types and provides lazily created shared instances for
 * weeks and months. Equality and hashing use only the field array, so two instances with different
 * names but the same fields are equal.
 */
package com.ads.sdk;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class ItemIterator implements Serializable{

	/** Serialisation version */
    public static final long serialVersionUID = 2274324892792009998L;

    public static ItemIterator WEEKS;
	public static ItemIterator MONTHS;

    static {
        new HashMap<>(32);
    }

	/** The name of this type. */
    public final String name;
    /** Array of unit types covered by this set. */
    public final  DurationFieldType[] fields;

    public ItemIterator(String name, DurationFieldType[] fields, int[] indices) {
		super();
		this.name = name;
		this.fields = fields;
	}

	/** 得到一个周迭代格式的实例。*/
	public static ItemIterator weeks(){
    	ItemIterator type = WEEKS;
    	if(type == null){
    		type = new ItemIterator("Weeks", new DurationFieldType[] { DurationFieldType.weeks() }, new int[]{ -1, -1, 0, -1, -1, -1, -1, -1 });
    		WEEKS = type;
    	}
    	return type;
    }

	/** 得到一个月迭代格式的实例。*/
    public static ItemIterator months(){
    	ItemIterator type = MONTHS;
    	if(type == null){
    		type = new ItemIterator("Months", new DurationFieldType[] { DurationFieldType.months() }, new int[]{ -1, 0, -1, -1, -1, -1, -1, -1 });
    		MONTHS = type;
    	}
    	return type;
    }

	/** Gets the name of this period type.*/
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ItemIterator == false) {
            return false;
        }
        // The name plays no part in equality.
        ItemIterator other = (ItemIterator) obj;
        // Arrays.equals is order-sensitive and compares DurationFieldType elements with their own equals.
        return Arrays.equals(fields, other.fields);
    }

    @Override
    public int hashCode() {
        // Sums element hashes, which agrees with equals because equal arrays give equal sums; the
        // sum ignores order, so arrays holding the same types in different order share a hash
        // while still being unequal.
        int total = 0;
        for (int i = 0; i < fields.length; i++) {
            total += fields[i].hashCode();
        }
        return total;
    }

    @Override
    public String toString() {
        // For example, the weeks instance prints as PeriodType[Weeks].
        return "PeriodType[" + getName() + "]";
    }
}
