/*
 * Status codes for download items, plus the strings used for HTTP range resume and video file
 * naming.
 */
package com.sw.advantage.service;

public interface ServiceConstant {

	int IDLE = 1;
	int DOWNLOADING = 2;
	int PAUSED = 3;
	int FAILED = 4;
	int COMPLETED = 5;
	String URL_ACCESS = "YOUR_URL_ACCESS_TOKEN";
	String BYTES = "bytes=";
	String UPTO = "-";
	String RANGE = "Range";
	String RW = "rw";
	String CONTENT_RANGE = "content-range";
	String _EXT = ".mp4";

}
