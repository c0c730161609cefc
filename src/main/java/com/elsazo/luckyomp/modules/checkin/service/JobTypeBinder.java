package com.elsazo.luckyomp.modules.checkin.service;

/**
 * Marks a main tab page that starts the check-in polling service when it refreshes (the home
 * page does so through CheckInService.startService). It declares no members of its own.
 */
public interface JobTypeBinder {
}
