package com.ads.sdk;

/**
 * Binds an entity type to the database that stores it; a DAO makes one per entity it writes.
 */
public abstract class EntityTypeToken<T> {

    public final AlmanacDatabase database;

    public EntityTypeToken(AlmanacDatabase database) {
        this.database = database;
    }
}
