/*
 * Lays out a bottom-navigation screen that swaps tab fragments into one frame container. init
 * registers OneSignal push handlers, builds the home fragment and shows it. setupViews then hooks
 * item selection on the navigation bar, so it needs init to have found bottomNavBar first.
 * selectTab and showTabFragment both write selectedTab, and onBackPressed reads it together with
 * startFragmentPosition to choose between returning home, a two-press exit and finishing. The home
 * fragment is built once and reused, while each other tab gets a new fragment every time it is
 * shown.
 */
package com.melnofen.dream.app.Activity.UserModule.Dashboard;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.actions.ActionRunnable;
import app.dashboard.DashboardHomeFragment;
import app.dashboard.DashboardMatchFragment;
import app.dashboard.DashboardMoreFragment;
import app.dashboard.DashboardNewsFragment;
import app.dashboard.DashboardPredictionsFragment;
import dashboardevents.DashboardListener;
import dashboardevents.DashboardTask;
import app.ui.BaseActivity;
import app.ui.BaseFragment;
import ui.AppUiConfig;

import com.melnofen.dream.app.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends BaseActivity {

    public static final int HOME_POSITION = 0;

    /**
     * Index of the tab last chosen through selectTab or showTabFragment; onBackPressed treats 0 as
     * the home tab.
     */
    public int selectedTab = 0;
    public List fragmentList = new ArrayList();
    public BottomNavigationView bottomNavBar;
    public DashboardHomeFragment homeFragment;
    /**
     * A value above 0 means the screen was opened for a specific tab; back then finishes the
     * activity instead of going through the tab logic.
     */
    public int startFragmentPosition;
    public NavigationCallback currentFragment;
    public List<String> productIds = new ArrayList<>();

    @Override
    public void init() {
        // Add OneSignal Init Code
        OneSignal.initWithContext(this);
        OneSignal.setAppId(AppUiConfig.oneSignalAppId);
        OneSignal.setLocationShared(false);

        // The same listener class is registered three times, told apart only by its integer code:
        // 0 here, 1 for foreground display and 2 for navigation selection in setupViews.
        OneSignal.setNotificationOpenedHandler(new DashboardListener(this, 0));
        OneSignal.setNotificationWillShowInForegroundHandler(new DashboardListener(this, 1));

        // Widget Inits
        bottomNavBar = findViewById(R.id.Dashboard_botomNavBar);

        // Falls back to 0 (home) when the intent carries no position.
        startFragmentPosition = getIntent().hasExtra("fragmentPosition") ? getIntent().getIntExtra("fragmentPosition", 0) : 0;
        if (startFragmentPosition > 0) {
            // A posted task runs on the main thread after init returns, so it comes after the home
            // fragment transaction below has been queued.
            new Handler().postDelayed(new DashboardTask(this, 0), 100);
        }
        homeFragment = new DashboardHomeFragment();
        currentFragment = homeFragment;
        replaceFragment(homeFragment);
    }

    @Override
    public void setupViews() {
        bottomNavBar.setOnNavigationItemSelectedListener(new DashboardListener(this, 2));
    }

    /**
     * A null fragment is ignored. Replace drops whatever the frame holds. The commit is scheduled
     * rather than run at once, and like any commit it must not happen after the activity has saved
     * its state.
     */
    public final void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.Dashboard_frameLayout, fragment);
            transaction.commit();
        }
    }

    /**
     * A positive count shows a white badge with primary-coloured text on the Match item, so 3
     * shows "3". Zero or a negative count removes the badge.
     */
    public void updateMatchBadge(int notifyCount) {
        int matchItemId = R.id.BottomNavMenu_Match;
        if (notifyCount > 0) {
            BadgeDrawable badge = bottomNavBar.getOrCreateBadge(matchItemId);
            badge.setBackgroundColor(context.getColor(R.color.colorWhite));
            badge.setBadgeTextColor(context.getColor(R.color.colorPrimary));
            badge.setNumber(notifyCount);
        } else {
            bottomNavBar.removeBadge(matchItemId);
        }
    }

    @Override
    public void onBackPressed() {
        // Trace: opened for tab 2 gives finish. Opened at home while on tab 3 gives a return to
        // home. Opened at home while on home, the first press shows the toast and the second
        // press, while the flag is still set, opens the exit dialog.
        if (startFragmentPosition == 0) {
            if (selectedTab == 0) {
                if (isBackPressedOnce) {
                    showExitDialog();
                    return;
                }
                isBackPressedOnce = true;
                Toast.makeText(context, context.getResources().getString(R.string.back_again_to_exit_app), Toast.LENGTH_SHORT).show();
                // The runnable fires 2000 ms later, which bounds how long the first press stays
                // armed.
                new Handler().postDelayed(new ActionRunnable(this), 2000);
            } else {
                // Back from any non-home tab never leaves the activity; it only returns to home.
                selectTab(HOME_POSITION);
            }
        } else {
            finish();
        }
    }

    /**
     * selectedTab is stored even for positions outside 0–4, which change no menu item.
     * setSelectedItemId acts like a user tap, so it also fires the selection listener set in
     * setupViews.
     */
    public void selectTab(int selectPosition) {
        selectedTab = selectPosition;
        switch (selectPosition) {
            case 0:
                bottomNavBar.setSelectedItemId(R.id.BottomNavMenu_Home);
                break;
            case 1:
                bottomNavBar.setSelectedItemId(R.id.BottomNavMenu_Prediction);
                break;
            case 2:
                bottomNavBar.setSelectedItemId(R.id.BottomNavMenu_Match);
                break;
            case 3:
                bottomNavBar.setSelectedItemId(R.id.BottomNavMenu_News);
                break;
            case 4:
                bottomNavBar.setSelectedItemId(R.id.BottomNavMenu_More);
                break;
        }
        // The follow-up task code 1 runs 100 ms after the item change.
        new Handler().postDelayed(new DashboardTask(this, 1), 100);
    }

    /**
     * Home keeps the navigation bar visible and every other tab hides it, so 2 hides the bar and
     * shows a new DashboardMatchFragment. An unknown position still updates selectedTab but leaves
     * the current fragment in place.
     */
    public final void showTabFragment(int selectPosition) {
        selectedTab = selectPosition;
        BaseFragment fragment;
        switch (selectPosition) {
            case 0:
                bottomNavBar.setVisibility(View.VISIBLE);
                fragment = homeFragment;
                break;
            case 1:
                bottomNavBar.setVisibility(View.GONE);
                fragment = new DashboardPredictionsFragment();
                break;
            case 2:
                bottomNavBar.setVisibility(View.GONE);
                fragment = new DashboardMatchFragment();
                break;
            case 3:
                bottomNavBar.setVisibility(View.GONE);
                fragment = new DashboardNewsFragment();
                break;
            case 4:
                bottomNavBar.setVisibility(View.GONE);
                fragment = new DashboardMoreFragment();
                break;
            default:
                return;
        }
        replaceFragment(fragment);
    }

    /**
     * Empty marker interface used only as the declared type of currentFragment, which init sets to
     * the home fragment.
     */
    public interface NavigationCallback {

    }

    @Override
    public void onViewClicked(View eventView) {
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getRefreshLayoutId() {
        // No swipe-refresh layout on this screen, unlike MatchListActivity, which returns its
        // swipe view's id.
        return 0;
    }
}
