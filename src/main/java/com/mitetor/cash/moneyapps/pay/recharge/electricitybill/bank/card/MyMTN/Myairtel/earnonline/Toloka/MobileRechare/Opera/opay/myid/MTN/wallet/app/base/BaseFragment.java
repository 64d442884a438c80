/*
 * Base for the app's fragments. It keeps the host context between attach and detach and stores the
 * view that createView builds. Once the view exists, it creates and attaches an optional presenter
 * and then calls initViews. The presenter and root view are released in onDestroy.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment <P extends BasePresenter>
        extends Fragment implements FragmentPage, MainView {

    protected P presenter;

    protected Context context;

    protected View rootView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is set here, so findView works only from onViewCreated onward, which includes
        // initViews.
        rootView = createView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The root view reference is dropped together with the presenter, and only when a
        // presenter was created.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
            rootView = null;
        }
        super.onDestroy();
    }

    /**
     * 创建Presenter实例，返回null时不使用P层
     */
    protected abstract P createPresenter();

    /**
     * Sets the click listener and then returns the view. The id must exist under rootView, since
     * the lookup is not null-checked.
     */
    protected  <T extends View> T findView(@IdRes int id) {
        rootView.findViewById(id).setOnClickListener(this::onClick);
        return rootView.findViewById(id);
    }

    /**
     * 页面事件处理
     */
    protected void onClick(View v) {
    }
}
