/*
 * Declares one method returning a StringBuilder whose contents each implementation decides.
 */
package app.notify;

public interface NotificationFilter {
    StringBuilder recentUninteractedWithNotificationsWhere();
}
