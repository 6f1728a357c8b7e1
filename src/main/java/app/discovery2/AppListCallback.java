/*
 * Receives the app list fetched from a connected device's launcher and passes it to the view
 * model; on failure it only logs the error.
 */
package app.discovery2;

import android.util.Log;

import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

public final class AppListCallback implements Launcher.AppListListener {
    public final MainViewModel viewModel;

    public AppListCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object appList) {
        // Unchecked cast to a raw List: any other result type throws here before setApps runs.
        List apps = (List) appList;
        viewModel.setApps(apps);
    }

    @Override
    public void onError(ServiceCommandError error) {
        Log.i("MainViewModel", "Apps error " + error);
    }
}
