/*
 * Holds seven AnimationController instances as final static fields, each created once when the
 * class is first loaded and shared by every caller in the process; none can be replaced, and
 * separate animations get separate fields.
 */
package anim;

import ui.animation.AnimationController;

/**
 * One shared controller per kind of animation, so each keeps its own current animator.
 */
public final class AnimationControllers {
    public static final AnimationController animations = new AnimationController();
    public static final AnimationController expander = new AnimationController();
    public static final AnimationController rotator = new AnimationController();
    public static final AnimationController balance = new AnimationController();
    public static final AnimationController floatAnimations = new AnimationController();
    public static final AnimationController intAnimations = new AnimationController();
    public static final AnimationController seekBarAnimations = new AnimationController();
}
