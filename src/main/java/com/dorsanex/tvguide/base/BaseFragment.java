/*
 * Gives every subclass a fixed startup order. onAttach keeps the context, onCreateView inflates
 * the layout, and onViewCreated binds the ButterKnife fields and creates a Glide RequestManager.
 * Only after that do initView and then loadData run, so both can rely on the bound views and on
 * requestManager.
 */
package com.dorsanex.tvguide.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then runs initView and
 * loadData. The views are unbound when the fragment's view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    /**
     * Created with Glide.with(this), so image loads follow this fragment's lifecycle.
     */
    protected RequestManager requestManager;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState, View view);

    public abstract void loadData(Bundle savedInstanceState);

    /**
     * The runtime subclass's simple name, not "BaseFragment".
     */
    public String getNameFragment() {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        requestManager = Glide.with(this);
        initView(savedInstanceState, view);
        // Runs after initView, so loaded data can go straight into the views that initView
        // prepared.
        loadData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
