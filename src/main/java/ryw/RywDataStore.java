/*
 * A suspend-style store for read-your-write data. It saves data by event ID and RywKey, and
 * resolves conditions or the data that meets them.
 */
package ryw;

import app.ryw.RywData;

import kotlin.coroutines.Continuation;

public interface RywDataStore {
    Object resolveConditionsWithID(String eventId, Continuation completion);
    Object getRywDataFromAwaitableCondition(RywCondition condition, Continuation completion);
    Object setRywData(String eventId, RywKey key, RywData data, Continuation completion);
}
