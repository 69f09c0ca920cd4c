/*
 * Sets up process-wide services once, when the app process starts, and exposes several of them
 * through static getters. onCreate runs the setup in a fixed order. Crash reporting comes first,
 * then image loading, ads, HTTP, local broadcasts, the Realm database, settings, the background
 * task pool and the recurring article refresh job. Location, cookie, connectivity, social and
 * analytics setup follow. The static fields are written only during onCreate, so each getter
 * returns null if it is called before then, and isNetworkConnected needs the connectivity manager
 * that onCreate assigns.
 */
package pl.wp.android.news;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pl.melnolia.saggitarius.cookies.SaggitariusCookiesMergingHelper;
import pl.melnolia.saggitarius.core.Saggitarius;
import pl.melnolia.saggitarius.core.SaggitariusUtils;
import pl.melnolia.saggitarius.statistics.AnalyticsHelper;
import pl.wp.android.events.ImageLoaderImpl;
import pl.wp.android.events.bus.ImageLoader;
import pl.wp.android.gallery.manager.ImageResizer;
import pl.wp.android.news.ads.ArticleComponent;
import pl.wp.android.news.ads.DaggerArticleComponent;
import pl.wp.android.news.data.WeatherDataRepository;
import pl.wp.android.news.data.cache.CacheStore;
import pl.wp.android.news.data.init.HttpClientFactory;
import pl.wp.android.news.data.remote.ArticleRepository;
import pl.wp.android.news.data.webservice.WsDataProviderImpl;
import pl.wp.android.news.location.LocationHelper;
import pl.wp.android.news.network.ConnectivityReceiver;
import pl.wp.android.news.network.events.LocalBroadcaster;
import pl.wp.android.news.network2.PushSettings;
import pl.wp.android.news.service.UpdateArticlesService;
import pl.wp.android.news.imageloader.CrashlyticsLogger;
import pl.wp.android.news.imageloader.Logger;
import pl.wp.android.news.push.AnalyticsTracker;
import pl.wp.android.news.push.GemiusPreferences;
import pl.wp.android.news.tasks.TaskRunner;
import pl.wp.android.news.tasks.ThreadPoolTaskRunner;
import pl.wp.player.PlayerConfig;

public class ApplicationWPNewsy extends Application {

    /**
     * Sizes the task pool at one thread per available processor, read once when the class loads.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    /**
     * These static fields stay null until onCreate assigns them, and then they live for the whole
     * process.
     */
    private static TaskRunner taskRunner;
    private static WeatherDataRepository dataManager;
    private static ArticleRepository appSettings;
    private static LocationHelper storage;
    private static ConnectivityManager connectivityManager;
    private static ArticleComponent advertiser;

    public static TaskRunner getTaskRunner() {
        return taskRunner;
    }

    /**
     * The null check means the repository is built, and its location updates started, only once
     * per process however often this is called.
     */
    private static void initDataManager(Context context) {

        if (dataManager == null) {
            WsDataProviderImpl dataProvider = new WsDataProviderImpl();

            CacheStore cacheStore = new CacheStore(context);
            dataManager = new WeatherDataRepository(context, cacheStore, dataProvider);
            dataManager.startLocationUpdates();
        }
    }

    public static WeatherDataRepository getDataManager() {
        return dataManager;
    }

    public static ArticleRepository getAppSettings() {
        return appSettings;
    }

    /**
     * Depends on initConnectivityManager having run in onCreate, because the manager field is null
     * before that. Returns false when there is no active network or when it is not connected.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return ((activeNetwork != null) &&
            (activeNetwork.isConnected())
        );
    }

    public static LocationHelper getStorage() {
        return storage;
    }

    public static ArticleComponent getAdvertiser() {
        return advertiser;
    }

    /**
     * Registers the recurring article refresh with the job dispatcher, and does so on each app
     * start.
     */
    private void scheduleArticlesUpdate() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));

        Bundle jobBundle = new Bundle();
        // Thirty minutes becomes 1800 seconds as a long and is narrowed to int, so before is 5400
        // seconds.
        int after = Long.valueOf(TimeUnit.MINUTES.toSeconds(30)).intValue();
        int before = after * 3;

        // Recurring article refresh, run within a 30 to 90 minute window
        Job job = dispatcher.newJobBuilder()
            .setService(UpdateArticlesService.class)
            .setTag(UpdateArticlesService.class.getSimpleName())
            .setRecurring(true)
            .setLifetime(1)
            .setTrigger(Trigger.executionWindow(after, before))
            .setReplaceCurrent(false)
            .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
            .setConstraints(new int[] {1})
            .setExtras(jobBundle)
            .build();

        // mustSchedule throws if the dispatcher cannot schedule the job. Because setReplaceCurrent
        // is false, a job already scheduled under the same tag is kept rather than replaced on
        // later starts.
        dispatcher.mustSchedule(job);
    }

    private void initImageLoader() {
        Logger.setLogger(new CrashlyticsLogger());
    }

    private void initAdvertiser() {
        advertiser = DaggerArticleComponent
                .builder()
                .build();
    }

    /**
     * Realm.init must run before the configuration is built and set as the default.
     * deleteRealmIfMigrationNeeded makes a schema change wipe the local database instead of
     * migrating it.
     */
    private void initRealm() {
        Realm.init(getApplicationContext());

        RealmConfiguration settings = new RealmConfiguration.Builder()
                .name("defaultRealm.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(settings);
    }

    private void initSettings() {
        appSettings = new ArticleRepository();
    }

    /**
     * Core and maximum sizes are both cpuCount and the queue is unbounded, so the pool never grows
     * past cpuCount threads and extra tasks wait in the queue. On a 4-core device, a fifth task
     * waits until one of the 4 threads is free. The 1-second keep-alive only affects threads above
     * the core size, and there are none.
     */
    private void initTaskRunner() {
        LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cpuCount, cpuCount, 1, keepAliveUnit, taskQueue);
        taskRunner = new ThreadPoolTaskRunner(executor);
    }

    private void initSaggitarius() {
        SaggitariusUtils.initPersistentCookieStore(this);

        Saggitarius.getInstance().setIsLogsEnabled(false);
        Saggitarius.getInstance().setAdvertDebugEnbaled(false);

        SaggitariusCookiesMergingHelper.init(this);
    }

    /**
     * Push settings are read first, so the tracker's gender value is set before
     * AnalyticsHelper.init runs.
     */
    private void initAnalytics() {
        initPushNotifications();

        AnalyticsHelper.init(
            getApplicationContext(),
            "API_KEY_PLACEHOLDER",
            "app_infowp_android",
            "https://wp.hit.gemius.pl",
            "IDENTIFIER_PLACEHOLDER",
            "a_a_");
    }

    /**
     * With notifications enabled, the tracker derives gender from this context; otherwise it falls
     * back to the fixed female value.
     */
    private void initPushNotifications() {
        PushSettings pushSettings = new PushSettings(this);
        if (pushSettings.areNotificationsEnabled()) {
            AnalyticsTracker.getInstance().updateGender(this);
        } else {
            AnalyticsTracker.getInstance().setFemaleGender();
        }
    }

    private void initConnectivityManager() {
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    }

    /**
     * MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
     * load by the time initialization starts.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting starts before everything else, so failures in the rest of the setup are
        // reported.
        Fabric.with(this, new Crashlytics());

        initImageLoader();
        initAdvertiser();

        HttpClientFactory.init(getApplicationContext());
        LocalBroadcaster.init(getApplicationContext());
        initRealm();
        initSettings();

        ImageLoader.init(new ImageLoaderImpl());

        initTaskRunner();
        scheduleArticlesUpdate();

        storage = LocationHelper.create(getApplicationContext());

        GemiusPreferences.init(getApplicationContext());

        pl.wp.android.tools.core.Logger.setGlobalEnabled(false);

        com.squareup.leakcanary.LeakCanary.install(this);

        initSaggitarius();

        // The manager is assigned before the connectivity receiver is registered, so
        // isNetworkConnected works from this point on.
        initConnectivityManager();
        initDataManager(getApplicationContext());
        // The receiver is registered on the application context, so it receives connectivity
        // broadcasts for the life of the process.
        registerReceiver(new ConnectivityReceiver(getApplicationContext()), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);

        ImageResizer.getInstance().setResources(getResources());
        ImageResizer.getInstance().setMaxPixels(0);

        initAnalytics();

        PlayerConfig.init(this);
    }
}
