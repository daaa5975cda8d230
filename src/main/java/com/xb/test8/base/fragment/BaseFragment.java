package com.xb.test8.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvivel.core.utils.CacheUtils;
import com.xb.test8.ui.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Fragment base: readArguments(getArguments()) on create; the view of getLayoutId() bound with
 * ButterKnife, then initView(view), initData() and loadData(). A subclass without a layout id
 * builds its own view. handleBackPress lets the hosting activity ask before going back.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_DONE = 3;

    protected FragmentActivity activity;
    protected ObjectCache cache;
    protected int state = STATE_NONE;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        cache = new ObjectCache(activity);
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout id, no binding is made, and initView, initData and loadData are not
        // called from here.
        if (getLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView, so bound fields are set when initView reads them.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // initData runs before loadData; subclasses rely on this order, resetting their state in
        // initData before the request.
        initData();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView does not unbind again, which the binding rejects
            // with an exception.
            unbinder = null;
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void initView(View view) {
    }

    public void initData() {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * @return true when the fragment took the back press itself
     */
    public boolean handleBackPress() {
        return false;
    }

    protected void showWaitDialog(int resId) {
        // A detached fragment has a null activity, which fails instanceof, so nothing is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showWaitDialog(resId);
        }
    }

    protected void hideWaitDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideWaitDialog();
        }
    }

    /**
     * Objects kept in files under the app's cache dir (cleared with it), each for the lifetime
     * given to put, in seconds.
     */
    public static class ObjectCache {
        private final File dir;

        public ObjectCache(Context context) {
            dir = new File(context.getCacheDir(), "objects");
        }

        private File file(String key) {
            // Hashing the key gives any key a valid file name; a null key throws.
            return new File(dir, CacheUtils.md5(key.getBytes()));
        }

        /** The object kept under key, or null when there is none or its time is up. */
        public Object getAsObject(String key) {
            File f = file(key);
            if (!f.isFile()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                // The first long is the expiry in milliseconds; stale or unreadable entries fall
                // through and are deleted.
                if (in.readLong() >= System.currentTimeMillis()) {
                    return in.readObject();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            f.delete();
            return null;
        }

        public void put(String key, Serializable value, int seconds) {
            File f = file(key);
            // The directory may not exist yet; if it cannot be made, the stream throws and the
            // catch deletes the file.
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
                // Computed in long: 1800 s gives 1,800,000 ms without int overflow. With seconds
                // <= 0 the entry is stale by the next millisecond.
                out.writeLong(System.currentTimeMillis() + seconds * 1000L);
                out.writeObject(value);
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a half-written file so it is not read back later.
                f.delete();
            }
        }

        public void remove(String key) {
            file(key).delete();
        }
    }
}
