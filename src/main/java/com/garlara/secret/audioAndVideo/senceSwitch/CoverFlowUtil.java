/*
 * Declares the public class CoverFlowUtil with no members.
 */
package com.garlara.secret.audioAndVideo.senceSwitch;

public class CoverFlowUtil {

}
