/*
 * Reuses AccessibilityServiceYouTube unchanged under a separate class name, adding nothing.
 */
package com.ralralor.touchcontrols.youtube;

public class AccessibilityServiceYouTubeGoKids extends AccessibilityServiceYouTube  { }
