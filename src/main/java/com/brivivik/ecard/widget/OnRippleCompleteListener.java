package com.brivivik.ecard.widget;

/**
 * Listen the completion of the ripple animation.
 * 
 */
public interface OnRippleCompleteListener {

    /**
     * Invoked when the ripple animation finishes
     * 
     * @param rippleView
     *            The rippleView whose animation finishes
     */
    public void onRippleComplete(RippleView rippleView);

}
