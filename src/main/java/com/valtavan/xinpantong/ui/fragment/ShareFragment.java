/*
 * A bottom share panel. Tapping QQ, WeChat Moments, WeChat or SMS posts the matching SHARE_MEDIA
 * value on the default EventBus and then pops the back stack, while the close icon only pops it.
 * Whatever subscribes to SHARE_MEDIA on that bus performs the share. Once the view is created, an
 * empty message to mHandler plays one shared entrance animation on the four share buttons.
 */
package com.valtavan.xinpantong.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.xinpantong.util.ViewUtility;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

public class ShareFragment extends Xpt_BaseFragment implements View.OnClickListener {
    TextView btn_sms;
    TextView pengyouquan_tv;
    TextView qq_tv;
    TextView weixin_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.xpt_fragment_share, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three-argument lookups register this fragment as the click listener; the same views
        // are fetched again below so the animation can reference them.
        ViewUtility.findViewById(view,R.id.qq_tv,this);
        ViewUtility.findViewById(view,R.id.pengyouquan_tv,this);
        ViewUtility.findViewById(view,R.id.weixin_tv,this);
        ViewUtility.findViewById(view,R.id.btn_sms,this);
        ViewUtility.findViewById(view,R.id.close_iv,this);
        pengyouquan_tv = (TextView) ViewUtility.findViewById(view,R.id.pengyouquan_tv);
        qq_tv = (TextView) ViewUtility.findViewById(view,R.id.qq_tv);
        weixin_tv = (TextView) ViewUtility.findViewById(view,R.id.weixin_tv);
        btn_sms = (TextView) ViewUtility.findViewById(view,R.id.btn_sms);
        // The animation runs from a queued message rather than inline, so it starts on a later
        // pass of the handler's looper, after onViewCreated has returned.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates the fragment. handleMessage
     * ignores msg and uses the four button fields, so onViewCreated must have set them before the
     * message runs.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.dock_bottom_enter);
            // 入场动画带回弹效果
            OvershootInterpolator overshootInterpolator=new OvershootInterpolator(1.0f);
            animation.setInterpolator(overshootInterpolator);
            // One Animation instance is started on all four views, so they move in step.
            pengyouquan_tv.startAnimation(animation);
            weixin_tv.startAnimation(animation);
            qq_tv.startAnimation(animation);
            btn_sms.startAnimation(animation);
        }
    };

    public void qqSharp(){
        EventBus.getDefault().post(SHARE_MEDIA.QQ);
        closeSharp();
    }

    public void pengyouquanSharp(){
        EventBus.getDefault().post(SHARE_MEDIA.WEIXIN_CIRCLE);
        closeSharp();
    }

    public void weixinSharp(){
        EventBus.getDefault().post(SHARE_MEDIA.WEIXIN);
        closeSharp();
    }
    public void smsShare(){
        EventBus.getDefault().post(SHARE_MEDIA.SMS);
        closeSharp();
    }
    /**
     * Popping removes the panel only when its transaction is the top back-stack entry.
     */
    public void closeSharp(){
        getFragmentManager().popBackStack();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()){
            case R.id.btn_sms:
                smsShare();
                break;
            case R.id.pengyouquan_tv:
                pengyouquanSharp();
                break;
            case R.id.weixin_tv:
                weixinSharp();
                break;
            case R.id.qq_tv:
                qqSharp();
                break;
            case R.id.close_iv:
                closeSharp();
                break;
        }
    }

}
