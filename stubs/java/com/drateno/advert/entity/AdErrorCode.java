/*
 * Stand-in for the publisher's ad service, which is not in this build: ads are "shown" at once
 * and answer their callbacks in order.
 */
package com.drateno.advert.entity;

public enum AdErrorCode {
    NOT_INITIALIZED, NO_FILL
}
