package app.rebuild;

import java.util.List;

import v9.g_2;

public interface RebuildRepository {

    /**
     * Get rebuild operations if the given user is the current user.
     */
    List<g_2> getRebuildOperationsIfCurrentUser(String contextId, String userId);
}
