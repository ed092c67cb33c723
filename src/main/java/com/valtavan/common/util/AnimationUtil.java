/*
 * Loads view animations by resource id and pairs them with visibility changes. The show helpers
 * make the parent and the view visible before attaching the animation. The hide helper hides the
 * view at once and hides its parent when the animation ends, and setAnimation starts an animation
 * and reports its end through AnimationListner. The static show and hide fields only keep the most
 * recently loaded animation.
 */
package com.valtavan.common.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AnimationUtil {
    private static Animation show;
    private static Animation hide;
    
    /**
     * The view's parent must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static void setTranslateShow(Context context, View view, int animId) {
        ((LinearLayout)view.getParent()).setVisibility(View.VISIBLE);
        show = AnimationUtils.loadAnimation(context, animId);
        view.setVisibility(View.VISIBLE);
        view.setAnimation(show);
    }
    
    /**
     * Same as setTranslateShow, but the view's parent must be a RelativeLayout.
     */
    public static void setTranslateShowRelativeLayout(Context context, View view, int animId) {
        ((RelativeLayout)view.getParent()).setVisibility(View.VISIBLE);
        show = AnimationUtils.loadAnimation(context, animId);
        view.setVisibility(View.VISIBLE);
        view.setAnimation(show);
    }

    public static void setTranslateHide(Context context, final View view, int animId) {
        hide = AnimationUtils.loadAnimation(context, animId);
        view.setVisibility(View.GONE);
        view.setAnimation(hide);
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // The parent is checked because the view may have been detached by the time the
                // animation ends.
                if (view.getParent() != null) {
                    ((View)view.getParent()).setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * 设置动画，事件回调 
     * @param animId
     */
    public static void setAnimation(Context context, final View view, int animId, final AnimationListner listner) {
        Animation anim = AnimationUtils.loadAnimation(context, animId);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
               // A null listener is allowed; the end of the animation is then ignored.
               if (listner != null) {
                   listner.endAnimation();
               }
            }
        });
        view.startAnimation(anim);
    }
    
    public interface AnimationListner{
        void endAnimation();
    }
    
    
    
}
