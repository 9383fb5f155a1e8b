// Stand-in for the Audience Network SDK: a failed load, which this stand-in never reports.
package com.facebook.ads;

/**
 * Carries nothing, unlike the SDK's AdError with getErrorCode() and getErrorMessage().
 */
public class AdError {
}
