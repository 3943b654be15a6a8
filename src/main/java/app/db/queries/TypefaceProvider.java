/*
 * Zero-argument supplier that returns the concatenation of two listener lists held by the
 * database's ProjectQueries. It reaches them through owner.database rather than through owner
 * itself, and it reads the fields on each call, so the result reflects the lists as they are at
 * that moment.
 */
package app.db.queries;

import app.collections.ListUtils;

import kotlin.jvm.functions.Function0;

public final class TypefaceProvider implements Function0 {
    public final ProjectQueries owner;
    public final int index;

    public TypefaceProvider(ProjectQueries owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // All four branches are identical, so index does not change the result; queryListeners
        // come first, then projectListeners.
        switch(index) {
            case 0: {
                ProjectQueries queries = owner.database.resourceProvider;
                return ListUtils.plus(queries.queryListeners, queries.projectListeners);
            }
            case 1: {
                ProjectQueries queries = owner.database.resourceProvider;
                return ListUtils.plus(queries.queryListeners, queries.projectListeners);
            }
            case 2: {
                ProjectQueries queries = owner.database.resourceProvider;
                return ListUtils.plus(queries.queryListeners, queries.projectListeners);
            }
            default: {
                ProjectQueries queries = owner.database.resourceProvider;
                return ListUtils.plus(queries.queryListeners, queries.projectListeners);
            }
        }
    }
}
