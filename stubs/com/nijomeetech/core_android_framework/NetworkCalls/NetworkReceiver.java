// Stand-in for the maker's core_android_framework NetworkReceiver (not published): a connectivity
// broadcast receiver that checks the connection through ConnectivityManager.
package com.nijomeetech.core_android_framework.NetworkCalls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.ui2.TaskRunner;

public class NetworkReceiver extends BroadcastReceiver {
    public final NetworkStateListener listener;

    public interface NetworkStateListener {
    }

    public NetworkReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, context));
    }
}
