/*
 * Builds the database's query objects over one SqlDriver and keeps them in final fields set once
 * in the constructor. The three select queries, the listener query and the ProjectQueries also
 * receive this holder, so they can reach their siblings through it, and the two Database methods
 * hand out two of those objects.
 */
package app.db.queries;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.SqlDriver;

public final class FontResourceHolder extends TransacterImpl implements Database {

    public final ProjectSelectQuery assetQueries;
    public final ProjectSelectQuery srcsetQueries;
    public final FontFamilyLoader fontFamilyLoader;
    public final ProjectListenerQuery maskQueries;
    public final ProjectQueries resourceProvider;
    public final ProjectSelectQuery fileQueries;

    /**
     * Each ProjectSelectQuery gets its own index (0 files, 1 assets, 2 srcsets), and every query
     * receives this holder as its owner.
     */
    public FontResourceHolder(SqlDriver owner) {
        super(owner);
        // Built first, while every other field is still null, so anything its constructor reads
        // from the holder sees an incomplete object.
        this.fileQueries = new ProjectSelectQuery(this, owner, 0);
        this.fontFamilyLoader = new FontFamilyLoader(owner);
        this.assetQueries = new ProjectSelectQuery(this, owner, 1);
        this.maskQueries = new ProjectListenerQuery(this, owner);
        this.resourceProvider = new ProjectQueries(this, owner);
        this.srcsetQueries = new ProjectSelectQuery(this, owner, 2);
    }

    @Override
    public ProjectQueries getResourceProvider() {
        return resourceProvider;
    }

    /**
     * Returns the object stored as maskQueries; the other query objects are reached only through
     * the public fields.
     */
    @Override
    public ProjectListenerQuery getQueries() {
        return maskQueries;
    }
}
