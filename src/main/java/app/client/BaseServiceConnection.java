/*
 * Abstract base that joins the API client contract with Android's ServiceConnection.
 */
package app.client;

import android.content.ServiceConnection;

import app.api.ApiClient;

public abstract class BaseServiceConnection implements ApiClient, ServiceConnection {}
