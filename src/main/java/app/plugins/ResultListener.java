/*
 * Callback that receives an app.net.HttpClient together with an app.lang.Outcome.
 */
package app.plugins;

public interface ResultListener
{

    void onResult(app.net.HttpClient webViewClient, app.lang.Outcome outcome);

}
