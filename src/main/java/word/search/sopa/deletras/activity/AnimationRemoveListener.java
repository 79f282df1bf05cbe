package word.search.sopa.deletras.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Removes a view from its parent when its animation ends. The owner is whoever started the
 * animation; it is not used.
 */
public class AnimationRemoveListener implements Animation.AnimationListener {

    private final View view;
    private final ViewGroup parent;

    public AnimationRemoveListener(Object owner, View view, ViewGroup parent) {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.post(() -> parent.removeView(view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
