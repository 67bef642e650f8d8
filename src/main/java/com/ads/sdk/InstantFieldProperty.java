package com.ads.sdk;

import java.io.Serializable;
import java.util.Locale;

/**
 * This class is the base class that should be sublassed by all property
 * classes associated with instances.
 *
 */
public abstract class InstantFieldProperty
        implements Serializable {

	/** Serialization version */
	public static final long serialVersionUID = 1971226328211649661L;

    /**
     * Gets the field being used.
     * 
     * @return the field
     */
    public abstract TimeField getField();

    /**
     * Gets the milliseconds being used.
     * 
     * @return the milliseconds
     */
    public abstract long getMillis();

    /**
     * Gets the minimum allowed value for the field.
     * 
     * @return the minimum value
     */
    public int getMinimumValue() {
        // Every accessor here reads from getField() at the instant from getMillis(), so bounds
        // like the minimum and maximum can differ from one instant to another.
        return getField().getMinimumValue(getMillis());
    }
    
    /**
     * Gets the maximum allowed value for the field.
     * 
     * @return the maximum value
     */
    public int getMaximumValue() {
        return getField().getMaximumValue(getMillis());
    }
    
    /**
     * Gets the current value of the field.
     * 
     * @return the field value
     */
    public int getValue2() {
        return getField().getValue(getMillis());
    }
    
    /**
     * Gets the range length reported by the field.
     * 
     * @return the range length
     */
    public int getRangeLength() {
        return getField().getRangeLength();
    }
    
    /**
     * Gets the string value of the current instant value.
     * 
     * @param locale  the locale to use
     * @return the text value
     */
    public String getAsText(Locale locale) {
        return getField().getAsText(getMillis(), locale);
    }

    /**
     * Gets the string value of the current short instant value.
     * 
     * @param locale  the locale to use
     * @return the text value
     */
    public String getAsShortText(Locale locale) {
        return getField().getAsShortText(getMillis(), locale);
    }

    /**
     * Returns the field name wrapped as "Property[name]".
     * 
     * @return the text value
     */
    @Override
    public String toString() {
        return "Property[" + getName() + "]";
    }

    /**
     * Gets the name of the field.
     * 
     * @return the name of the field
     */
    public String getName() {
        return getField().getName();
    }
    
    /**
     * Gets the value type of the field.
     * 
     * @return the value type or the field
     */
    public Zone getValueType() {
        return getField().getValueType();
    }

    /**
     * Gets the size reported by the field.
     * 
     * @return the size of the field
     */
    public int getFieldSize() {
        return getField().getFieldSize();
    }

    /**
     * Gets a locale-dependent value of the field.
     * 
     * @param locale the locale to use
     * @return the locale-dependent value of the field
     */
    public int getLocaleValue(Locale locale) {
        return getField().getLocaleValue(locale);
    }

    /**
     * Gets the chronology being used.
     * 
     * @return the chronology
     */
    public CalendarBase getChronology2() {
        // The default throws, and equals and hashCode both call this, so a subclass that is
        // compared or hashed must override it.
        throw new UnsupportedOperationException("The method getChronology() was added in v1.4 and needs to be implemented by subclasses of AbstractReadableInstantFieldProperty");
    }

    //-----------------------------------------------------------------------
    /**
     * Compares this property with another for equality.
     * 
     * @param readableInstant  the object to compare to
     * @return true if equal field value and chronology
     */
    @Override
    public boolean equals(Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        // The field itself is never compared. Properties of any subclass are equal when value,
        // value type and chronology match.
        if (readableInstant instanceof InstantFieldProperty == false) {
            return false;
        }
        InstantFieldProperty other = (InstantFieldProperty) readableInstant;
        return (getValue2() == other.getValue2() && getValueType().equals(other.getValueType())
            && FieldUtils.equals(getChronology2(), other.getChronology2()));
    }
    
    /**
     * Combines the value, the value type and the chronology.
     * 
     * @return the hashcode
     */
    @Override
    public int hashCode() {
        // This uses the same three parts as equals, so equal properties hash alike. For example, a
        // value of 5 contributes 85 before the two hashes are added.
        return getValue2() * 17 + getValueType().hashCode() + getChronology2().hashCode();
    }

}
