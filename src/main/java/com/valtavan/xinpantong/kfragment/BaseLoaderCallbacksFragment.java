/*
 * Base for fragments that load their data through a support Loader. It gives both Loader callbacks
 * below empty bodies, so a subclass only has to create its loader and handle the result it cares
 * about.
 */
package com.valtavan.xinpantong.kfragment;

import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.valtavan.xinpantong.ui.fragment.Xpt_BaseFragment;

/**
 * 用 Loader 取数据的 Fragment 基类
 */
public abstract class BaseLoaderCallbacksFragment<D> extends Xpt_BaseFragment implements LoaderManager.LoaderCallbacks<D> {

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
    }

    @Override
    public void onLoaderReset(Loader<D> loader) {
    }
}
