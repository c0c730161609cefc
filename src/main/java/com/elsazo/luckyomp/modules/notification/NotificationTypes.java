/*
 * Final class with no members, so it holds no values to reference.
 */
package com.elsazo.luckyomp.modules.notification;

public final class NotificationTypes {
}
