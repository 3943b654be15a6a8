package app.db.queries;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.SqlDriver;

public final class FontResourceHolder extends TransacterImpl implements Database {

    public final ProjectSelectQuery bodyTypeface;
    public final ProjectSelectQuery captionTypeface;
    public final FontFamilyLoader fontFamilyLoader;
    public final ProjectListenerQuery fontWeights;
    public final ProjectQueries resourceProvider;
    public final ProjectSelectQuery titleTypeface;

    /**
     * Each ProjectSelectQuery gets its own index (0 title, 1 body, 2 caption), and every query
     * receives this holder as its owner.
     */
    public FontResourceHolder(SqlDriver owner) {
        super(owner);
        this.titleTypeface = new ProjectSelectQuery(this, owner, 0);
        this.fontFamilyLoader = new FontFamilyLoader(owner);
        this.bodyTypeface = new ProjectSelectQuery(this, owner, 1);
        this.fontWeights = new ProjectListenerQuery(this, owner);
        this.resourceProvider = new ProjectQueries(this, owner);
        this.captionTypeface = new ProjectSelectQuery(this, owner, 2);
    }

    @Override
    public ProjectQueries getResourceProvider() {
        return resourceProvider;
    }

    @Override
    public ProjectListenerQuery getQueries() {
        return fontWeights;
    }
}
