package com.ixdezo.loglibrary;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener. Declaring it lists the app on the system's notification access
 * screen; the sources check that it is enabled there.
 */
public class LogNotificationListener extends NotificationListenerService
{
}
