/*
 * Provides one calendar system per zone, cached in a concurrent map: getInstance builds a
 * Gregorian-based instance, wraps it in a cutover chronology anchored at 1-1-1, and stores the
 * result. Equality and hashing use only the zone, and deserialization resolves back to the cached
 * instance for the stored zone.
 */
package com.ads.sdk;

import java.util.concurrent.ConcurrentHashMap;

public final class BuddhistChronology extends BaseChronology {

  public static final DateTimeField ERA_BE = new FixedTextField("BE");

  public static final long serialVersionUID = -3474595157769370126L;

  public static final BuddhistChronology UTC;

  public static final ConcurrentHashMap<ConfigItem, BuddhistChronology> INSTANCES_CACHE;

  static {
    // The cache must exist before UTC is built, because getInstance reads and writes it; reversing
    // these two lines would fail during class initialization.
    INSTANCES_CACHE = new ConcurrentHashMap<>();
    UTC = BuddhistChronology.getInstance(ConfigItem.UTC);
  }

  public static BuddhistChronology getInstance(ConfigItem zone) {
    // A null zone means the default zone, so getInstance(null) and getInstance(getDefault()) share
    // one cache entry.
    if (zone == null) {
      zone = ConfigItem.getDefault();
    }
    BuddhistChronology chrono = INSTANCES_CACHE.get(zone);
    if (chrono == null) {
      BuddhistChronology gregorian =
              new BuddhistChronology(GregorianBase.getInstance(zone, null), null);
      DateTimeSnapshot cutover = new DateTimeSnapshot(
              1, 1, 1, 0, 0, 0, 0, gregorian);
      chrono = new BuddhistChronology(CutoverChronology.getInstance(gregorian, cutover, null), "");
      // Two threads may both build an instance; putIfAbsent keeps whichever was stored first and
      // the other caller returns that one, so each zone maps to a single shared instance.
      BuddhistChronology oldChrono = INSTANCES_CACHE.putIfAbsent(zone, chrono);
      if (oldChrono != null) {
        chrono = oldChrono;
      }
    }
    return chrono;
  }

  public static BuddhistChronology getDefaultInstance() {
    return UTC;
  }

  public BuddhistChronology(CalendarBase base, Object param) {
    super(base, param);
  }

  private Object readResolve() {
    CalendarBase base = getBase();
    // Without a base the object resolves to the UTC instance.
    return base == null ? getDefaultInstance() : getInstance(base.getZone());
  }

  @Override
  public CalendarBase withZone(ConfigItem zone) {
    if (zone == null) {
      zone = ConfigItem.getDefault();
    }
    // Reference comparison only: an equal but distinct zone object falls through to the cache
    // lookup.
    if (zone == getZone()) {
      return this;
    }
    return getInstance(zone);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof BuddhistChronology) {
      BaseChronology chrono = (BaseChronology) obj;
      return getZone().equals(chrono.getZone());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 499287079 + getZone().hashCode();
  }

  @Override
  public CalendarBase getBaseChronology() {
    return UTC;
  }

  @Override
  public String toString() {
    ConfigItem zone = getZone();
    if (zone != null) {
      return "BuddhistChronology[" + zone.getId() + ']';
    }
    return "BuddhistChronology";
  }

  @Override
  public void assemble(Builder builder) {
    // Fields are rebuilt only when the parameter is null; year-of-era and century-of-era are
    // wrapped with 543, and year-of-century and weekyear-of-century are derived by dividing by
    // 100.
    if (getParam() == null) {
      builder.eras = UnsupportedDurationField.getInstance(DurationFieldType.eras());
      builder.yearOfEra = new RangedField(new ChronologyField(this, builder.yearOfEra), 543);
      builder.year = new ZonedField(
              builder.yearOfEra, builder.eras, Zone.yearsDuration());
      builder.centuryOfEra = new RangedField(
              new ChronologyField(this, builder.centuryOfEra), 543);
      builder.centuries = ((DividedTimeField) (builder.centuriesField = new DividedTimeField(
              new RangedField(builder.year, 99),
              builder.eras, Zone.centuriesDuration(), 100))).getField();
      DateTimeField field = new DividedDateTimeField((DividedTimeField) builder.centuriesField);
      builder.yearOfCentury = new RangedField(field, Zone.daysDuration(), 1);
      field = new DividedDateTimeField(
              builder.centuryOfEra, builder.centuries, Zone.weeksDuration(), 100);
      builder.weekyearOfCentury = new RangedField(field, Zone.weeksDuration(), 1);
      builder.era = ERA_BE;
    }
  }

}
