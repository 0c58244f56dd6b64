/*
 * The popup reports the user's choice through one of these two methods.
 */
package com.sw.advantage.callbacks;

/**
 * The two answers of a ConfirmationPopup.
 */
public interface ILogoutCallBacks {
    void clickedYes();

    void clickedNo();
}
