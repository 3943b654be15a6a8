/*
 * Single-method callback that receives an Exception when an error is reported.
 */
package app.model;

public interface ErrorListener
{

    void onError(Exception obj);

}
