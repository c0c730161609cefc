/*
 * Checks ServiceManager's lookup under Robolectric. An interface registered against a class name
 * is resolved by creating that class, and later lookups return the same instance. An interface
 * nothing registers throws. setUp initialises the manager with the application and a package
 * prefix and clears its cache before each test, so an instance cached by one test can't answer
 * another.
 */
package com.elsazo.service;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elsazo.luckyomp.modules.calendar.CalendarService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    /** A registered implementation: ServiceManager creates it by name with its no-arg constructor. */
    public static class TestCalendarService implements CalendarService {
        /**
         * The methods return fixed values and do nothing; the tests rely only on the class's type.
         */
        @Override
        public int version() {
            return 1;
        }

        @Override
        public String serviceClassPath() {
            return TestCalendarService.class.getName();
        }

        @Override
        public void selectedDate(String startTime, String endTime, DateSelectCallback callback) {
        }
    }

    /** An API that no class registers. */
    public interface UnregisteredService extends ServiceDescriptor {
    }

    @Before
    public void setUp() {
        ServiceManager.init(RuntimeEnvironment.getApplication(), "com.elsazo");
        ServiceManager.clearCache();
    }

    @Test
    public void registeredServiceIsCreatedOnceAndCached() {
        ServiceManager.register(CalendarService.class, TestCalendarService.class.getName());

        CalendarService service = ServiceManager.getService(CalendarService.class);

        assertTrue(service instanceof TestCalendarService);
        // assertSame, not assertEquals: the second lookup must return the cached object, not a
        // newly created one.
        assertSame(service, ServiceManager.getService(CalendarService.class));
    }

    @Test
    public void unregisteredServiceFails() {
        assertThrows(RuntimeException.class, () -> ServiceManager.getService(UnregisteredService.class));
    }
}
