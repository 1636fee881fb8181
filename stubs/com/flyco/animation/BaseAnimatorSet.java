/*
 * Stand-in for com.flyco.animation.BaseAnimatorSet of FlycoDialog (not served by any registry here),
 * written from the app's use: utils/DialogUtils only declares fields of this type and never sets them.
 */
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
