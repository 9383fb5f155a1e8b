// Stand-in for the Audience Network SDK: an ad that a listener hears from.
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's Ad, which declares methods such as destroy().
 */
public interface Ad {
}
