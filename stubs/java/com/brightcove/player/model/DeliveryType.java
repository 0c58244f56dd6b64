// Stand-in for the Brightcove player SDK, which no registry serves (see README).
package com.brightcove.player.model;

public enum DeliveryType {
    MP4, HLS, DASH
}
