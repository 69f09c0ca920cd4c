/*
 * Checks a web service for the newest published version of the host app and reports it when it is
 * newer than the installed version. Both checkForUpdate variants go through
 * createAsynchronousRequest, which fetches and parses the JSON on a background thread and posts
 * the parsed UpdateStatus back through mHandler. The listener variant caches that result in
 * mUpdateStatus, so later calls compare without a network request. The deprecated variant shows a
 * dialog instead, rationed by a version, a first-launch time and a day number kept in shared
 * preferences.
 */
package pl.wp.android.gwpupdatechecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import pl.wp.android.tools.core.BackendUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class GWPUpdateChecker {

    private static final String TAG_LOCAL_VERSION_NAME = "TAG_LOCAL_VERSION_NAME";
    private static final String TAG_FIRST_TIME_LAUNCH = "TAG_FIRST_TIME_LAUNCH";
    private static final String TAG_DAY_LAUNCH = "TAG_DAY_LAUNCH";

    private static final String DEFAULT_VERSION_NAME = "0";

    private static final String TAG = "GWPUpdateChecker";
    private static final String TAG_PLATFORM = "android";

    /**
     * Replaced by getInstance only when it is null or when its context has been garbage collected.
     */
    private static GWPUpdateChecker sGWPUpdateChecker;

    /**
     * Held weakly so the checker does not keep an Activity alive; code that calls get() handles a
     * null result.
     */
    private final WeakReference<Context> mContextWeakReference;

    private final Handler mHandler;

    private SharedPreferences mSharedPreferences;

    /**
     * Set by the first successful fetch in checkForUpdate(UpdateListener) and never cleared, so
     * that method makes at most one successful request per instance.
     */
    private UpdateStatus mUpdateStatus;

    private GWPUpdateChecker(Context pContext) {
        mContextWeakReference = new WeakReference<Context>(pContext);
        // One private preferences file named after this class holds the stored version,
        // first-launch time and last shown day.
        mSharedPreferences = pContext.getSharedPreferences(GWPUpdateChecker.class.getCanonicalName(), Context.MODE_PRIVATE);
        // A Handler made this way binds to the Looper of the creating thread, so posted results
        // run on the thread that first called getInstance; creation fails on a thread without a
        // Looper.
        mHandler = new Handler();
    }

    /**
     * Notifies the listener when the published version is newer than the installed one.
     *
     * @param pListener callback
     */
    private void compareVersionsAndNotify(UpdateListener pListener) {
        // A null installed version name makes isNewVersionAvailable return false, so the listener
        // is not called.
        if (isNewVersionAvailable(getVersionName(), mUpdateStatus.getLast_published_version())) {
            pListener.onCheckForUpdate(mUpdateStatus, new UpdateAction());
        }
    }

    /**
     * Starts one new thread per call. The callback is posted only for a non-null result, so an IO
     * failure, a non-200 response or an invalid body (the IllegalStateException caught below) ends
     * the call without any callback.
     */
    private void createAsynchronousRequest(final IHandlerData pHandlerData) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final UpdateStatus updateStatus = createRequestAndGetModel();
                    if (updateStatus != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pHandlerData.onDataHandler(updateStatus);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    private void createMessageDialog(final UpdateStatus pStatus) {
        // If the context has been collected, no dialog is shown.
        final Context context = mContextWeakReference.get();
        if (context != null) {
            final String message = "Dostępna jest nowa wersja aplikacji " + pStatus.getApplication_name() + " "
                    + pStatus.getLast_published_version();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Aktualizacja").setMessage(message);
            builder.setPositiveButton("Aktualizuj", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Opens the store app page for this package; when no activity handles that
                        // scheme, it falls back to the web page for the same id.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName())));
                    }
                }
            });
            // The negative button only closes the dialog.
            builder.setNegativeButton("Nie teraz", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = builder.create();
            // A touch outside the dialog does not dismiss it, so the user has to pick one of the
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    private UpdateStatus createRequestAndGetModel() throws IOException, IllegalStateException {
        final String PARAM_APP_ID = "bundle_id";
        final String PARAM_PLATFORM = "platform";

        // The query carries the package name as the bundle id and the fixed platform value.
        final String uri = String.format(BackendUrl.of("https://updatestatus.example/version/?") + PARAM_APP_ID + "=%s&" + PARAM_PLATFORM + "=" + TAG_PLATFORM,
                getPackageName());

        HttpURLConnection httpUrlConnection = null;
        UpdateStatus status = null;

        try {
            httpUrlConnection = (HttpURLConnection) new URL(uri).openConnection();
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.connect();
            // A non-200 code throws IllegalStateException, which the IOException handler below
            // does not catch, so it reaches the catch in createAsynchronousRequest.
            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String json = readStream(httpUrlConnection.getInputStream());
                Gson gson = new Gson();
                status = gson.fromJson(json, UpdateStatus.class);
                // Rejects a body that fails UpdateStatus.isValid, for example one whose bundle id
                // names another package.
                if (!status.isValid(getPackageName(), TAG_PLATFORM)) {
                    throw new IllegalStateException("Incorrect json structure");
                }
            } else {
                throw new IllegalStateException("Application doesn't exists.");
            }

        } catch (IOException e) {
            // IO errors turn into a null result rather than an exception.
            status = null;
        } finally {
            // The connection is released whichever way the request ends.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return status;
    }

    /**
     * Gives whole days since the stored first launch, or -1 if none is stored. toDays truncates
     * toward zero, so 36 hours ago gives -1 before abs, which makes 1, and 20 hours ago gives 0.
     */
    private long getDay() {
        long firstTimeLaunch = getLocalFirstTimeLaunch();
        long day;
        long timeMillis = System.currentTimeMillis();
        if (firstTimeLaunch > 0) {
            day = Math.abs(TimeUnit.MILLISECONDS.toDays(firstTimeLaunch - timeMillis));
        } else {
            day = -1;
        }
        return day;
    }

    /**
     * Builds a new instance only when none exists or the old context has been collected; otherwise
     * pContext is ignored and the existing instance keeps its first context.
     */
    public static GWPUpdateChecker getInstance(Context pContext) {
        if (sGWPUpdateChecker == null || sGWPUpdateChecker.mContextWeakReference.get() == null) {
            synchronized (GWPUpdateChecker.class) {
                if (sGWPUpdateChecker == null || sGWPUpdateChecker.mContextWeakReference.get() == null) {
                    sGWPUpdateChecker = new GWPUpdateChecker(pContext);
                }
            }
        }
        return sGWPUpdateChecker;
    }

    private long getLocalDayLaunch() {
        return mSharedPreferences.getLong(TAG_DAY_LAUNCH, -1);
    }

    private long getLocalFirstTimeLaunch() {
        return mSharedPreferences.getLong(TAG_FIRST_TIME_LAUNCH, -1);
    }

    private String getLocalVersionName(UpdateStatus pStatus) {
        // On the first read the stored value is empty, so the published version is saved, but ""
        // is still returned for that call.
        String localVersionName = mSharedPreferences.getString(TAG_LOCAL_VERSION_NAME, "");
        if (localVersionName.equals("")) {
            mSharedPreferences.edit().putString(TAG_LOCAL_VERSION_NAME, pStatus.getLast_published_version()).apply();
        }
        return localVersionName;
    }

    private String getPackageName() {
        Context context = mContextWeakReference.get();
        return context == null ? null : context.getPackageName();
    }

    private String getVersionName() {
        String versionName = null;
        Context context = mContextWeakReference.get();
        if (context != null) {
            try {
                // A missing package is logged and leaves the result null, which later counts as no
                // update.
                versionName = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "No version name in Package Info");
            }
        }
        return versionName;
    }

    /**
     * Compares dot-separated numeric parts from left to right, and the first part that differs
     * decides. "1.2" vs "1.10" gives true because 2 < 10. If the shared parts are equal, the
     * longer string wins: "1.2" vs "1.2.1" gives true and "1.2.0" vs "1.2" gives false. A null
     * argument or a non-numeric part in the compared range gives false.
     */
    static boolean isNewVersionAvailable(String old, String newer) {
        if (old == null || newer == null) {
            return false;
        }
        String[] oldSplit = old.split("\\.");
        String[] newSplit = newer.split("\\.");
        for (int i = 0; i < Math.min(oldSplit.length, newSplit.length); i++) {
            try {
                int oldNumber = Integer.valueOf(oldSplit[i]);
                int newNumber = Integer.valueOf(newSplit[i]);
                if (oldNumber < newNumber) {
                    return true;
                } else if (oldNumber > newNumber) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return newSplit.length > oldSplit.length;
    }

    /**
     * Decides whether the update dialog should be shown (at most once a day during the first week).
     *
     * @param pStatus properties from the webservice
     * @return true if the dialog should be shown
     */
    @Deprecated
    private boolean isVisible(UpdateStatus pStatus) {
        boolean isVisible = false;
        // With no newer version, nothing is stored and the dialog stays hidden.
        if (!isNewVersionAvailable(getVersionName(), pStatus.getLast_published_version())) {
            // App doesn't have new version
            isVisible = false;
        } else if (getLocalVersionName(pStatus).equals("")
                || isNewVersionAvailable(getLocalVersionName(pStatus), pStatus.getLast_published_version())) {
            // Set if user check the webservice - store new version of App
            isVisible = true;
            mSharedPreferences.edit().putString(TAG_LOCAL_VERSION_NAME, pStatus.getLast_published_version()).apply();
            saveLocalFirstTimeLaunch();
            saveLocalDayLaunch(0);
        } else {
            // Otherwise the dialog shows only on days 0 to 6 after the first launch, and only when
            // the day differs from the last day it was shown. For example, after showing on day 0,
            // a second call that day is hidden, and a call on day 1 shows it and stores 1.
            long day = getDay();
            if (day >= 0 && day < 7) {
                isVisible = !(getLocalDayLaunch() >= 0 && day == getLocalDayLaunch());
                if (isVisible) {
                    saveLocalDayLaunch(day);
                }
            } else {
                isVisible = false;
            }
        }
        return isVisible;
    }

    /**
     * readLine drops the line breaks, so the lines are joined into one string; returns null if
     * reading fails partway.
     */
    private String readStream(InputStream in) {
        BufferedReader reader = null;
        String response = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            response = builder.toString();
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
        return response;
    }

    private void saveLocalDayLaunch(long pDay) {
        mSharedPreferences.edit().putLong(TAG_DAY_LAUNCH, pDay).apply();
    }

    private void saveLocalFirstTimeLaunch() {
        mSharedPreferences.edit().putLong(TAG_FIRST_TIME_LAUNCH, System.currentTimeMillis()).apply();
    }

    @Deprecated
    public void checkForUpdate() {
        final Context context = mContextWeakReference.get();
        // Needs an Activity context, both for the dialog and for the isFinishing check made when
        // the result arrives.
        if (context instanceof Activity) {
            createAsynchronousRequest(new IHandlerData() {
                @Override
                public void onDataHandler(UpdateStatus pStatus) {
                    // The activity may have closed while the request ran, so isFinishing is
                    // checked only after the result is back.
                    if (pStatus != null && isVisible(pStatus) && !((Activity) context).isFinishing()) {
                        createMessageDialog(pStatus);
                    }
                }
            });
        }
    }

    public void checkForUpdate(final UpdateListener pListener) {
        // With a cached status the comparison runs at once on the caller's thread; otherwise the
        // listener is called later on the handler's thread, and only if the fetch succeeds and
        // finds a newer version.
        if (mUpdateStatus != null) {
            compareVersionsAndNotify(pListener);
        } else {
            createAsynchronousRequest(new IHandlerData() {
                @Override
                public void onDataHandler(UpdateStatus pStatus) {
                    if (pStatus != null) {
                        mUpdateStatus = pStatus;
                        compareVersionsAndNotify(pListener);
                    }
                }
            });
        }
    }
}
