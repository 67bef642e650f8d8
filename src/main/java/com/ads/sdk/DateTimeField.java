/*
 * An abstract date-time field that forwards every value, arithmetic, rounding, range and text call
 * to a wrapped BaseDateTimeField, while the zone is passed up to AbstractDateTimeField. The
 * checked constructor rejects a null or unsupported delegate, so instances built with it always
 * have a delegate to forward to. The no-argument constructor leaves the delegate null, so any
 * inherited forwarding method called on such an instance throws NullPointerException unless a
 * subclass overrides it.
 */
package com.ads.sdk;

public abstract class DateTimeField extends AbstractDateTimeField {
	public final BaseDateTimeField delegate;

	public DateTimeField(BaseDateTimeField baseDate, Zone zone) {
		super(zone);
		// The null check comes first so that isSupported is never called on a null field.
		if (baseDate == null) {
			throw new IllegalArgumentException("The field must not be null");
		} else if (!baseDate.isSupported()) {
			throw new IllegalArgumentException("The field must be supported");
		} else {
			this.delegate = baseDate;
		}
	}

	/** A field without a delegate, which answers every call itself (the unsupported field). */
	public DateTimeField() {
		super(null);
		this.delegate = null;
	}

	public int getMinimumValue() {
		return this.delegate.getMinimumValue();
	}

	public int get(long instant) {
		return this.delegate.get(instant);
	}

	public long add(long instant, int value) {
		return this.delegate.add(instant, value);
	}

	public int getMaximumValue() {
		return this.delegate.getMaximumValue();
	}

	public final BaseDateTimeField getDelegate() {
		return delegate;
	}

	public DurationField getDurationField() {
		return this.delegate.getDurationField();
	}

	public boolean isLenient() {
		return this.delegate.isLenient();
	}

	public DurationField getRangeDurationField() {
		return this.delegate.getRangeDurationField();
	}

	public long set(long instant, int value) {
		return this.delegate.set(instant, value);
	}

	public long roundFloor(long instant) {
		return this.delegate.roundFloor(instant);
	}

	public long roundCeiling(long instant) {
		return this.delegate.roundCeiling(instant);
	}

	/**
	 * The long overload forwards separately, so the delegate receives the full long amount rather
	 * than a value narrowed to int.
	 */
	public long add(long instant, long value) {
		return this.delegate.add(instant, value);
	}

	public int getDifference(long minuendInstant, long subtrahendInstant) {
		return this.delegate.getDifference(minuendInstant, subtrahendInstant);
	}

	public long getDifferenceAsLong(long minuendInstant, long subtrahendInstant) {
		return this.delegate.getDifferenceAsLong(minuendInstant, subtrahendInstant);
	}

	public int getMinimumValue(long instant) {
		return this.delegate.getMinimumValue(instant);
	}

	public int getMaximumValue(long instant) {
		return this.delegate.getMaximumValue(instant);
	}

	public boolean isLeap(long instant) {
		return this.delegate.isLeap(instant);
	}

	public String getAsText(int fieldValue, java.util.Locale locale) {
		return this.delegate.getAsText(fieldValue, locale);
	}
}
