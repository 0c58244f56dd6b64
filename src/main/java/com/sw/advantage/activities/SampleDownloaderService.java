package com.sw.advantage.activities;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * The app's expansion file downloader service, as MainActivity names it to the downloader.
 */
public class SampleDownloaderService extends DownloaderService {
}
