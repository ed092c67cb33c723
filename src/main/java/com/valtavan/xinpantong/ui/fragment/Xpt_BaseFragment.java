/*
 * Base fragment that adds a back helper, a text setter that works by view id, and empty presenter
 * callbacks on top of KLazyLoadFragment.
 */
package com.valtavan.xinpantong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtavan.xinpantong.kfragment.KLazyLoadFragment;

public  class Xpt_BaseFragment extends KLazyLoadFragment{

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        injectViews(view);

    }
    public void setTextView(int containViewId,int resId) {
        // The id is looked up in the whole activity, not in this fragment's view; if nothing has
        // that id, no text is set.
        TextView tv_offline_empty = (TextView)getActivity().findViewById(containViewId);
        if ( tv_offline_empty != null) {
            tv_offline_empty.setText(resId);
        }
    }

    private void injectViews(View view) {
    }

    public void goBack() {
        // A detached fragment has no FragmentManager, so goBack then does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    // 以下是供实现类实现的空方法


    public void onStart(int presenterId) {

    }

    public void onCompleted(int presenterId) {

    }

    public void onError(int presenterId,String message) {

    }

}
