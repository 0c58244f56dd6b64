/*
 * The dialog reports which of its three buttons was pressed through these.
 */
package com.sw.advantage.callbacks;

/**
 * The three answers of the UpgradeDialog.
 */
public interface IUpdateCallback {
    void yesClicked();

    void notNowClicked();

    void laterClicked();
}
