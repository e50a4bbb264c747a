/*
 * Animator listener whose reaction depends on the constructor used: one form clears a stored
 * animator reference when that animation ends, the other hides a text field's end icon when it
 * ends; any other callback falls through to the adapter.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.p0_2;

import app.textfield.EndIconDelegate;
import app.transition.AnimatedState;

import java.util.Objects;

public class AnimatorListener extends AnimatorListenerAdapter {
    /**
     * Fixed at construction and selects the branch each callback takes.
     */
    public final int type;
    public final Object target;

    public AnimatorListener(AnimatedState target) {
        super();
        this.type = 1;
        this.target = target;
    }

    public AnimatorListener(EndIconDelegate target) {
        super();
        this.type = 2;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            case 0:
                p0_2.a(target);
                Objects.requireNonNull(null);
                throw null;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
            case 1:
                AnimatedState dispatcher = (AnimatedState) target;
                // Cleared only while the state still points at this animator, so an animator that
                // has since replaced it keeps its reference.
                if (dispatcher.animator == animator) {
                    dispatcher.animator = null;
                }
                break;
            case 2:
                ((EndIconDelegate) target).textInputLayout.setEndIconVisible(false);
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }
}
