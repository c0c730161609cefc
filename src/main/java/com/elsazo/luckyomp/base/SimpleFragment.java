package com.elsazo.luckyomp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elsazo.threadpool.ThreadPools;

/**
 * Fragment template. The view comes from createContentView; once it is created initView,
 * initData, initPresenter, initListener and onAfterInit run in that order. When the view is
 * destroyed releasePresenter and releaseResources run.
 */
public abstract class SimpleFragment extends Fragment {

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initPresenter();
        initListener();
        onAfterInit();
    }

    @Override
    public void onDestroyView() {
        releasePresenter();
        releaseResources();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onUserVisibilityChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserVisibilityChanged(false);
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initPresenter() {
    }

    public void initListener() {
    }

    public void onAfterInit() {
    }

    public void releasePresenter() {
    }

    public void releaseResources() {
    }

    /**
     * Called with true when the fragment is resumed (shown to the user) and false when paused.
     */
    public void onUserVisibilityChanged(boolean visible) {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * The view with this id in the fragment's view, or null before the view exists.
     */
    public <T extends View> T findView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Runs the task on the main thread after the current pass; callers touch views from it.
     */
    public void postToMain(Runnable runnable) {
        ThreadPools.getInstance().postToMain(runnable);
    }

    public void postToMainDelayed(Runnable runnable, long delayMillis) {
        ThreadPools.getInstance().postToMainDelayed(runnable, delayMillis);
    }
}
