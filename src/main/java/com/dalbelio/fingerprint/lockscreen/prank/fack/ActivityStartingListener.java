/*
 * Callback that receives the package and activity name of an activity that is starting.
 */
package com.dalbelio.fingerprint.lockscreen.prank.fack;

public abstract interface ActivityStartingListener
{
  public abstract void onActivityStarting(String packageName, String activityName);
}
