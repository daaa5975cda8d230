/*
 * Drives the left navigation drawer: it binds the menu views, shows the logged-in user's name and
 * avatar, and routes each menu tap to a Navigator screen, then closes the drawer after a short
 * delay. The host activity must implement NavigationDrawerCallbacks and must call setUp with the
 * drawer layout; until then drawerLayout is null. A broadcast receiver registered in onCreate and
 * unregistered in onDestroy redraws the user header on the avatar action and shows the
 * notification dot on the red-dot action sent by MessageReceiver; opening messages hides the dot
 * again.
 */
package com.xb.test8.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvivel.core.bean.User;
import com.norvivel.core.utils.AlertDialogs;
import com.norvivel.core.utils.StringUtils;
import com.xb.test8.AppContext;
import com.xb.test8.R;
import com.xb.test8.base.fragment.BaseFragment;
import com.xb.test8.model.SimpleBackPage;
import com.xb.test8.ui.me.MyInfoActivity;
import com.xb.test8.widget.AvatarView;

public class MainLeftFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left_slider;
    }


    /**
     * Made visible by the red-dot broadcast and hidden again when the messages item is tapped.
     */
    @BindView(R.id.notify_dot)
    ImageView dot;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_avatar)
    AvatarView ivAvater;

    @BindView(R.id.menu_item_advanced_search)
    View mMenu_item_advanced_search;

    @BindView(R.id.menu_item_message)
    View mMenu_item_message;

    @BindView(R.id.menu_item_fav)
    View mMenu_item_fav;

    @BindView(R.id.menu_item_setting)
    View mMenu_item_setting;

    @BindView(R.id.menu_item_about)
    View mMenu_item_about;

    @BindView(R.id.menu_item_logout)
    View mMenu_item_logout;

    /**
     * Key under which onSaveInstanceState stores selectedPosition and onCreate reads it back.
     */
    private static final String SELECTED_POSITION_KEY = "selected_navigation_drawer_position";
    private View rootView;

    /**
     * Null until setUp runs; isDrawerOpen and selectItem check for that, while onClick and
     * openDrawer need setUp to have run first.
     */
    private DrawerLayout drawerLayout;
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * The fragment's own container, found by id in setUp and passed to every open, close and
     * is-open call.
     */
    private View drawerView;
    /**
     * Set from the host in onAttach and cleared in onDetach, so selectItem only notifies while the
     * fragment is attached.
     */
    private NavigationDrawerCallbacks navigationCallbacks;
    /**
     * Starts at 0 and is replaced by the saved value in onCreate after recreation.
     */
    private int selectedPosition = 0;

    /**
     * Runs on the main thread for the two actions registered in onCreate, reading the bound views
     * directly.
     */
    private final BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            final String action = i.getAction();
            // The filter admits only these two actions, so action is never null when this runs.
            if (action.equals("com.unipus.training.notify.view.refresh.avater")) {
                // bindMenuItems reads only the bound fields, so null works here just as the root
                // view does.
                bindMenuItems(null);
            } else if (action.equals("com.unipus.training.notify.view.show.reddot")) {
                dot.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, matching the default.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION_KEY);
        }
        // onAttach has already set the callbacks, but drawerLayout is still null, so this only
        // reports the position to the activity.
        selectItem(selectedPosition);
        IntentFilter myIntentFilter = new IntentFilter("com.unipus.training.notify.view.refresh.avater");
        myIntentFilter.addAction("com.unipus.training.notify.view.show.reddot");
        // Registered on the host activity, so onDestroy unregisters it there; one receiver serves
        // both actions.
        getActivity().registerReceiver(notifyReceiver, myIntentFilter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opts this fragment into options-item dispatch, which onOptionsItemSelected forwards to
        // the drawer toggle.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // A tap on the root view matches no case in onClick, so it only schedules the drawer to
        // close.
        rootView.setOnClickListener(this);
        // Binding must come before bindMenuItems, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        bindMenuItems(rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    @OnClick(R.id.menu_item_feedback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The avatar opens the profile screen for a logged-in user and the login screen
                // otherwise.
                if (AppContext.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MyInfoActivity.class));
                } else {
                    Navigator.showLogin(getActivity());
                }
                break;
            case R.id.menu_item_advanced_search:
                Navigator.openPage(getActivity(), SimpleBackPage.ADVANCED_SEARCH);
                break;
            case R.id.menu_item_message:
                Navigator.openPage(getActivity(), SimpleBackPage.NOTIFICATION_TYPE);
                dot.setVisibility(View.GONE);
                break;
            case R.id.menu_item_fav:
                Navigator.openPage(getActivity(), SimpleBackPage.FAV);
                break;
            case R.id.menu_item_setting:
                Navigator.openSettings(getActivity());
                break;
            case R.id.menu_item_feedback:
                Navigator.openPage(getActivity(), SimpleBackPage.FEEDBACK);
                break;
            case R.id.menu_item_about:
                Navigator.openAbout(getActivity());
                break;
            case R.id.menu_item_logout:
                // The confirm dialog appears after the same 300 ms delay as the drawer close
                // below; confirming logs out, shows a toast and redraws the header in its
                // logged-out state.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogs.createConfirmHtmlDialog(getActivity(), "确定退出此账号?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppContext.getInstance().logout();
                                AppContext.showToast(R.string.tip_logout_success);
                                bindMenuItems(null);
                            }
                        }).show();
                    }
                }, 300);
                break;
        }

        // Runs after every click, matched or not, so each tap closes the drawer 300 ms later.
        drawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawers();
            }
        }, 300);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void bindMenuItems(View view) {

        mMenu_item_message.setOnClickListener(this);
        mMenu_item_setting.setOnClickListener(this);
        mMenu_item_fav.setOnClickListener(this);
        mMenu_item_about.setOnClickListener(this);
        mMenu_item_logout.setOnClickListener(this);
        mMenu_item_advanced_search.setOnClickListener(this);
        ivAvater.setOnClickListener(this);

        // The avatar is read from its own property, which the profile refresh updates before it
        // broadcasts.
        User user = AppContext.getInstance().getLoginUser();
        if (user != null) {
            // Falls back to the username when the nickname is empty: a nickname of "" and a
            // username of "user1" shows "user1".
            tvName.setText(StringUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
            ivAvater.setAvatarUrl(AppContext.getProperty("user.avatar"));
        } else {
            // With no logged-in user the header shows the login prompt and a null avatar URL.
            tvName.setText(R.string.account_login_prompt);
            ivAvater.setAvatarUrl(null);
        }
    }


    @Override
    public void initView(View view) {

    }

    public boolean isDrawerOpen() {
        // Returns false before setUp, while drawerLayout is still null.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Finds the fragment container in the activity, so the activity's content view must
        // already be set.
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.END);
        ActionBar actionBar = getSupportActionBar();
        // Uses the host's action bar; getSupportActionBar casts the host to AppCompatActivity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The toolbar argument is null, so the toggle works with the activity's action bar;
        // opening and closing both invalidate the options menu so it is rebuilt for the new state.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };

        // syncState is posted so it runs after the layout has restored its drawer state, keeping
        // the indicator in step with whether the drawer is open.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // setDrawerListener replaces any earlier listener, so the toggle alone receives drawer
        // events.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    private void selectItem(int position) {
        selectedPosition = position;
        // Null when called from onCreate, before setUp, so the close is skipped then.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (navigationCallbacks != null) {
            navigationCallbacks.onDrawerItemSelected(position);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the callbacks fails at attach with a clearer message;
            // MainActivity implements them.
            navigationCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigationCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_POSITION_KEY, selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer; every other item falls
        // through.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ActionBar getSupportActionBar() {
        // Any host that is not an AppCompatActivity throws ClassCastException here.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate on the same activity.
        getActivity().unregisterReceiver(notifyReceiver);
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onDrawerItemSelected(int position);
    }

}
