package ryw;

import app.ryw.RywData;

import java.util.Map;

/**
 * A condition that stored read-your-write data has to meet.
 */
public interface RywCondition {
    /**
     * @return The ID this condition was defined with.
     */
    String getId();

    /**
     * @param localCache The stored data, indexed by ID and key.
     * @return Whether the stored data meets this condition.
     */
    boolean isMet(Map<String, ? extends Map<RywKey, RywData>> localCache);

    /**
     * @param localCache The stored data, indexed by ID and key.
     * @return The stored data that meets this condition.
     */
    RywData getRywData(Map<String, ? extends Map<RywKey, RywData>> localCache);
}
