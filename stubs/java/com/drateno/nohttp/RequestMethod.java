/*
 * Stand-in for the publisher's HTTP client and order server, which cannot be reached from this
 * build; requests are answered in process.
 */
package com.drateno.nohttp;

public enum RequestMethod {
    GET, POST
}
