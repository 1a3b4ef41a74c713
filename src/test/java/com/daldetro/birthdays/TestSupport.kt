package com.daldetro.birthdays

import android.os.Looper
import com.daldetro.birthdays.data.repository.EventsRepository
import com.daldetro.birthdays.di.entry_point.EventsRepositoryEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Idles the main looper until [done] holds; Room, WorkManager and the fetches run on real background threads. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** The app's EventsRepository, from its own Hilt singleton component. */
fun eventsRepository(): EventsRepository =
    ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
            as EventsRepositoryEntryPoint).eventsRepository()
